/*
 * A non-clickable element that draws an icon square and then its text, both centred vertically in
 * the element's height. The icon's side is the smaller of the element height and the image height,
 * and never less than 1. The text starts CFG.PADDING after the icon and is drawn in HOVER_LEFT
 * with CFG.FONT_REGULAR_SMALL.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.MenuElement_Type;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An icon with a text after it, without a box.
 */
public class TextIcon2 extends MenuElement
{
	protected int imageID;

	public TextIcon2(String text, int posX, int posY, int width, int height, int imageID)
	{
		this.imageID = imageID;
		typeOfElement = MenuElement_Type.TEXT;
		fontID = CFG.FONT_REGULAR_SMALL;
		setPosX(posX);
		setPosY(posY);
		setWidth(width);
		setHeight(height);
		setClickable(false);
		setText(text);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		// Example: a height of 30 with an image 24 tall gives a side of 24, and a height of 0
		// gives 1. The image is drawn square whatever its width is.
		int side = Math.max(1, Math.min(getHeight(), ImageManager.getImage(getImageID()).getHeight()));
		int x = getPosX() + offsetX;
		ImageManager.getImage(getImageID()).draw(batch, x, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
		// The text is measured on every draw, and only its height is used, to centre it
		// vertically.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), getTextToDraw());
		Renderer.drawText(batch, fontID, getTextToDraw(), x + side + CFG.PADDING, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, Colors.HOVER_LEFT);
	}
}
