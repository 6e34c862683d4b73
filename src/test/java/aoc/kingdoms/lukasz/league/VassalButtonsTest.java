package aoc.kingdoms.lukasz.league;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_AnnexVassal;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SellProvince;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SellVassal;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;

import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/** The vassal buttons of another civilization's panel; annex and sale requests reaching the host. */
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

	/** A client's request as the host reads it: the civilization IDs and province after the message type. */
	private static ByteBuffer request(int... values)
	{
		ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
		for (int value : values)
		{
			buffer.putInt(value);
		}
		return buffer.flip();
	}

	@Test
	void requestsForOthersVassalsCapitalsOthersProvincesOrWithoutTheBuyersGoldAreRefused()
	{
		// Aurelia (1) asks to annex Borvia (2), to sell Calder's vassal Glenmark (7) to Borvia.
		TestGame.newGame(1);
		M_AnnexVassal.readRequestHost(request(1, 2));
		M_SellVassal.readRequestHost(request(1, 2, 7));
		assertEquals(2, Game.getProvince(10).getCivID());
		assertEquals(3, Game.getCiv(7).getPuppetOfCivID());

		// Aurelia sells Borvia its capital Aurum (6), Dunmere's Dunport (8), Vesta (7, 150 gold) while Borvia has 100.
		Civilization buyer = Game.getCiv(2);
		float gold = buyer.fGold;
		M_SellProvince.readRequestHost(request(1, 2, 6));
		M_SellProvince.readRequestHost(request(1, 2, 8));
		buyer.fGold = 100;
		M_SellProvince.readRequestHost(request(1, 2, 7));
		assertEquals(1, Game.getProvince(6).getCivID());
		assertEquals(4, Game.getProvince(8).getCivID());
		assertEquals(1, Game.getProvince(7).getCivID());
		assertEquals(100, buyer.fGold, 0.01f);
		buyer.fGold = gold;
		M_SellProvince.readRequestHost(request(1, 2, 7));
		assertEquals(2, Game.getProvince(7).getCivID());
		assertEquals(gold - 150, buyer.fGold, 0.01f);
	}
}
