package aoc.kingdoms.lukasz.menu_element.menuElementHover;

/**
 * A large picture taking a whole hover line.
 */
public class MenuElement_HoverElement_Type_ImageFull extends MenuElement_HoverElement_Type_Image
{
	public MenuElement_HoverElement_Type_ImageFull(int imageID, int paddingLeft, int paddingRight)
	{
		super(imageID, paddingLeft, paddingRight);
	}
}
