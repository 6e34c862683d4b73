package aoc.kingdoms.lukasz.menusInGame.Civ;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.league.LeagueTestGame;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;

import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Offers, war and gifts from the other civilization's panel; an AI's offer waits for the player. */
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

	/** The panel of the owner of the province (a right click on it), then its button of that text. */
	private static void click(int iProvinceID, String key)
	{
		LeagueTestGame.rightClickProvince(iProvinceID);
		Menu panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		TestGame.click(panel, LeagueTestGame.find(panel, Game.lang.get(key), 0), 0);
	}

	@Test
	void enemiesRefuseOffersWarIsRefusedAtWarInTruceOrPactAndGiftsBeyondTheGoldAreRefused()
	{
		// Borvia (2) is at war with Calder (3, province 20); both Calder and Aurelia (1, province 7) like it.
		TestGame.newGame(2);
		Game.getCiv(3).diplomacy.setOpinion(2, 100);
		Game.getCiv(1).diplomacy.setOpinion(2, 100);
		click(20, "OfferDefensivePact");
		click(7, "OfferDefensivePact");
		assertFalse(Game.getCiv(2).diplomacy.lDefensivePacts.containsKey(3));
		assertTrue(Game.getCiv(2).diplomacy.lDefensivePacts.containsKey(1));
		int wars = WarManager.lWars.size();
		click(20, "DeclareWar");
		assertEquals(wars, WarManager.lWars.size());
		WarManager.endWar(WarManager.getWarKey(2, 3));
		click(20, "DeclareWar");
		assertFalse(WarManager.areEnemies(2, 3));
		// A pact of non-aggression with Aurelia; none with Dunmere (4, province 8).
		DiplomacyManager.addNonAggressionPact(2, 1, Game_Calendar.TURN_ID, false);
		click(7, "DeclareWar");
		assertFalse(WarManager.areEnemies(2, 1));
		click(8, "DeclareWar");
		assertTrue(WarManager.areEnemies(2, 4));

		// A gift of 100 from a treasury of 30 is refused with a toast.
		Game.getCiv(2).fGold = 30;
		float gold = Game.getCiv(1).fGold;
		String refusal = Game.lang.get("InsufficientGold") + ": ";
		int refusals = Collections.frequency(TestGame.shownTexts(Mockito.mock(SpriteBatch.class)), refusal);
		click(7, "GiftGold");
		assertEquals(30, Game.getCiv(2).fGold, 0.01f);
		assertEquals(gold, Game.getCiv(1).fGold, 0.01f);
		assertEquals(refusals + 1, Collections.frequency(TestGame.shownTexts(Mockito.mock(SpriteBatch.class)), refusal));
	}
}
