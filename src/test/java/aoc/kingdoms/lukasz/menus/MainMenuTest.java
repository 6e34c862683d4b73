package aoc.kingdoms.lukasz.menus;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainMenuTest
{
	@Test
	void clickOnAMainMenuButtonReachesItsAction()
	{
		TestGame.start();
		Game.menuManager.setViewID(View.MAINMENU);
		Menu mainMenu = Game.menuManager.getMenus().get(0);
		assertTrue(mainMenu instanceof MainMenu && mainMenu.getVisible());

		MenuElement loadGame = null;
		for (int i = 0; i < mainMenu.getMenuElementsSize(); i++)
		{
			if (Game.lang.get("LoadGame").equals(mainMenu.getMenuElement(i).getText()))
			{
				loadGame = mainMenu.getMenuElement(i);
			}
		}
		int x = mainMenu.getMenuPosX() + loadGame.getPosX() + loadGame.getWidth() / 2;
		int y = mainMenu.getMenuPosY() + loadGame.getPosY() + loadGame.getHeight() / 2;

		assertTrue(Game.menuManager.touchDown(x, y));
		assertTrue(Game.menuManager.touchUp(x, y, 0));
		assertEquals(View.LOAD_GAME, Game.menuManager.getViewID());
	}
}
