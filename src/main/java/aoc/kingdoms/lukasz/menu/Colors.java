/*
 * Holds fixed RGBA colours for texts, boxes, notifications and hovers, and picks one for a button
 * or a top-bar stat from its pressed, active or hovered state. The constants are shared Color
 * instances, so changing the components of one changes it for every user.
 */
package aoc.kingdoms.lukasz.menu;

import com.badlogic.gdx.graphics.Color;

/**
 * Colours of the interface's texts, boxes and hovers.
 */
public class Colors
{
	public static final Color BUTTON_TEXT_DISABLED = new Color(0.55f, 0.55f, 0.55f, 1f);
	public static final Color COLOR_BOX_ACTIVE = new Color(0.95f, 0.8f, 0.4f, 1f);
	public static final Color COLOR_BOX_HOVER = new Color(1f, 1f, 1f, 1f);
	public static final Color COLOR_GRADIENT_BG = new Color(0f, 0f, 0f, 0.6f);
	public static final Color COLOR_GRADIENT_BG_BLUE = new Color(0.1f, 0.2f, 0.45f, 0.6f);
	/**
	 * Notification backgrounds are nearly opaque at alpha 0.92.
	 */
	public static final Color COLOR_NOTIFICATION_BG = new Color(0.12f, 0.13f, 0.16f, 0.92f);
	public static final Color COLOR_NOTIFICATION_BG_GREEN = new Color(0.1f, 0.3f, 0.12f, 0.92f);
	public static final Color COLOR_NOTIFICATION_BG_RED = new Color(0.35f, 0.1f, 0.1f, 0.92f);
	/**
	 * The over colours have alpha 0.15 to 0.2, so they tint what lies under them instead of
	 * covering it.
	 */
	public static final Color COLOR_NOTIFICATION_OVER = new Color(1f, 1f, 1f, 0.15f);
	public static final Color COLOR_NOTIFICATION_OVER_GREEN = new Color(0.6f, 1f, 0.6f, 0.2f);
	public static final Color COLOR_NOTIFICATION_OVER_RED = new Color(1f, 0.5f, 0.5f, 0.2f);
	public static final Color COLOR_POPULATION = new Color(0.55f, 0.8f, 1f, 1f);
	public static final Color COLOR_STATS_RECT_BG = new Color(0.2f, 0.21f, 0.25f, 0.9f);
	public static final Color COLOR_TEXT_MODIFIER_NEGATIVE = new Color(0.95f, 0.35f, 0.3f, 1f);
	public static final Color COLOR_TEXT_MODIFIER_NEGATIVE_ACTIVE = new Color(1f, 0.5f, 0.45f, 1f);
	public static final Color COLOR_TEXT_MODIFIER_POSITIVE = new Color(0.45f, 0.9f, 0.4f, 1f);
	public static final Color HOVER_GOLD = new Color(0.96f, 0.8f, 0.35f, 1f);
	public static final Color HOVER_LEFT = new Color(0.92f, 0.9f, 0.85f, 1f);
	public static final Color HOVER_LEFT2 = new Color(0.78f, 0.76f, 0.7f, 1f);
	/**
	 * HOVER_NEGATIVE and HOVER_POSITIVE hold the same values as the negative and positive modifier
	 * text colours, but they are separate objects.
	 */
	public static final Color HOVER_NEGATIVE = new Color(0.95f, 0.35f, 0.3f, 1f);
	public static final Color HOVER_POSITIVE = new Color(0.45f, 0.9f, 0.4f, 1f);
	public static final Color HOVER_RIGHT = new Color(0.85f, 0.85f, 0.95f, 1f);
	public static final Color HOVER_RIGHT2 = new Color(0.7f, 0.75f, 0.9f, 1f);

	/**
	 * Plain button text, reached only through getColorButtonHover2.
	 */
	private static final Color BUTTON_TEXT = new Color(0.9f, 0.88f, 0.8f, 1f);

	/** A button's text colour: pressed, hovered or plain. */
	public static Color getColorButtonHover2(boolean pressed, boolean hovered)
	{
		// Pressed wins over hovered: both together give COLOR_BOX_ACTIVE.
		return pressed ? COLOR_BOX_ACTIVE : hovered ? COLOR_BOX_HOVER : BUTTON_TEXT;
	}

	public static Color getColorTopStats3(boolean active, boolean hovered)
	{
		// The same choice as a button, with active in the place of pressed.
		return getColorButtonHover2(active, hovered);
	}

	public static Color getColorTopStatsHover(boolean active, boolean hovered)
	{
		// Active or hovered both give HOVER_GOLD; only neither gives HOVER_LEFT.
		return active || hovered ? HOVER_GOLD : HOVER_LEFT;
	}
}
