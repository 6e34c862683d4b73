/*
 * A highlight strip one fifth of the box's width sweeps across it once every 1.5 seconds of
 * CFG.currentTimeMillis. It is drawn white at 35% alpha from Images.gradientFull, flipX reverses
 * the direction, and the batch's colour is restored afterwards.
 */
package aoc.kingdoms.lukasz.jakowski.Renderer;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A light that runs along a strip, drawn over highlighted menus and buttons.
 */
public class SparksAnimation
{
	private static final int TIME = 1500;

	public void draw2(SpriteBatch batch, int x, int y, int width, int height)
	{
		draw2(batch, x, y, width, height, false, false);
	}

	public void draw2(SpriteBatch batch, int x, int y, int width, int height, boolean flipX, boolean flipY)
	{
		// For example, 750 ms into a cycle gives progress 0.5; with a width of 100 the strip is 20
		// wide and sits at x+40.
		float progress = (CFG.currentTimeMillis % TIME) / (float)TIME;
		// The minimum of 1 keeps a visible strip on boxes narrower than 5 pixels.
		int lightWidth = Math.max(1, width / 5);
		int lightX = (int)((width - lightWidth) * (flipX ? 1f - progress : progress));
		Color old = batch.getColor().cpy();
		batch.setColor(1f, 1f, 1f, 0.35f);
		Images.gradientFull.draw(batch, x + lightX, y, lightWidth, height, flipX, flipY);
		batch.setColor(old);
	}
}
