/*
 * Lays out hover pieces left to right as one row. The row is as wide as all its pieces together
 * and as tall as its tallest piece, plus CFG.PADDING when separated. draw moves x on by each
 * piece's width, so the pieces touch with no gap between them. Width and height are worked out
 * from the pieces again on every call.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a hover: its pieces side by side. The list is copied, callers clear and reuse theirs.
 */
public class MenuElement_HoverElement
{
	/**
	 * This list is the row's own copy, and its order is the drawing order.
	 */
	private final List<MenuElement_HoverElement_Type> lTypes;
	/**
	 * The one-argument constructor sets this to true, and then getHeight adds CFG.PADDING under
	 * the row.
	 */
	private final boolean separated;

	public MenuElement_HoverElement(List<MenuElement_HoverElement_Type> types)
	{
		this(types, true);
	}

	public MenuElement_HoverElement(List<MenuElement_HoverElement_Type> types, boolean separated)
	{
		lTypes = new ArrayList<>(types);
		this.separated = separated;
	}

	public int getWidth()
	{
		int width = 0;
		for (MenuElement_HoverElement_Type type : lTypes)
		{
			width += type.getWidth();
		}
		return width;
	}

	public int getHeight()
	{
		int height = 0;
		for (MenuElement_HoverElement_Type type : lTypes)
		{
			height = Math.max(height, type.getHeight());
		}
		// Example: pieces 20 and 14 tall, separated, give 20 + CFG.PADDING. An empty list gives
		// CFG.PADDING, or 0 when not separated.
		return height + (separated ? CFG.PADDING : 0);
	}

	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		int x = posX;
		for (MenuElement_HoverElement_Type type : lTypes)
		{
			// Every piece gets the same posY, so a shorter piece is not centred against the
			// tallest one.
			type.draw(batch, x, posY, alpha, mouseOver);
			x += type.getWidth();
		}
	}
}
