/*
 * Starts a game as civ 1 and checks it lands in the in-game view with an InGame top bar. It then
 * presses the top bar's first element to start time, sets speed 5, and drives updates until the
 * month changes. Last, it checks that more than 27 turns passed, the month differs and civ 1's
 * gold changed.
 */
package aoc.kingdoms.lukasz.menus.NewGame;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menusInGame.InGame;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NewGameTest
{
	@Test
	void newGameReachesTheGameWhereTimeRunsAndMonthsPass() throws InterruptedException
	{
		TestGame.newGame(1);
		assertEquals(View.IN_GAME, Game.menuManager.getViewID());
		assertEquals(1, Game.player.iCivID);
		Menu topBar = Game.menuManager.getMenus().get(0);
		assertTrue(topBar instanceof InGame);

		TestGame.click(topBar, topBar.getMenuElement(0), 0);
		assertTrue(Game.gameThread.play);
		Game.gameThread.playSpeed = 5;
		int month = Game_Calendar.currentMonth, turn = Game_Calendar.TURN_ID;
		float gold = Game.getCiv(1).fGold;
		// The loop stops as soon as the month changes. The 2 ms sleeps give time to pass between
		// updates, and the 2000-iteration cap ends the test after about 4 s of sleeping if the
		// month never changes.
		for (int i = 0; i < 2000 && Game_Calendar.currentMonth == month; i++)
		{
			KingdomsGame.update();
			Thread.sleep(2);
		}
		// Requires at least 28 turns, not just one, between the start and the month change.
		assertTrue(Game_Calendar.TURN_ID > turn + 27);
		assertNotEquals(month, Game_Calendar.currentMonth);
		assertNotEquals(gold, Game.getCiv(1).fGold);
	}
}
