/*
 * Draws a battle-line section title and adds a square picture at its right, chosen by the line
 * number.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The title of one battle line (0 first line, 1 flank, 2 support) with that line's battle
 * picture at the right.
 */
public class Text_Title_BattleLine extends Text_Title
{
	/**
	 * Line number: 0 and 1 pick their own picture, and every other value shares the third.
	 */
	protected int iLine;

	public Text_Title_BattleLine(String text, int textPositionX, int posX, int posY, int width, int height, int line)
	{
		super(text, textPositionX, posX, posY, width, height);
		iLine = line;
	}

	@Override
	public int getImageID()
	{
		// Any value other than 0 or 1, negatives included, gets battleArmy2.
		return iLine == 0 ? Images.battleArmy0 : iLine == 1 ? Images.battleArmy1 : Images.battleArmy2;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		// The title strip, line and text come first, so the picture is drawn over them.
		super.drawText(batch, offsetX, offsetY, isActive);
		// The side is the height minus two paddings, capped at the picture's height, with a
		// minimum of 1.
		int side = Math.max(1, Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight()));
		// The picture is right-aligned two paddings in from the edge.
		ImageManager.getImage(getImageID()).draw(batch, getPosX() + offsetX + getWidth() - CFG.PADDING * 2 - side, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
	}
}
