package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_StartGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketManager;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.save.CivData4;
import aoc.kingdoms.lukasz.map.civilization.save.CivData4Serializer;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Saves the game under saveKey: the folder saves/<map path><key>/ holds one file, game.json, with the
 * scenario, the player, the packets a multiplayer host sends at the start (provinces, armies, date,
 * civilizations, rulers, advisors, diplomacy), and what those leave out: each civilization's CivData4,
 * event flags and recruitment, the wars and war reparations, the resource market and the oil siphons.
 * The index file saves/<map path>AoH.txt lists the keys as "key;".
 */
public class SaveGameManager
{
	public static String saveKey = "";

	public static final String SAVE_FILE = "game.json";

	public static class SaveData
	{
		public String scenarioTag;
		public int civID;
		/** The packets of M_StartGame.serializeGame, each as Base64. */
		public List<String> packets;
		public CivData4[] civData4;
		/** Each civilization's event flags (the spy state among them). */
		public Civilization.EventsDataVariables[] eventsData;
		public Recruitment[] recruitment;
		public List<War> wars;
		public List<int[]> warReparations;
		public List<LeagueResourceMarketManager.Offer> offers;
		public List<LeagueResourceMarketManager.Contract> contracts;
		public String[] siphonLinks;
	}

	/** A civilization's recruitment orders under way and the stations of the new armies they form. */
	public static class Recruitment
	{
		public List<ArmyRecruit> orders;
		public Map<String, Integer> newArmies;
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
		SteamMultiManager.savedPackets = data.packets = new ArrayList<>();
		M_StartGame.serializeGame();
		SteamMultiManager.savedPackets = null;
		data.civData4 = new CivData4[Game.getCivsSize()];
		data.eventsData = new Civilization.EventsDataVariables[Game.getCivsSize()];
		data.recruitment = new Recruitment[Game.getCivsSize()];
		for (int i = 0; i < data.civData4.length; i++)
		{
			data.civData4[i] = Game.getCiv(i).civData4;
			data.eventsData[i] = Game.getCiv(i).eventsDataVariables;
			data.recruitment[i] = new Recruitment();
			data.recruitment[i].orders = Game.getCiv(i).lArmyRecruit;
			data.recruitment[i].newArmies = Game.getCiv(i).lCreateNewArmy;
		}
		data.wars = new ArrayList<>(WarManager.lWars.values());
		data.warReparations = PeaceTreaty.lWarReparations;
		data.offers = LeagueResourceMarketManager.getOffers();
		data.contracts = LeagueResourceMarketManager.getContracts();
		data.siphonLinks = LeagueOilManager.siphonLinks.toArray(new String[0]);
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
				if (key.length() > 0)
				{
					keys.add(key);
				}
			}
		}
		return keys;
	}
}
