/*
 * Restores the save named by key. It reads game.json through SaveGameManager's Json, reloads the
 * scenario, clears every province's armies and replays the saved start packets. It then copies
 * over the per-civilization and global state the packets leave out. The order matters: the
 * scenario must load first because everything after it is written over it, and clearing the armies
 * leaves only the saved ones. The game ends paused with continuing enabled and the camera on the
 * player's capital.
 */
package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketManager;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menus.MainMenu;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.Collections;

/**
 * Loads the save of key: its scenario afresh, then the saved state over it (the saved packets read as
 * a multiplayer member reads them at the start, in place of the scenario's armies); LoadSaveFlow then
 * opens the screen of the route that asked for the load.
 */
public class LoadSavedGameManager
{
	public static String key = "";

	public static void loadGame()
	{
		SaveGameManager.SaveData data = SaveGameManager.getJson().fromJson(SaveGameManager.SaveData.class, SaveGameManager.getSaveFile(key));
		// An unknown tag gives -1 from indexOf, so the load falls back to scenario 0.
		Game.scenarioID = Math.max(0, Game.mapScenarios.lScenarios_TagsList.indexOf(data.scenarioTag));
		Game.mapScenarios.loadScenario(Game.scenarioID);
		for (int i = 0; i < Game.getProvincesSize(); i++)
		{
			Game.getProvince(i).clearArmies();
		}
		for (String packet : data.packets)
		{
			ByteBuffer buffer = ByteBuffer.wrap(Base64.getDecoder().decode(packet));
			// Each packet begins with the ordinal of its message type, read here; readPacket then
			// gets the rest of the buffer.
			M_ReadPacket.readPacket(M_MessageType.values()[buffer.getInt()], buffer, null);
		}
		// The loop stops at the smaller of the saved and current civilization counts; any
		// civilizations beyond that keep their scenario values.
		for (int i = 0; i < data.civData4.length && i < Game.getCivsSize(); i++)
		{
			Game.getCiv(i).civData4 = data.civData4[i];
			Game.getCiv(i).eventsDataVariables = data.eventsData[i];
			Game.getCiv(i).lArmyRecruit = data.recruitment[i].orders;
			// The total is recomputed from the restored orders.
			Game.getCiv(i).iArmyRecruitSize_Total = data.recruitment[i].orders.size();
			Game.getCiv(i).lCreateNewArmy = data.recruitment[i].newArmies;
			Game.getCiv(i).updateTotalIncomePerMonth();
		}
		// Wars are cleared before the refill so that none from the scenario remain, and each saved
		// war is keyed by its own key.
		WarManager.lWars.clear();
		for (War war : data.wars)
		{
			WarManager.lWars.put(war.key, war);
		}
		PeaceTreaty.lWarReparations.addAll(data.warReparations);
		for (LeagueResourceMarketManager.Offer offer : data.offers)
		{
			LeagueResourceMarketManager.offers.put(offer.sellerCivID, offer);
		}
		LeagueResourceMarketManager.contracts.addAll(data.contracts);
		Collections.addAll(LeagueOilManager.siphonLinks, data.siphonLinks);
		Game.player.iCivID = data.civID;
		Game.gameThread.play = false;
		MainMenu.canContinue = true;
		Game.mapCoords.centerToProvinceID(Game.getCiv(data.civID).getCapitalProvinceID());
		LoadSaveFlow.finishLoad();
	}
}
