package aoc.kingdoms.lukasz.menu_element.button;

/**
 * A menu button of a given height (the kick button of the lobby rows).
 */
public class ButtonGame2 extends ButtonGame
{
	public ButtonGame2(String text, int fontID, int textPosition, int posX, int posY, int width, boolean clickable, int height)
	{
		super(text, fontID, textPosition, posX, posY, width, height, clickable);
	}
}
