/*
 * Kinds of menu element: MenuElement defaults to BUTTON, and Empty uses EMPTY.
 */
package aoc.kingdoms.lukasz.menu_element;

public enum MenuElement_Type
{
	BUTTON, TEXT, EMPTY
}
