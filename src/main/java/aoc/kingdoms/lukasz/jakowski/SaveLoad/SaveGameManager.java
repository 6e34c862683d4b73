package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.save.CivData4;
import aoc.kingdoms.lukasz.map.civilization.save.CivData4Serializer;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the game under saveKey: the folder saves/<map path><key>/ holds one file, game.json, with the
 * scenario, the date, the player, the owner of each province and each civilization's gold and
 * CivData4. The index file saves/<map path>AoH.txt lists the keys as "key;".
 */
public class SaveGameManager
{
	public static String saveKey = "";

	public static final String SAVE_FILE = "game.json";

	public static class SaveData
	{
		public String scenarioTag;
		public int civID, turnID, day, month, year;
		public int[] provinceCivs;
		public float[] gold;
		public CivData4[] civData4;
		/** Each civilization's event flags (the spy state among them). */
		public Civilization.EventsDataVariables[] eventsData;
	}

	public static Json getJson()
	{
		Json json = new Json();
		json.setSerializer(CivData4.class, new CivData4Serializer());
		return json;
	}

	public static FileHandle getSaveFile(String key)
	{
		return FileManager.getSaveType("saves/" + Game.map.getFile_ActiveMap_Path() + key + "/" + SAVE_FILE);
	}

	private static FileHandle getIndexFile()
	{
		return FileManager.getSaveType("saves/" + Game.map.getFile_ActiveMap_Path() + "AoH.txt");
	}

	public static void saveGame()
	{
		SaveData data = new SaveData();
		data.scenarioTag = Game.mapScenarios.sActiveScenarioTag;
		data.civID = Game.player.iCivID;
		data.turnID = Game_Calendar.TURN_ID;
		data.day = Game_Calendar.currentDay;
		data.month = Game_Calendar.currentMonth;
		data.year = Game_Calendar.currentYear;
		data.provinceCivs = new int[Game.getProvincesSize()];
		for (int i = 0; i < data.provinceCivs.length; i++)
		{
			data.provinceCivs[i] = Game.getProvince(i).getCivID();
		}
		data.gold = new float[Game.getCivsSize()];
		data.civData4 = new CivData4[Game.getCivsSize()];
		data.eventsData = new Civilization.EventsDataVariables[Game.getCivsSize()];
		for (int i = 0; i < data.gold.length; i++)
		{
			data.gold[i] = Game.getCiv(i).fGold;
			data.civData4[i] = Game.getCiv(i).civData4;
			data.eventsData[i] = Game.getCiv(i).eventsDataVariables;
		}
		getSaveFile(saveKey).writeString(getJson().toJson(data), false);

		String index = getIndexFile().exists() ? getIndexFile().readString() : "";
		if (!index.contains(saveKey + ";"))
		{
			getIndexFile().writeString(index + saveKey + ";", false);
		}
		if (SteamMultiManager.hasPendingHotJoinSnapshot())
		{
			SteamMultiManager.finishPendingHotJoinSnapshot();
		}
	}

	/** The keys of the saves of the active map, oldest first. */
	public static List<String> getSavedGames()
	{
		List<String> keys = new ArrayList<>();
		if (getIndexFile().exists())
		{
			for (String key : getIndexFile().readString().split(";"))
			{
				if (key.length() > 0 && getSaveFile(key).exists())
				{
					keys.add(key);
				}
			}
		}
		return keys;
	}
}
