/*
 * Draws a unit frame at half its image size, with the soldier count in bold small gold text placed
 * getFrameHeight() + CFG.PADDING / 2 past it. Both are faded by the line's alpha. The count is
 * measured once in the constructor, but the frame size is read from the image on every call.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A regiment in a hover line: its frame with the number of soldiers under it.
 */
public class MenuElement_HoverElement_Type_Army implements MenuElement_HoverElement_Type
{
	/**
	 * A null count becomes "", so measuring and drawing always get a string.
	 */
	protected final String sNum;
	protected final int iUnitID, iArmyID, iCivID;
	protected final int iNumWidth, iNumHeight;

	public MenuElement_HoverElement_Type_Army(String num, int unitID, int armyID, int civID)
	{
		sNum = num == null ? "" : num;
		iUnitID = unitID;
		iArmyID = armyID;
		iCivID = civID;
		// Renderer.glyphLayout is shared and gets overwritten by the next measurement, so its
		// width and height are copied into fields right away.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD_SMALL), sNum);
		iNumWidth = (int)Renderer.glyphLayout.width;
		iNumHeight = (int)Renderer.glyphLayout.height;
	}

	protected int getFrameWidth()
	{
		// Integer halving: a frame 75 pixels wide is drawn 37 wide.
		return ImageManager.getImage(Images.unitsFrame).getWidth() / 2;
	}

	protected int getFrameHeight()
	{
		return ImageManager.getImage(Images.unitsFrame).getHeight() / 2;
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		// getColor gives the batch's own Color, which setColor changes in place, so a copy is
		// needed to put the old colour back.
		Color old = batch.getColor().cpy();
		batch.setColor(old.r, old.g, old.b, alpha);
		ImageManager.getImage(Images.unitsFrame).draw(batch, posX, posY, getFrameWidth(), getFrameHeight());
		batch.setColor(old);
		// The text is centred on getWidth(), not on the frame. With a frame 37 wide and a count 50
		// wide, the text starts at posX and the frame also stays at posX, so the frame sits at the
		// left of the text.
		Renderer.drawText(batch, CFG.FONT_BOLD_SMALL, sNum, posX + getWidth() / 2 - iNumWidth / 2, posY + getFrameHeight() + CFG.PADDING / 2, new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, alpha));
	}

	@Override
	public int getWidth()
	{
		// The piece takes whichever is wider, the frame or the count.
		return Math.max(getFrameWidth(), iNumWidth);
	}

	@Override
	public int getHeight()
	{
		// Example: a frame 30 tall, CFG.PADDING 6 and a count 12 tall give 30 + 3 + 12 = 45.
		return getFrameHeight() + CFG.PADDING / 2 + iNumHeight;
	}
}
