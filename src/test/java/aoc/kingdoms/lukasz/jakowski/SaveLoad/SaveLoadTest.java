package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.button.Button_LoadGameH;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SaveLoadTest
{
	@Test
	void savingAndLoadingKeepsEachCivilizationsOil()
	{
		TestGame.newGame(1);
		Game.getCiv(1).civData4.o = 123;
		Game.getCiv(4).civData4.o = 45;
		Menu topBar = Game.menuManager.getMenus().get(0);
		TestGame.click(topBar, TestGame.find(topBar, Game.lang.get("Save"), 0), 0);
		KingdomsGame.update();
		String key = SaveGameManager.saveKey;
		Game.getCiv(1).civData4.o = Game.getCiv(4).civData4.o = 0;

		Game.menuManager.setViewID(View.LOAD_GAME);
		Menu loadGame = Game.menuManager.getMenus().get(0);
		for (int i = 0; i < loadGame.getMenuElementsSize(); i++)
		{
			if (loadGame.getMenuElement(i) instanceof Button_LoadGameH && key.equals(loadGame.getMenuElement(i).getText()))
			{
				TestGame.click(loadGame, loadGame.getMenuElement(i), 0);
			}
		}
		KingdomsGame.update();
		assertEquals(View.IN_GAME, Game.menuManager.getViewID());
		assertEquals(123, Game.getCiv(1).civData4.o);
		assertEquals(45, Game.getCiv(4).civData4.o);
		SaveGameManager.getSaveFile(key).parent().deleteDirectory();
	}
}
