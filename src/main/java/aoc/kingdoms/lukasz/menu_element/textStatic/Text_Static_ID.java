package aoc.kingdoms.lukasz.menu_element.textStatic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A plain text (no box) that belongs to an id (a civilization): getCurrent() is the id.
 */
public class Text_Static_ID extends Text_StaticBG
{
	public Text_Static_ID(int id, String text, int fontID, int textPositionX, int posX, int posY, int width, int height)
	{
		super(text, fontID, textPositionX, posX, posY, width, height);
		setCurrent(id);
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
	}
}
