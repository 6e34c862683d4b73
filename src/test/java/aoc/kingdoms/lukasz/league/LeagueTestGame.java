package aoc.kingdoms.lukasz.league;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

/** The league and spy tests' steps: clicks on the map, the in-game menus, the next month. */
public class LeagueTestGame
{
	/** A right click on the province on the map (another civilization's: its panel opens). */
	public static void rightClickProvince(int iProvinceID)
	{
		Game.mapCoords.centerToProvinceID(iProvinceID);
		Game.mapCoords.touchUp(CFG.GAME_WIDTH / 2, CFG.GAME_HEIGHT / 2, 1);
	}

	/** The menu in an in-game slot (MenuManager.IN_GAME_X). */
	public static Menu menu(int slot)
	{
		return Game.menuManager.getMenus().get(slot);
	}

	/** The n-th (from 0) element of the menu whose text starts with the text, or null. */
	public static MenuElement find(Menu menu, String text, int n)
	{
		for (MenuElement element : TestGame.elements(menu))
		{
			if (element.getText() != null && element.getText().startsWith(text) && n-- == 0)
			{
				return element;
			}
		}
		return null;
	}

	/** Days pass until a new month has begun (its monthly updates ran). */
	public static void nextMonth()
	{
		int month = Game_Calendar.currentMonth;
		while (Game_Calendar.currentMonth == month)
		{
			Game_Calendar.nextTurn();
		}
	}
}
