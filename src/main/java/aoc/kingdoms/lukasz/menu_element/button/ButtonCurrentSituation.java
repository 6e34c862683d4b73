/*
 * Uses the base background but replaces drawText. The icon is drawn square and centred in the left
 * column of iIconSpace width. The text starts right at the column's edge, with no extra padding.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A button with its icon in a column of iconSpace width at the left and its text after it.
 */
public class ButtonCurrentSituation extends Button
{
	protected int imageID;
	protected int iIconSpace;

	public ButtonCurrentSituation(String text, int imageID, int posX, int posY, int width, int height, int iconSpace, boolean clickable)
	{
		this.imageID = imageID;
		iIconSpace = iconSpace;
		init(text, CFG.FONT_REGULAR_SMALL, -1, posX, posY, width, height, clickable, true, false, false);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		// The side is the icon's height capped at the button height minus 2 PADDING, and never
		// below 1. With height 30, PADDING 4 and a 32 px icon, the side is 22. The icon is drawn
		// as a square of that side whatever its own width.
		int side = Math.max(1, Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight()));
		ImageManager.getImage(getImageID()).draw(batch, getPosX() + offsetX + iIconSpace / 2 - side / 2, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
		String text = getTextToDraw();
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		// Disabled buttons use the disabled text colour, as in Button.
		Renderer.drawText(batch, fontID, text, getPosX() + offsetX + iIconSpace, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, getClickable() ? getColor(isActive) : Colors.BUTTON_TEXT_DISABLED);
	}
}
