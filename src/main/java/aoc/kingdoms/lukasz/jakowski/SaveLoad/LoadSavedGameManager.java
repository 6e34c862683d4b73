package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.menus.MainMenu;

/**
 * Loads the save of key: its scenario afresh, then the saved state over it; LoadSaveFlow then opens
 * the screen of the route that asked for the load.
 */
public class LoadSavedGameManager
{
	public static String key = "";

	public static void loadGame()
	{
		SaveGameManager.SaveData data = SaveGameManager.getJson().fromJson(SaveGameManager.SaveData.class, SaveGameManager.getSaveFile(key));
		Game.scenarioID = Math.max(0, Game.mapScenarios.lScenarios_TagsList.indexOf(data.scenarioTag));
		Game.mapScenarios.loadScenario(Game.scenarioID);
		for (int i = 0; i < data.provinceCivs.length && i < Game.getProvincesSize(); i++)
		{
			Game.getProvince(i).setCivID_LoadScenario(data.provinceCivs[i]);
		}
		for (int i = 0; i < data.gold.length && i < Game.getCivsSize(); i++)
		{
			Game.getCiv(i).fGold = data.gold[i];
			Game.getCiv(i).civData4 = data.civData4[i];
			Game.getCiv(i).eventsDataVariables = data.eventsData[i];
			Game.getCiv(i).updateTotalIncomePerMonth();
		}
		Game_Calendar.TURN_ID = data.turnID;
		Game_Calendar.currentDay = data.day;
		Game_Calendar.currentMonth = data.month;
		Game_Calendar.currentYear = data.year;
		Game.player.iCivID = data.civID;
		Game.gameThread.play = false;
		MainMenu.canContinue = true;
		Game.mapCoords.centerToProvinceID(Game.getCiv(data.civID).getCapitalProvinceID());
		LoadSaveFlow.finishLoad();
	}
}
