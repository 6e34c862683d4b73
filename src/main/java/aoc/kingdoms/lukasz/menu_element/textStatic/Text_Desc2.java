package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;

/**
 * A description of a dialog: a wrapped text in the lighter colour.
 */
public class Text_Desc2 extends Text_Desc
{
	public Text_Desc2(String text, int posX, int posY, int width)
	{
		super(text, posX, posY, width);
	}

	@Override
	protected Color getColorText()
	{
		return Colors.HOVER_LEFT;
	}
}
