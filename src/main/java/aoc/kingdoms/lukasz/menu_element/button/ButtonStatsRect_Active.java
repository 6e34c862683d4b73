/*
 * Base for the stats boxes. drawButtonBG paints a tinted background, an optional highlight overlay
 * and a frame. Subclasses override drawText and can call drawIcon to place an icon and get the x
 * where their text should begin.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A small stats box with a centred text that can be clicked (the -/+ of the menus).
 */
public class ButtonStatsRect_Active extends Button
{
	public ButtonStatsRect_Active(String text, int posX, int posY, int width, int height, int fontID)
	{
		init(text, fontID, -1, posX, posY, width, height, true, true, false, false);
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int x = getPosX() + offsetX, y = getPosY() + offsetY;
		batch.setColor(Colors.COLOR_STATS_RECT_BG);
		Renderer.drawBox(batch, Images.statsRectBG, x, y, getWidth(), getHeight(), 1f);
		// A hovered box gets a plain overlay and an active one a green overlay; if both hold, the
		// green overlay wins.
		if (getIsHovered() || isActive)
		{
			batch.setColor(isActive ? Colors.COLOR_NOTIFICATION_OVER_GREEN : Colors.COLOR_NOTIFICATION_OVER);
			Images.pix.draw(batch, x, y, getWidth(), getHeight());
		}
		// The tint is reset before the frame so the frame does not take the overlay colour; the
		// frame turns gold only on hover.
		batch.setColor(Color.WHITE);
		Renderer.drawBoxLineFrame(batch, x, y, getWidth(), getHeight(), getIsHovered() ? Colors.HOVER_GOLD : Colors.COLOR_NOTIFICATION_OVER);
	}

	/** Draws getImageID() fitted to the height, centred in a column of iconSpace at the left; returns where the text starts. */
	protected int drawIcon(SpriteBatch batch, int offsetX, int offsetY, int iconSpace)
	{
		int side = Math.max(1, Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight()));
		// The icon keeps its aspect ratio, with its width scaled from side. For example, a 48x32
		// image with side 24 is drawn 36 wide. The Math.max call keeps a zero-height image from
		// dividing by zero.
		int iconW = side * ImageManager.getImage(getImageID()).getWidth() / Math.max(1, ImageManager.getImage(getImageID()).getHeight());
		ImageManager.getImage(getImageID()).draw(batch, getPosX() + offsetX + CFG.PADDING + Math.max(0, iconSpace - iconW) / 2, getPosY() + offsetY + getHeight() / 2 - side / 2, iconW, side);
		// Text starts after a padding, the icon column and a second padding. An icon wider than
		// iconSpace pushes the text right instead of overlapping it.
		return getPosX() + offsetX + CFG.PADDING * 2 + Math.max(iconSpace, iconW);
	}
}
