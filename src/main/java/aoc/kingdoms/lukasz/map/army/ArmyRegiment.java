package aoc.kingdoms.lukasz.map.army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

/**
 * One regiment: its unit type (uID, ArmyManager index), tier (aID), soldiers (num) and morale (mo).
 */
public class ArmyRegiment
{
	public String key;
	public int uID;
	public int aID;
	public int num;
	public float mo = 1.0f;

	public ArmyRegiment()
	{
	}

	public ArmyRegiment(int uID, int aID)
	{
		this.key = CFG.extraRandomTag();
		this.uID = uID;
		this.aID = aID;
		this.num = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		this.mo = 1.0f;
	}
}
