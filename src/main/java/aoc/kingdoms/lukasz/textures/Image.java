/*
 * Wraps a libGDX Texture and sets its filter and wrap on both axes once, at construction. Every
 * draw overload ends in the seven-argument one, which draws the whole texture into the given
 * rectangle and inverts flipY before passing it to SpriteBatch.
 */
package aoc.kingdoms.lukasz.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A texture drawn in the game's y-down coordinates: the top of the picture stays on top.
 */
public class Image
{
	private final Texture texture;

	public Image(Texture texture, Texture.TextureFilter filter, Texture.TextureWrap wrap)
	{
		this.texture = texture;
		// The same filter is used for minification and magnification, and the same wrap for u and
		// v.
		texture.setFilter(filter, filter);
		texture.setWrap(wrap, wrap);
	}

	public Texture getTexture()
	{
		return texture;
	}

	public int getWidth()
	{
		return texture.getWidth();
	}

	public int getHeight()
	{
		return texture.getHeight();
	}

	public void draw(SpriteBatch batch, int x, int y)
	{
		draw(batch, x, y, getWidth(), getHeight());
	}

	public void draw(SpriteBatch batch, int x, int y, int width, int height)
	{
		draw(batch, x, y, width, height, false, false);
	}

	public void draw(SpriteBatch batch, int x, int y, int width, int height, boolean flipX, boolean flipY)
	{
		// The source region is the whole texture (0, 0, width, height). Because flipY is inverted
		// here, a caller's false makes the batch flip vertically and true makes it not flip.
		batch.draw(texture, x, y, width, height, 0, 0, getWidth(), getHeight(), flipX, !flipY);
	}

	/** The same picture turned upside down. */
	public void draw2(SpriteBatch batch, int x, int y, int width, int height)
	{
		// Passing flipY true ends as a batch flip of false, which is the unflipped texture in the
		// batch's own terms.
		draw(batch, x, y, width, height, false, true);
	}
}
