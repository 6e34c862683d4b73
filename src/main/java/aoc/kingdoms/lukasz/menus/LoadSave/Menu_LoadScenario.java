package aoc.kingdoms.lukasz.menus.LoadSave;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menus.MainMenu;

/**
 * Loads the scenario Game.scenarioID afresh, then opens goToMenu.
 */
public class Menu_LoadScenario extends Menu_LoadSavingGame
{
	/** No scenario editor here: always false. */
	public static boolean editorMode = false;
	public static View goToMenu = View.NEW_GAME;

	public Menu_LoadScenario()
	{
		super(Game.lang.get("Loading"), () -> {
			Game.mapScenarios.loadScenario(Game.scenarioID);
			Game_Calendar.resetToScenarioStart();
			MainMenu.canContinue = false;
			Game.menuManager.setViewID(goToMenu);
		});
	}
}
