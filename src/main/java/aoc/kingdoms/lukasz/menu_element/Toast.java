/*
 * Draws a short stack of hover lines in a tinted box, centred across the screen at the y the
 * caller passes. The toast fades over its last 400 ms. Elapsed time is CFG.currentTimeMillis minus
 * a start time read from System.currentTimeMillis when the toast is built. isOver and getAlpha
 * both derive from that elapsed time, and draw reuses getHeight for the box.
 */
package aoc.kingdoms.lukasz.menu_element;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.league.LeagueAssets;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * A short message at the top of the screen that fades out after its time.
 */
public class Toast
{
	private final List<MenuElement_HoverElement> lElements;
	private final int id;
	private final int durationMs;
	/**
	 * Read once at construction. isOver and getAlpha subtract it from CFG.currentTimeMillis, not
	 * from a fresh System.currentTimeMillis call.
	 */
	private final long startTime = System.currentTimeMillis();

	public Toast(List<MenuElement_HoverElement> elements, int id, int durationMs)
	{
		// Copies the list, so later changes to the caller's list do not add or remove lines here.
		lElements = new ArrayList<>(elements);
		this.id = id;
		this.durationMs = durationMs;
	}

	public boolean isOver()
	{
		// Strictly greater, so with exactly durationMs elapsed the toast is not over yet.
		return CFG.currentTimeMillis - startTime > durationMs;
	}

	private float getAlpha()
	{
		// Alpha is the time left divided by 400, clamped to [0,1]. With durationMs 3000 and 2800
		// ms elapsed, left is 200 and alpha is 0.5. It stays 1 until the last 400 ms, and a
		// negative left gives 0.
		long left = durationMs - (CFG.currentTimeMillis - startTime);
		return Math.max(0f, Math.min(1f, left / 400f));
	}

	public int getHeight()
	{
		int height = 0;
		for (MenuElement_HoverElement element : lElements)
		{
			height += element.getHeight();
		}
		// Adds one PADDING above and one below the summed line heights.
		return height + CFG.PADDING * 2;
	}

	/** Draws the toast centred at y; a league toast has no frame icon of its own, only its lines. */
	public void draw(SpriteBatch batch, int y)
	{
		float alpha = getAlpha();
		// The width starts at 4 PADDING and grows to the widest line plus 2 PADDING on each side,
		// matching the x + 2 PADDING at which lines are drawn.
		int width = CFG.PADDING * 4;
		for (MenuElement_HoverElement element : lElements)
		{
			width = Math.max(width, element.getWidth() + CFG.PADDING * 4);
		}
		int x = CFG.GAME_WIDTH / 2 - width / 2;
		// Keeps the notification colour's rgb but takes the fade alpha, so the box fades with the
		// text.
		batch.setColor(new Color(Colors.COLOR_NOTIFICATION_BG.r, Colors.COLOR_NOTIFICATION_BG.g, Colors.COLOR_NOTIFICATION_BG.b, alpha));
		Renderer.drawBox(batch, Images.statsRectBG, x, y, width, getHeight(), 1f);
		if (id != LeagueAssets.TOAST_ID)
		{
			Renderer.drawBoxLineFrame(batch, x, y, width, getHeight(), new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, alpha));
		}
		batch.setColor(new Color(1f, 1f, 1f, alpha));
		int lineY = y + CFG.PADDING;
		for (MenuElement_HoverElement element : lElements)
		{
			element.draw(batch, x + CFG.PADDING * 2, lineY, alpha, 0);
			lineY += element.getHeight();
		}
		// Resets the tint so later draws on the batch are not faded.
		batch.setColor(Color.WHITE);
	}
}
