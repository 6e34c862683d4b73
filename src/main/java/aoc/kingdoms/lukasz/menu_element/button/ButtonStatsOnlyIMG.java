/*
 * Draws only a square icon centred in the box, in place of the inherited text, while the base
 * class still paints the background and frame.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A clickable stats box showing only an icon, centred.
 */
public class ButtonStatsOnlyIMG extends ButtonStatsRect_Active
{
	protected int imageID;

	public ButtonStatsOnlyIMG(int imageID, int posX, int posY, int width, int height)
	{
		super("", posX, posY, width, height, CFG.FONT_REGULAR_SMALL);
		this.imageID = imageID;
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		// The side is the box's shorter edge minus padding on both sides, capped at the image's
		// own height and floored at 1. For example, a 40x30 box with padding 5 and a 64-pixel
		// image gives side 20. The icon is always drawn square.
		int side = Math.max(1, Math.min(Math.min(getWidth(), getHeight()) - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight()));
		ImageManager.getImage(getImageID()).draw(batch, getPosX() + offsetX + getWidth() / 2 - side / 2, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
	}
}
