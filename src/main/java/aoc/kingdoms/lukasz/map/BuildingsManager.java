package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * The building types. Each type has levels; Name[], ImageID[], Cost[], ConstructionTime[] and
 * RequiredTechID[] are indexed by level.
 */
public class BuildingsManager
{
	public static class Buildings
	{
		public String[] Name;
		public int[] ImageID;
		public int[] Cost;
		public int[] ConstructionTime;
		public int[] RequiredTechID;
		/** Resource the province must have, -1 = any. */
		public int RequiredResource = -1;

		public Buildings(String[] name, int[] imageID, int[] cost, int[] constructionTime, int[] requiredTechID, int requiredResource)
		{
			this.Name = name;
			this.ImageID = imageID;
			this.Cost = cost;
			this.ConstructionTime = constructionTime;
			this.RequiredTechID = requiredTechID;
			this.RequiredResource = requiredResource;
		}

		public int getConstructionTime(int level)
		{
			return ConstructionTime[Math.max(0, Math.min(level, ConstructionTime.length - 1))];
		}

		public int getRequiredTechID(int level)
		{
			return RequiredTechID[Math.max(0, Math.min(level, RequiredTechID.length - 1))];
		}
	}

	public static final int BUILDING_OIL = 3;

	public static List<Buildings> buildings = new ArrayList<>();

	static
	{
		buildings.add(new Buildings(new String[] {"Farm", "Large Farm"}, new int[] {10, 11}, new int[] {100, 250}, new int[] {12, 24}, new int[] {-1, -1}, -1));
		buildings.add(new Buildings(new String[] {"Library", "University"}, new int[] {20, 21}, new int[] {150, 400}, new int[] {18, 36}, new int[] {-1, -1}, -1));
		buildings.add(new Buildings(new String[] {"Port", "Shipyard"}, new int[] {30, 31}, new int[] {150, 300}, new int[] {18, 30}, new int[] {-1, 2}, -1));
		// Oil: level 0 is the rig (2 L a month), level 1 the refinery (3 L a month).
		buildings.add(new Buildings(new String[] {"Oil Rig", "Oil Refinery"}, new int[] {45, 163}, new int[] {300, 600}, new int[] {24, 36}, new int[] {-1, -1}, ResourcesManager.RESOURCE_OIL));
	}

	/** Cost of that level for the civilization. */
	public static int getConstructionCost(int iCivID, int iProvinceID, int iBuildingID, int iLevel)
	{
		Buildings b = buildings.get(iBuildingID);
		return (int) (b.Cost[Math.max(0, Math.min(iLevel, b.Cost.length - 1))] * Game.map.getActiveMap_MapData().mapData.BuildingsCost);
	}
}
