/*
 * A button of fixed height CFG.BUTTON_HEIGHT, visible and not a checkbox, drawn entirely by
 * Button.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * A large button of the main screens.
 */
public class ButtonMain extends Button
{
	public ButtonMain(String text, int fontID, int textPosition, int posX, int posY, int width, boolean clickable)
	{
		init(text, fontID, textPosition, posX, posY, width, CFG.BUTTON_HEIGHT, clickable, true, false, false);
	}
}
