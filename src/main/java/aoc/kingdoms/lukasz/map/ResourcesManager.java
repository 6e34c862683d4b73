package aoc.kingdoms.lukasz.map;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources a province can yield. Oil is resource 26; its unique building is the oil rig.
 */
public class ResourcesManager
{
	public static final int RESOURCE_OIL = 26;

	public static class Resource
	{
		public String Name;
		/** The building only this resource allows, -1 = none. */
		public int uniqueBuildingID;

		public Resource(String name, int uniqueBuildingID)
		{
			this.Name = name;
			this.uniqueBuildingID = uniqueBuildingID;
		}
	}

	public static List<Resource> lResources = new ArrayList<>();

	static
	{
		String[] names = {"Grain", "Fish", "Wood", "Stone", "Iron", "Copper", "Gold", "Silver", "Salt", "Wool", "Cotton", "Silk", "Spices", "Tea", "Coffee", "Sugar", "Tobacco",
				"Wine", "Horses", "Furs", "Ivory", "Gems", "Dyes", "Incense", "Coal", "Sulfur", "Oil"};
		for (int i = 0; i < names.length; i++)
		{
			lResources.add(new Resource(names[i], i == RESOURCE_OIL ? BuildingsManager.BUILDING_OIL : -1));
		}
	}
}
