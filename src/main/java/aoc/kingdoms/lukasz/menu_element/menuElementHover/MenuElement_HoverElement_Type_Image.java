/*
 * Draws an image at its natural size, faded by alpha and shifted right by paddingLeft. Its width
 * counts both paddings and its height is the image's. The image is fetched through ImageManager on
 * every call, so the size follows the image as it is loaded at that moment.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A picture in a hover line, with space left and right of it.
 */
public class MenuElement_HoverElement_Type_Image implements MenuElement_HoverElement_Type
{
	protected final int imageID;
	protected final int paddingLeft, paddingRight;

	public MenuElement_HoverElement_Type_Image(int imageID, int paddingLeft, int paddingRight)
	{
		this.imageID = imageID;
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		Color old = batch.getColor().cpy();
		batch.setColor(old.r, old.g, old.b, alpha);
		ImageManager.getImage(imageID).draw(batch, posX + paddingLeft, posY);
		batch.setColor(old);
	}

	@Override
	public int getWidth()
	{
		// Example: paddings of 4 and 6 around an image 32 wide give 42.
		return paddingLeft + ImageManager.getImage(imageID).getWidth() + paddingRight;
	}

	@Override
	public int getHeight()
	{
		return ImageManager.getImage(imageID).getHeight();
	}
}
