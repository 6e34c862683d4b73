/*
 * The two constructors differ only in height: the first uses CFG.BUTTON_HEIGHT2 and the second
 * takes it as an argument. Both make a visible, non-checkbox button drawn by Button's default
 * background and text.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * The plain button of the menus, one row high.
 */
public class ButtonGame extends Button
{
	public ButtonGame(String text, int fontID, int textPosition, int posX, int posY, int width, boolean clickable)
	{
		init(text, fontID, textPosition, posX, posY, width, CFG.BUTTON_HEIGHT2, clickable, true, false, false);
	}

	public ButtonGame(String text, int fontID, int textPosition, int posX, int posY, int width, int height, boolean clickable)
	{
		init(text, fontID, textPosition, posX, posY, width, height, clickable, true, false, false);
	}
}
