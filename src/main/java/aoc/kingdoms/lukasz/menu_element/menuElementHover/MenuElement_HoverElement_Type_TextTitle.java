/*
 * A Text piece with title defaults: CFG.FONT_BOLD and HOVER_GOLD fill in whatever a constructor is
 * not given. Every constructor ends in the three-argument one, and measuring and drawing stay
 * exactly as in the parent.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;

/**
 * The bold title of a hover.
 */
public class MenuElement_HoverElement_Type_TextTitle extends MenuElement_HoverElement_Type_Text
{
	public MenuElement_HoverElement_Type_TextTitle(String text)
	{
		this(text, CFG.FONT_BOLD, Colors.HOVER_GOLD);
	}

	public MenuElement_HoverElement_Type_TextTitle(String text, int fontID)
	{
		this(text, fontID, Colors.HOVER_GOLD);
	}

	public MenuElement_HoverElement_Type_TextTitle(String text, Color color)
	{
		this(text, CFG.FONT_BOLD, color);
	}

	public MenuElement_HoverElement_Type_TextTitle(String text, int fontID, Color color)
	{
		super(text, fontID, color);
	}
}
