/*
 * Covers a lord's hold over its vassal's oil. Right-clicking province 13 opens the panel of its
 * owner, the vassal Dunmere. From there the lord starts a siphon: for one month the vassal's
 * output is added to the lord's oil while the vassal's stock stays put. The lord then stops the
 * siphon and orders an oil building in the vassal's province, paid only from the lord's gold. A
 * second test sells the vassal to another civilization and buys it back, and checks that the
 * siphon is no longer active.
 */
package aoc.kingdoms.lukasz.league;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SellVassal;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** From its vassal's panel the lord takes the vassal's oil, and builds an oil building there. */
class VassalOilTest
{
	@Test
	void theLordSiphonsItsVassalsOilAndBuildsItAnOilBuilding()
	{
		// Aurelia (1) has a refinery (3 L); its vassal Dunmere (4) a rig (2 L) in Dunport and oil without a rig in Dunmere (13).
		TestGame.newGame(1);
		Civilization lord = Game.getCiv(1), vassal = Game.getCiv(4);
		LeagueTestGame.rightClickProvince(13);
		// The panel belongs to the owner of the clicked province, so civ 4, not the player, must
		// be the active one before its buttons are searched.
		assertEquals(4, InGame_Civ.iActiveCivID);
		Menu panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		assertTrue(panel.getVisible());

		TestGame.click(panel, LeagueTestGame.find(panel, Game.lang.get("OilSiphonStart"), 0), 0);
		assertTrue(LeagueOilManager.isOilSiphonActive(1, 4));
		// Stocks are read just before the month passes. The lord should gain its own 3 L plus the
		// vassal's 2 L, and the vassal nothing.
		int lordOil = lord.civData4.o, vassalOil = vassal.civData4.o;
		LeagueTestGame.nextMonth();
		assertEquals(lordOil + 3 + 2, lord.civData4.o);
		assertEquals(vassalOil, vassal.civData4.o);

		// The panel is fetched again from its slot after the month rather than reused, so the
		// button search runs on whatever menu the slot holds now.
		panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		TestGame.click(panel, LeagueTestGame.find(panel, Game.lang.get("OilSiphonStop"), 0), 0);
		assertFalse(LeagueOilManager.isOilSiphonActive(1, 4));

		float lordGold = lord.fGold, vassalGold = vassal.fGold;
		// The cost is taken before the click for builder civ 1 in province 13, so the gold check
		// after it compares against the exact price charged.
		int cost = Game.getBuildingConstructionCost(1, 13, BuildingsManager.BUILDING_OIL, 0);
		panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		TestGame.click(panel, LeagueTestGame.find(panel, Game.lang.get("BuildOilBuilding"), 0), 0);
		assertTrue(Game.getProvince(13).isUnderConstruction(BuildingsManager.BUILDING_OIL, 0));
		assertEquals(lordGold - cost, lord.fGold, 0.01f);
		assertEquals(vassalGold, vassal.fGold, 0.01f);
	}

	@Test
	void aVassalSoldAndBoughtBackKeepsItsOil()
	{
		TestGame.newGame(1);
		// The siphon is switched on directly rather than through the panel. The vassal then goes
		// from 1 to 2 and back from 2 to 1, and the assertions show it ends under its old lord
		// with the siphon off.
		LeagueOilManager.toggleOilSiphon(1, 4);
		M_SellVassal.applySellVassal(1, 2, 4, false);
		M_SellVassal.applySellVassal(2, 1, 4, false);
		assertEquals(1, Game.getCiv(4).getPuppetOfCivID());
		assertFalse(LeagueOilManager.isOilSiphonActive(1, 4));
	}
}
