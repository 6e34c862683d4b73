/*
 * Top-bar button that clears both texts, sizes itself with no text and draws none, and shows as
 * active while the recruit army menu is visible.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.Game;

public class TextTop_Ships extends TextTop
{
	public TextTop_Ships(int iconID, String text, String text2, int posX, int posY)
	{
		super(iconID, text, text2, posX, posY);

		setText("");
		setText2("");
		
		setWidthOfButton();
	}
	
	@Override
	public String getTextToDraw()
	{		
		return "";
	}

	@Override
	public boolean getIsActiveButton()
	{
		return  Game.menuManager.getVisibleInGame_RecruitArmy();
	}
}
