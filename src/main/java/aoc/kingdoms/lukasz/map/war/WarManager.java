/*
 * Keeps every running war in lWars, keyed by the war's key in insertion order, and answers who
 * fights whom by scanning them. startWar builds a War, pulls in both leaders' vassals and stores
 * it; endWar removes it and writes mutual truces into each side's diplomacy. getWarKey, isAtWar
 * and areEnemies only read.
 */
package aoc.kingdoms.lukasz.map.war;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wars going on, by key.
 */
public class WarManager
{
	public static Map<String, War> lWars = new LinkedHashMap<>();

	public static String getWarKey(int iCivID, int iCivID2)
	{
		for (War war : lWars.values())
		{
			if (war.areEnemies(iCivID, iCivID2))
			{
				return war.key;
			}
		}
		return null;
	}

	public static boolean isAtWar(int iCivID)
	{
		for (War war : lWars.values())
		{
			if (war.isParticipant(iCivID))
			{
				return true;
			}
		}
		return false;
	}

	/** At war with each other; rebels (a negative id) fight their own civilization. */
	public static boolean areEnemies(int iCivID, int iCivID2)
	{
		if (iCivID == iCivID2)
		{
			return false;
		}
		if (iCivID < 0 || iCivID2 < 0)
		{
			// Rebels fight their own civilization and its puppets: -3 is an enemy of 3, and of a
			// civilization 7 whose getPuppetOfCivID is 3.
			return Math.abs(iCivID) == Math.abs(iCivID2) || (iCivID < 0 && Game.getCiv(iCivID2).getPuppetOfCivID() == -iCivID) || (iCivID2 < 0 && Game.getCiv(iCivID).getPuppetOfCivID() == -iCivID2);
		}
		return getWarKey(iCivID, iCivID2) != null;
	}

	/** Starts a war between the two; the aggressor's vassals join it, the defender's vassals defend. */
	public static War startWar(String key, int iAggressorCivID, int iDefenderCivID)
	{
		War war = new War(key, iAggressorCivID, iDefenderCivID, Game_Calendar.TURN_ID);
		for (int i = 0; i < Game.getCiv(iAggressorCivID).diplomacy.iVassalsSize; i++)
		{
			// Aggressor vassals are added first and addDefender skips anyone already in the war,
			// so a vassal of both leaders ends up only with the aggressors.
			war.addAggressor(Game.getCiv(iAggressorCivID).diplomacy.lVassals.get(i).c);
		}
		for (int i = 0; i < Game.getCiv(iDefenderCivID).diplomacy.iVassalsSize; i++)
		{
			war.addDefender(Game.getCiv(iDefenderCivID).diplomacy.lVassals.get(i).c);
		}
		// put replaces any war already stored under the same key.
		lWars.put(key, war);
		return war;
	}

	/** Ends the war; its leaders get a truce. */
	public static void endWar(String key)
	{
		War war = lWars.remove(key);
		if (war == null)
		{
			return;
		}
		// Every aggressor and defender pair, not only the leaders, gets the same truce end: at
		// turn 50 with TRUCE_TURNS 10 both store 60. Ids of zero or below get none.
		int iEndTurnID = Game_Calendar.TURN_ID + GameValues.peace.TRUCE_TURNS;
		for (War.WarCiv a : war.lAggressors)
		{
			for (War.WarCiv d : war.lDefenders)
			{
				if (a.iCivID > 0 && d.iCivID > 0)
				{
					Game.getCiv(a.iCivID).diplomacy.lTruces.put(d.iCivID, iEndTurnID);
					Game.getCiv(d.iCivID).diplomacy.lTruces.put(a.iCivID, iEndTurnID);
				}
			}
		}
	}
}
