/*
 * Draws a battle image at its natural size, faded by the line's alpha times getAlpha(). getAlpha()
 * is 1 here, and subclasses override it to dim the picture. Width and height are read from the
 * image on every call.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A regiment's battle picture in a hover line (a legend of the battlefield).
 */
public class MenuElement_HoverElement_Type_BattleRegiment implements MenuElement_HoverElement_Type
{
	protected final int iCivID;
	protected final int imageID;

	public MenuElement_HoverElement_Type_BattleRegiment(int civID, int imageID)
	{
		iCivID = civID;
		this.imageID = imageID;
	}

	protected float getAlpha()
	{
		return 1f;
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		Color old = batch.getColor().cpy();
		// The two alphas multiply: a line alpha of 0.8 with a getAlpha() of 0.35 draws at 0.28.
		batch.setColor(old.r, old.g, old.b, alpha * getAlpha());
		ImageManager.getImage(imageID).draw(batch, posX, posY);
		batch.setColor(old);
	}

	@Override
	public int getWidth()
	{
		return ImageManager.getImage(imageID).getWidth();
	}

	@Override
	public int getHeight()
	{
		return ImageManager.getImage(imageID).getHeight();
	}
}
