package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import com.badlogic.gdx.graphics.Color;

/**
 * A hover title on a dark strip, for a hover whose lines are centred on it.
 */
public class MenuElement_HoverElement_Type_TextTitle_BG_Center extends MenuElement_HoverElement_Type_TextTitle_BG
{
	public MenuElement_HoverElement_Type_TextTitle_BG_Center(String text, int fontID, Color color)
	{
		super(text, fontID, color);
	}
}
