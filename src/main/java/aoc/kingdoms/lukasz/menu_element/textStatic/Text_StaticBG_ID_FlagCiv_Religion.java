/*
 * Draws a civilization's flag-and-text row and then adds the religion image, square and vertically
 * centred, against the right edge; every row shows the same Images.religion image.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A civilization's row (flag and text) with its religion's icon at the right.
 */
public class Text_StaticBG_ID_FlagCiv_Religion extends Text_StaticBG_ID_FlagCiv
{
	public Text_StaticBG_ID_FlagCiv_Religion(String text, int fontID, int textPositionX, int posX, int posY, int width, int height, int civID)
	{
		super(text, fontID, textPositionX, posX, posY, width, height, civID);
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		// The flag and text are drawn first, so the icon is painted over any text that reaches the
		// right edge.
		super.drawText(batch, offsetX, offsetY, isActive);
		// The side is the row height minus two paddings, capped at the image's height, with a
		// minimum of 1.
		int side = Math.max(1, Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(Images.religion).getHeight()));
		// The 2P right margin mirrors the flag's 2P left margin.
		ImageManager.getImage(Images.religion).draw(batch, getPosX() + offsetX + getWidth() - CFG.PADDING * 2 - side, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
	}
}
