/*
 * Adds no behaviour: it builds an Image piece with the same paddings, which draws and measures
 * exactly as the parent does.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

/**
 * The picture beside a hover's title.
 */
public class MenuElement_HoverElement_Type_ImageTitle extends MenuElement_HoverElement_Type_Image
{
	public MenuElement_HoverElement_Type_ImageTitle(int imageID, int paddingLeft, int paddingRight)
	{
		super(imageID, paddingLeft, paddingRight);
	}
}
