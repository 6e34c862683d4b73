package aoc.kingdoms.lukasz.menu_element.textStatic;

/**
 * A clickable row with a civilization's flag and name: getCurrent() is the civilization.
 */
public class Text_StaticBG_ID_FlagCiv extends Text_StaticBG_ID_Flag
{
	public Text_StaticBG_ID_FlagCiv(String text, int fontID, int textPositionX, int posX, int posY, int width, int height, int civID)
	{
		super(text, fontID, textPositionX, posX, posY, width, height, civID, false);
	}
}
