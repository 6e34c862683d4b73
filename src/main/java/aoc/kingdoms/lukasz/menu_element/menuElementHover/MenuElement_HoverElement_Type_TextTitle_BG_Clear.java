/*
 * Keeps its parent's padded size and text offset but makes drawBG empty, so the title takes up the
 * same space with no strip behind it.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A hover title with the strip's spacing but no strip.
 */
public class MenuElement_HoverElement_Type_TextTitle_BG_Clear extends MenuElement_HoverElement_Type_TextTitle_BG
{
	public MenuElement_HoverElement_Type_TextTitle_BG_Clear(String text, int fontID, Color color)
	{
		super(text, fontID, color);
	}

	@Override
	protected void drawBG(SpriteBatch batch, int posX, int posY, float alpha)
	{
	}
}
