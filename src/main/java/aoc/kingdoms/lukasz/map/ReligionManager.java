/*
 * Builds three religions, each with one bonus, and returns one by index, clamping out-of-range
 * indices to the list ends.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

import java.util.ArrayList;
import java.util.List;

/**
 * The religions.
 */
public class ReligionManager
{
	public static class Religion
	{
		public String Name;
		public CivilizationBonuses bonuses = new CivilizationBonuses();

		public Religion(String name)
		{
			this.Name = name;
		}
	}

	public List<Religion> lReligions = new ArrayList<>();

	public ReligionManager()
	{
		lReligions.add(new Religion("Sunfaith"));
		lReligions.add(new Religion("Moonfaith"));
		lReligions.add(new Religion("OldGods"));
		// Indices follow the add order above.
		lReligions.get(0).bonuses.Stability = 5;
		lReligions.get(1).bonuses.TaxEfficiency = 5;
		lReligions.get(2).bonuses.UnitsAttack = 1;
	}

	public Religion getReligion(int i)
	{
		// With three religions, -2 returns index 0 and 7 returns index 2.
		return lReligions.get(Math.max(0, Math.min(i, lReligions.size() - 1)));
	}
}
