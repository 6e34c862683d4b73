package aoc.kingdoms.lukasz.navy;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

/** The navy tests' start: the scenario loaded afresh, played as Aurelia (civ 1, ports 6 and 7). */
class NavyTestGame
{
	static void newGame()
	{
		TestGame.start();
		Game.mapScenarios.loadScenario(0);
		Game.player.iCivID = 1;
		NewGame.play();
	}

	/** A left (0) or right (1) click on the province on the map. */
	static void clickProvince(int iProvinceID, int button)
	{
		Game.mapCoords.centerToProvinceID(iProvinceID);
		Game.mapCoords.touchUp(CFG.GAME_WIDTH / 2, CFG.GAME_HEIGHT / 2, button);
	}

	static Menu inGameMenu(int slot)
	{
		return Game.menuManager.getMenus().get(slot);
	}
}
