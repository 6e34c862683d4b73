package aoc.kingdoms.lukasz.league;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextTop_ResourceMarket;
import aoc.kingdoms.lukasz.menusInGame.Goods.InGame_GoodsMarket_Resource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The resource market of the top bar: publish and update an offer, buy one, the month, stop. */
class ResourceMarketTest
{
	private static Menu market()
	{
		return LeagueTestGame.menu(Game.menuManager.IN_GAME_GOODS_MARKET);
	}

	private static void click(String text, int n)
	{
		TestGame.click(market(), LeagueTestGame.find(market(), text, n), 0);
	}

	/** New game as Aurelia, the market empty, opened with the top bar's button. */
	private static void open()
	{
		TestGame.newGame(1);
		LeagueResourceMarketManager.clearData();
		Menu topBar = Game.menuManager.getMenus().get(0);
		for (MenuElement element : TestGame.elements(topBar))
		{
			if (element instanceof TextTop_ResourceMarket)
			{
				TestGame.click(topBar, element, 0);
			}
		}
	}

	@Test
	void anOfferIsPublishedUpdatedBoughtPaidMonthlyAndStopped()
	{
		// Aurelia (1) makes 3 L a month (a refinery); Dunmere (4) 2 L (a rig).
		open();
		Civilization buyer = Game.getCiv(1), seller = Game.getCiv(4);
		assertTrue(Game.menuManager.getVisibleInGame_GoodsMarket());
		click("Teklifi Kaldir", 0);

		// Publish 1 x 1 L for 5 gold, then raise the oil to 2 L (the second "+") and update it.
		click("Teklifi Guncelle", 0);
		assertEquals(1, LeagueResourceMarketManager.getOffer(1).oilPerMonth);
		click("+", 1);
		click("Teklifi Guncelle", 0);
		assertEquals(2, LeagueResourceMarketManager.getOffer(1).oilPerMonth);
		// 4 L a month is more than the 3 L made: refused, the offer stays.
		click("+", 1);
		click("+", 1);
		assertEquals(4, InGame_GoodsMarket_Resource.draftOil);
		click("Teklifi Guncelle", 0);
		assertEquals(2, LeagueResourceMarketManager.getOffer(1).oilPerMonth);
		click("Teklifi Kaldir", 0);
		assertNull(LeagueResourceMarketManager.getOffer(1));

		// Dunmere's offer arrives from the lobby: more gold than Aurelia's balance covers, refused.
		LeagueResourceMarketManager.handleHiddenCommand(LeagueResourceMarketManager.HIDDEN_PREFIX + "OFFER;4;1;2;1000000");
		Game.menuManager.rebuildInGame_GoodsMarketResource();
		click("Al", 0);
		assertNull(LeagueResourceMarketManager.getContract(1, 4));
		// Then for 10 gold a month: bought.
		LeagueResourceMarketManager.handleHiddenCommand(LeagueResourceMarketManager.HIDDEN_PREFIX + "OFFER;4;1;2;10");
		Game.menuManager.rebuildInGame_GoodsMarketResource();
		float balance = buyer.getBalance(), sellerBalance = seller.getBalance();
		click("Al", 0);
		assertNotNull(LeagueResourceMarketManager.getContract(1, 4));
		assertEquals(balance - 10, buyer.getBalance(), 0.01f);
		assertEquals(sellerBalance + 10, seller.getBalance(), 0.01f);

		// The month: the oil moves with the contract, the gold with the balance.
		int buyerOil = buyer.civData4.o, sellerOil = seller.civData4.o;
		LeagueTestGame.nextMonth();
		assertEquals(buyerOil + 3 + 2, buyer.civData4.o);
		assertEquals(sellerOil + 2 - 2, seller.civData4.o);
		assertEquals(-10, buyer.civBonuses.MonthlyIncome, 0.01f);
		assertEquals(10, seller.civBonuses.MonthlyIncome, 0.01f);

		Game.menuManager.rebuildInGame_GoodsMarketResource();
		click("Durdur", 0);
		assertNull(LeagueResourceMarketManager.getContract(1, 4));
		assertEquals(0, buyer.civBonuses.MonthlyIncome, 0.01f);
		assertEquals(0, seller.civBonuses.MonthlyIncome, 0.01f);
	}

	@Test
	void aSiphonMovesTheVassalsCapacityToItsLordAndSoldOilStaysCommitted()
	{
		// Aurelia (1) takes Dunmere's (4) 2 L: 4 L a month are covered now (3 + 2).
		open();
		LeagueOilManager.requestToggleOilSiphon(1, 4);
		click("Teklifi Kaldir", 0);
		for (int i = 0; i < 3; i++)
		{
			click("+", 1);
		}
		click("Teklifi Guncelle", 0);
		assertEquals(4, LeagueResourceMarketManager.getOffer(1).oilPerMonth);
		// Dunmere's own offer covers nothing: bought, it is refused and taken off the market.
		LeagueResourceMarketManager.handleHiddenCommand(LeagueResourceMarketManager.HIDDEN_PREFIX + "OFFER;4;1;2;10");
		Game.menuManager.rebuildInGame_GoodsMarketResource();
		click("Al", 0);
		assertNull(LeagueResourceMarketManager.getContract(1, 4));
		assertNull(LeagueResourceMarketManager.getOffer(4));

		// Estria (5) buys Aurelia's 4 L: a new offer of 2 L is refused, of 1 L (5 in all) published.
		LeagueResourceMarketManager.handleHiddenCommand(LeagueResourceMarketManager.HIDDEN_PREFIX + "BUY;5;1");
		assertNotNull(LeagueResourceMarketManager.getContract(5, 1));
		click("Teklifi Kaldir", 0);
		click("+", 1);
		click("Teklifi Guncelle", 0);
		assertNull(LeagueResourceMarketManager.getOffer(1));
		click("Teklifi Kaldir", 0);
		click("Teklifi Guncelle", 0);
		assertEquals(1, LeagueResourceMarketManager.getOffer(1).oilPerMonth);
		LeagueOilManager.requestToggleOilSiphon(1, 4);
		LeagueResourceMarketManager.clearData();
	}
}
