/*
 * Draws nothing, takes no width and is CFG.PADDING tall. On a line of its own it adds vertical
 * space, and beside other pieces it only sets a minimum height for the line.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An empty gap in a hover line.
 */
public class MenuElement_HoverElement_Type_Empty implements MenuElement_HoverElement_Type
{
	public MenuElement_HoverElement_Type_Empty()
	{
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
	}

	@Override
	public int getWidth()
	{
		return 0;
	}

	@Override
	public int getHeight()
	{
		return CFG.PADDING;
	}
}
