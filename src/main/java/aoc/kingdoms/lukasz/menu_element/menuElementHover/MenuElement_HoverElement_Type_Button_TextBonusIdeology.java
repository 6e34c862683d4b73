/*
 * Gives the parent the fixed Images.government picture, one font for both label and value, and
 * HOVER_LEFT for the label. The parent then measures and draws the row, and the ideology ID goes
 * into a field of its own.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;

/**
 * A label-value hover line led by the icon of a government (ideology).
 */
public class MenuElement_HoverElement_Type_Button_TextBonusIdeology extends MenuElement_HoverElement_Type_Button_TextBonus
{
	protected final int iIdeologyID;

	public MenuElement_HoverElement_Type_Button_TextBonusIdeology(String text, String text2, int ideologyID, int fontID, Color color2)
	{
		super(text, text2, Images.government, fontID, fontID, Colors.HOVER_LEFT, color2);
		iIdeologyID = ideologyID;
	}
}
