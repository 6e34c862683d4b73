package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

/**
 * The ruler of a civilization and the bonuses it gives.
 */
public class Ruler
{
	public String Name = "";
	public String ImageID = "0";
	public boolean kingImage = true;
	public int BornDay = 1, BornMonth = 0, BornYear = 1;
	public boolean isRandom = true;
	public CivilizationBonuses rulerBonuses = new CivilizationBonuses();

	public Ruler()
	{
	}

	/** Adds (sign 1) or removes (sign -1) this ruler's bonuses on the civilization. */
	public void updateCivBonuses(int iCivID, int sign)
	{
		Game.getCiv(iCivID).civBonuses.add(rulerBonuses, sign);
	}
}
