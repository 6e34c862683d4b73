package aoc.kingdoms.lukasz.map;

import java.util.ArrayList;
import java.util.List;

/**
 * The maps (one: the plain map of the scenarios) and the active map's settings.
 */
public class MapManager
{
	public static class MapInfo
	{
		public String Folder;
		public String Name;
		public MapDataHolder data = new MapDataHolder();

		public MapInfo(String folder, String name)
		{
			this.Folder = folder;
			this.Name = name;
		}
	}

	public static class MapDataHolder
	{
		public MapData mapData = new MapData();
	}

	/** Multipliers of the map. */
	public static class MapData
	{
		public float UnitsRecruitCost = 1.0f;
		public float UnitsMaintenanceCost = 1.0f;
		public float BuildingsCost = 1.0f;
	}

	public List<MapInfo> lMaps = new ArrayList<>();
	public int iActiveMapID = 0;

	public MapManager()
	{
		lMaps.add(new MapInfo("Isles", "Isles"));
	}

	public MapDataHolder getActiveMap_MapData()
	{
		return lMaps.get(iActiveMapID).data;
	}

	/** The active map's folder, ending with '/'. */
	public String getFile_ActiveMap_Path()
	{
		return lMaps.get(iActiveMapID).Folder + "/";
	}
}
