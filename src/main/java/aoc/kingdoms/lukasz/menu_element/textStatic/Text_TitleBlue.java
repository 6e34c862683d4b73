/*
 * Draws a section title whose strip is tinted from the blue gradient colour at double brightness.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;

/**
 * A section title on a blue strip.
 */
public class Text_TitleBlue extends Text_Title
{
	public Text_TitleBlue(String text, int textPositionX, int posX, int posY, int width, int height)
	{
		super(text, textPositionX, posX, posY, width, height);
	}

	@Override
	protected Color getColorStrip()
	{
		// Each channel is doubled and the libGDX Color constructor clamps it to 1, so 0.3 becomes
		// 0.6 and 0.7 becomes 1. A new Color is made on every call.
		return new Color(Colors.COLOR_GRADIENT_BG_BLUE.r * 2f, Colors.COLOR_GRADIENT_BG_BLUE.g * 2f, Colors.COLOR_GRADIENT_BG_BLUE.b * 2f, 1f);
	}
}
