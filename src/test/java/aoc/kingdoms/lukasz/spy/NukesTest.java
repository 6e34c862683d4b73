package aoc.kingdoms.lukasz.spy;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.league.LeagueTestGame;
import aoc.kingdoms.lukasz.menu.Menu;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** S3: from another civilization's panel the nukes menu drops a bomb on one of its provinces. */
class NukesTest
{
	@Test
	void aBombLowersTheNukeCountAndTheProvincesPopulation()
	{
		// Aurelia (1) starts with 2 nukes; Borhold (10) is Borvia's.
		TestGame.newGame(1);
		int population = Game.getProvince(10).getPopulationTotal();
		LeagueTestGame.rightClickProvince(10);
		Menu panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		TestGame.click(panel, LeagueTestGame.find(panel, Game.lang.get("Nukes"), 0), 0);
		assertTrue(Game.menuManager.getVisibleInGame_Nukes());
		Menu nukes = LeagueTestGame.menu(Game.menuManager.IN_GAME_NUKES);
		TestGame.click(nukes, LeagueTestGame.find(nukes, Game.getProvince(10).getProvinceName(), 0), 0);
		assertEquals(1, Game.getCiv(1).getNukes());
		assertTrue(Game.getProvince(10).getPopulationTotal() < population);
	}
}
