package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A title drawn on a picture; the picture gives the title its height.
 */
public class MenuTitleIMG extends MenuTitle
{
	protected int imageID;

	public MenuTitleIMG(String text, boolean moveable, boolean resizable, int imageID)
	{
		super(text, ImageManager.getImage(imageID).getHeight(), moveable, resizable);
		this.imageID = imageID;
	}

	@Override
	public void draw(SpriteBatch batch, int x, int y, int width)
	{
		ImageManager.getImage(imageID).draw(batch, x, y - iHeight, width, iHeight);
		super.draw(batch, x, y, width);
	}
}
