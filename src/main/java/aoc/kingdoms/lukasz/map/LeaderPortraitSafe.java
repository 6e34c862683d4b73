/*
 * Fills in a missing ruler, an empty or null image ID and a null name for a civilization with an
 * ID inside the list.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

/**
 * Makes sure a civilization has a ruler with a usable portrait.
 */
public class LeaderPortraitSafe
{
	public static void ensureRuler(int iCivID)
	{
		// IDs of 0 or below, and IDs past the civilization list, are ignored.
		if (iCivID <= 0 || iCivID >= Game.getCivsSize())
		{
			return;
		}
		Civilization civ = Game.getCiv(iCivID);
		if (civ.ruler == null)
		{
			// A missing ruler is replaced by a random one before its fields are checked below.
			RulersManager.setRuler(iCivID, RulersManager.randomRuler(iCivID));
		}
		// Both a null and an empty image ID become "0".
		if (civ.ruler.ImageID == null || civ.ruler.ImageID.length() == 0)
		{
			civ.ruler.ImageID = "0";
		}
		if (civ.ruler.Name == null)
		{
			civ.ruler.Name = "";
		}
	}
}
