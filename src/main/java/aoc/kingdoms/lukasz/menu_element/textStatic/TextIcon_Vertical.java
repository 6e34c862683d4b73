/*
 * Draws a clickable stats box with its icon stacked above its text, the pair centred as one block
 * in both directions. The constructor fixes the small regular font and makes the box clickable.
 * drawText replaces the parent's text drawing and measures the text first, so the icon can shrink
 * to whatever height is left.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A clickable box with its icon above its text, both centred.
 */
public class TextIcon_Vertical extends Text_StaticBG
{
	protected int imageID;

	public TextIcon_Vertical(String text, int imageID, int textPositionX, int posX, int posY, int width, int height)
	{
		super(text, CFG.FONT_REGULAR_SMALL, textPositionX, posX, posY, width, height);
		this.imageID = imageID;
		setClickable(true);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		String text = getTextToDraw();
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		int textW = (int)Renderer.glyphLayout.width, textH = (int)Renderer.glyphLayout.height;
		// The icon is square. Its side is the box height minus the text and three paddings, capped
		// at the image's own height and never below 1. For example, height 60, textH 14 and
		// PADDING 4 give 34, so a 48-pixel icon is drawn at 34.
		int side = Math.max(1, Math.min(getHeight() - textH - CFG.PADDING * 3, ImageManager.getImage(getImageID()).getHeight()));
		// y is the top of the whole block (icon, one padding, text), placed so that the block is
		// centred vertically in the box.
		int y = getPosY() + offsetY + getHeight() / 2 - (side + CFG.PADDING + textH) / 2;
		ImageManager.getImage(getImageID()).draw(batch, getPosX() + offsetX + getWidth() / 2 - side / 2, y, side, side);
		Renderer.drawText(batch, fontID, text, getPosX() + offsetX + getWidth() / 2 - textW / 2, y + side + CFG.PADDING, getColor(isActive));
	}
}
