package aoc.kingdoms.lukasz.spy;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_DropAtomicBomb;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.league.LeagueTestGame;
import aoc.kingdoms.lukasz.menu.Menu;

import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** From another civilization's panel the nukes menu drops a bomb on one of its provinces. */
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

	/** The host's command as a member reads it, once from each of the two sends. */
	private static void hostCommandTwice(int iCivID, int iProvinceID, int iNukesLeft)
	{
		for (int copy = 0; copy < 2; copy++)
		{
			ByteBuffer command = ByteBuffer.allocate(12).putInt(iCivID).putInt(iProvinceID).putInt(iNukesLeft);
			M_DropAtomicBomb.readCommand(command.flip());
		}
	}

	@Test
	void aMemberAppliesEveryBombOfTheHostOnceAndItsOwnOnce()
	{
		TestGame.newGame(2);
		// Two bombs of Aurelia on Borhold in one turn: both hit it.
		hostCommandTwice(1, 10, 1);
		int population = Game.getProvince(10).getPopulationTotal();
		hostCommandTwice(1, 10, 0);
		assertNotEquals(population, Game.getProvince(10).getPopulationTotal());

		// The member's own bomb, confirmed by the host only after the turn moved on, hits once.
		TestGame.newGame(1);
		SteamMultiManager.isHost = false;
		M_DropAtomicBomb.requestCommand(1, 10);
		Game_Calendar.nextTurn();
		population = Game.getProvince(10).getPopulationTotal();
		hostCommandTwice(1, 10, 1);
		SteamMultiManager.updateIsHost();
		assertEquals(population, Game.getProvince(10).getPopulationTotal());
		assertEquals(1, Game.getCiv(1).getNukes());
	}
}
