/*
 * The lit state comes from isActive(), which returns false here and is overridden by subclasses.
 * Button.draw reads it through getIsActiveButton(). drawText centres the icon and the text across
 * the button as one group.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A button with an icon and a text beside it (the icon alone, centred, when the text is empty).
 * It is drawn lit while isActive() answers true.
 */
public class ButtonIcon extends Button
{
	protected int imageID;

	public ButtonIcon(String text, int imageID, int posX, int posY, int width, int height)
	{
		this.imageID = imageID;
		init(text, CFG.FONT_REGULAR_SMALL, -1, posX, posY, width, height, true, true, false, false);
	}

	public boolean isActive()
	{
		return false;
	}

	@Override
	public boolean getIsActiveButton()
	{
		return isActive();
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int side = Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight());
		// The icon keeps its aspect ratio. A 40x32 image in a button of height 30 with PADDING 4
		// gets side 22 and width 22*40/32 = 27 (integer division). Math.max(1, ...) avoids
		// dividing by a zero height.
		int iconW = side * ImageManager.getImage(getImageID()).getWidth() / Math.max(1, ImageManager.getImage(getImageID()).getHeight());
		String text = getTextToDraw();
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		// Empty text adds no width or padding, so the icon alone is centred.
		int textW = text.isEmpty() ? 0 : (int)Renderer.glyphLayout.width + CFG.PADDING;
		int x = getPosX() + offsetX + getWidth() / 2 - (iconW + textW) / 2;
		ImageManager.getImage(getImageID()).draw(batch, x, getPosY() + offsetY + getHeight() / 2 - side / 2, iconW, side);
		if (textW > 0)
		{
			// The text always uses getColor, with no disabled colour.
			Renderer.drawText(batch, fontID, text, x + iconW + CFG.PADDING, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, getColor(isActive));
		}
	}
}
