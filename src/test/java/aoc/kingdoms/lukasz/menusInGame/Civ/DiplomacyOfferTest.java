package aoc.kingdoms.lukasz.menusInGame.Civ;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.league.LeagueTestGame;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.Menu;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** M5: an AI's offer waits for the player, who accepts it on the other civilization's panel. */
class DiplomacyOfferTest
{
	@Test
	void theOfferedPactIsAcceptedOnThePanel()
	{
		TestGame.newGame(1);
		DiplomacyManager.offerDefensivePact(2, 1, false);
		LeagueTestGame.rightClickProvince(10);
		Menu panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		TestGame.click(panel, TestGame.find(panel, Game.lang.get("AcceptOffer") + ": " + Game.lang.get("DefensivePact"), 0), 0);
		assertTrue(Game.getCiv(1).diplomacy.lDefensivePacts.containsKey(2));
		assertTrue(Game.player.lDiplomacyOffers.isEmpty());
	}
}
