package aoc.kingdoms.lukasz.menu_element;

/**
 * What the input is doing to a menu while it is drawn: nothing, hovering or pressing.
 */
public enum Status
{
	NONE, HOVERED, PRESSED
}
