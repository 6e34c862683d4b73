package aoc.kingdoms.lukasz.menu_element.button;

/**
 * A clickable stats box of the recruit menu: icon, label and value in getColorBonus().
 */
public class ButtonStatsRectIMG_Bonuses_Style extends ButtonStatsRectIMG_Bonuses
{
	public ButtonStatsRectIMG_Bonuses_Style(String text, String text2, int imageID, int posX, int posY, int width, int height, int iconSpace)
	{
		super(text, text2, imageID, posX, posY, width, height, iconSpace);
		setClickable(true);
	}
}
