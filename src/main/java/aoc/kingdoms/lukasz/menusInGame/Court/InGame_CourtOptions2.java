package aoc.kingdoms.lukasz.menusInGame.Court;

import aoc.kingdoms.lukasz.jakowski.CFG;

/**
 * Where the in-game menus opened beside the court options start.
 */
public class InGame_CourtOptions2
{
	/** The left edge of the court's menus. */
	public static int getOtherMenuPosX()
	{
		return CFG.PADDING;
	}

	/** The left edge of the other wide menus (recruiting, peace). */
	public static int getOtherMenuPosX_2()
	{
		return CFG.PADDING;
	}
}
