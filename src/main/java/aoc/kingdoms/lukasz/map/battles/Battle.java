package aoc.kingdoms.lukasz.map.battles;

import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;

import java.util.List;

/**
 * A battle between armies in one province.
 */
public class Battle
{
	/** Number of first-line (Line 0) regiments in the armies. */
	public static int getArmyInFirstLine(List<ArmyDivision> armies)
	{
		int n = 0;
		for (ArmyDivision army : armies)
		{
			for (int i = 0; i < army.iArmyRegimentSize; i++)
			{
				int uID = army.lArmyRegiment.get(i).uID;
				if (uID >= 0 && uID < ArmyManager.lUnitsTypes.size() && ArmyManager.lUnitsTypes.get(uID).Line == ArmyManager.LINE_FIRST)
				{
					n++;
				}
			}
		}
		return n;
	}
}
