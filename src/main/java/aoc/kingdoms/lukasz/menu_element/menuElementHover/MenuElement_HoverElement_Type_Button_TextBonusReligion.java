/*
 * Gives the parent the fixed Images.religion picture, one font for both texts, and HOVER_LEFT for
 * the label. The parent measures and draws the row, and the religion ID is kept in a field of its
 * own.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;

/**
 * A label-value hover line led by the icon of a religion.
 */
public class MenuElement_HoverElement_Type_Button_TextBonusReligion extends MenuElement_HoverElement_Type_Button_TextBonus
{
	protected final int iReligionID;

	public MenuElement_HoverElement_Type_Button_TextBonusReligion(String text, String text2, int religionID, int fontID, Color color2)
	{
		super(text, text2, Images.religion, fontID, fontID, Colors.HOVER_LEFT, color2);
		iReligionID = religionID;
	}
}
