package aoc.kingdoms.lukasz.map.technology;

import java.util.ArrayList;
import java.util.List;

/**
 * The technologies (ids are positions in lTechnology) and the unit reference type.
 */
public class TechnologyTree
{
	public static class Tech
	{
		public String Name;
		public int ResearchCost;
		/** Required technology, -1 = none. */
		public int RequiredTechID;

		public Tech(String name, int researchCost, int requiredTechID)
		{
			this.Name = name;
			this.ResearchCost = researchCost;
			this.RequiredTechID = requiredTechID;
		}
	}

	/** A unit: type (ArmyManager index) and tier. */
	public static class Unit
	{
		public int unitID;
		public int armyID;

		public Unit(int unitID, int armyID)
		{
			this.unitID = unitID;
			this.armyID = armyID;
		}
	}

	public static List<Tech> lTechnology = new ArrayList<>();

	static
	{
		lTechnology.add(new Tech("Drill", 100, -1));
		lTechnology.add(new Tech("Gunpowder", 200, 0));
		lTechnology.add(new Tech("Shipbuilding", 150, -1));
		lTechnology.add(new Tech("SteamEngine", 300, 2));
		lTechnology.add(new Tech("Petroleum", 300, 3));
	}
}
