package aoc.kingdoms.lukasz.menu_element.button;

/**
 * A stats box with an icon and a value (a cost next to a row of the peace screen); id is the
 * row's id.
 */
public class ButtonStatsRectIMG_Active_Value extends ButtonStatsRectIMG_Active_Click
{
	public ButtonStatsRectIMG_Active_Value(String text, int imageID, int posX, int posY, int width, int height, int iconWidth, int id)
	{
		super(text, imageID, posX, posY, width, height, iconWidth, id, true);
		setCurrent(id);
	}
}
