package aoc.kingdoms.lukasz.league;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/** L4: the vassal buttons of another civilization's panel: sell a vassal to it, annex an own vassal. */
class VassalButtonsTest
{
	@Test
	void aVassalIsSoldToAnotherCivilizationAndAnOwnVassalAnnexed()
	{
		// Aurelia (1) holds Dunmere (4, provinces 8 and 13) as its vassal.
		TestGame.newGame(1);
		LeagueTestGame.rightClickProvince(10);
		Menu panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		assertNotNull(LeagueTestGame.find(panel, "Satilacak Vasal: " + Game.getCiv(4).getCivName(), 0));
		TestGame.click(panel, LeagueTestGame.find(panel, "Vasali Sat -> " + Game.getCiv(2).getCivName(), 0), 0);
		assertEquals(2, Game.getCiv(4).getPuppetOfCivID());

		TestGame.newGame(1);
		LeagueTestGame.rightClickProvince(13);
		panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		TestGame.click(panel, LeagueTestGame.find(panel, "Annex Vasal", 0), 0);
		assertEquals(1, Game.getProvince(8).getCivID());
		assertEquals(1, Game.getProvince(13).getCivID());
	}
}
