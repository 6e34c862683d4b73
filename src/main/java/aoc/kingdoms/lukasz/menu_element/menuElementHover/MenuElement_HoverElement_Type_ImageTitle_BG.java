/*
 * Fills a background strip, then draws the image CFG.PADDING in from the strip's edge on the y
 * axis. The strip is CFG.PADDING wider and 2 × CFG.PADDING taller than the plain image piece. The
 * image's x is not moved, so all the extra width ends up on the right.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The picture beside a hover's title, on the title's dark strip.
 */
public class MenuElement_HoverElement_Type_ImageTitle_BG extends MenuElement_HoverElement_Type_Image
{
	public MenuElement_HoverElement_Type_ImageTitle_BG(int imageID, int paddingLeft, int paddingRight)
	{
		super(imageID, paddingLeft, paddingRight);
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		Color old = batch.getColor().cpy();
		batch.setColor(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, alpha);
		// getWidth() and getHeight() are this class's overrides, so the strip covers the enlarged
		// box, not just the image.
		Images.pix.draw(batch, posX, posY, getWidth(), getHeight());
		batch.setColor(old);
		// The colour is restored before super.draw, because that method copies the batch colour
		// and applies only the alpha to it.
		super.draw(batch, posX, posY + CFG.PADDING, alpha, mouseOver);
	}

	@Override
	public int getWidth()
	{
		return super.getWidth() + CFG.PADDING;
	}

	@Override
	public int getHeight()
	{
		return super.getHeight() + CFG.PADDING * 2;
	}
}
