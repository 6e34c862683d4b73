/*
 * Draws one short-lived box, centred on the given point, that grows from half to one and a half
 * times its size while its alpha falls from 0.6 to 0 over 300 ms. isOver tells the owner when to
 * drop it.
 */
package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A box that grows and fades over what was clicked.
 */
public class ClickAnimation
{
	private static final int TIME = 300;
	private final int posX, posY, width, height;
	/**
	 * Taken from the system clock at construction; the age is then measured against
	 * CFG.currentTimeMillis.
	 */
	private final long startTime = System.currentTimeMillis();

	public ClickAnimation(int posX, int posY, int width, int height)
	{
		this.posX = posX;
		this.posY = posY;
		this.width = width;
		this.height = height;
	}

	public Color getColor()
	{
		return Color.WHITE;
	}

	public boolean isOver()
	{
		return CFG.currentTimeMillis - startTime > TIME;
	}

	public void draw(SpriteBatch batch)
	{
		float progress = Math.min(1f, (CFG.currentTimeMillis - startTime) / (float)TIME);
		// Halfway, at progress 0.5, a 40 by 20 box is drawn at 40 by 20 and alpha 0.3.
		int w = (int)(width * (0.5f + progress)), h = (int)(height * (0.5f + progress));
		Color color = getColor();
		batch.setColor(new Color(color.r, color.g, color.b, 0.6f * (1f - progress)));
		Images.pix.draw(batch, posX - w / 2, posY - h / 2, w, h);
		batch.setColor(Color.WHITE);
	}
}
