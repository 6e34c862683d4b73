package aoc.kingdoms.lukasz.spy;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.league.LeagueTestGame;
import aoc.kingdoms.lukasz.map.Ruler;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_SendSpy;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A spy sent from another civilization's panel learns its army or assassinates its ruler, unless a bodyguard stops it. */
class SendSpyTest
{
	/** From Borvia's panel (a right click on its province 10): send a spy, assassinate the ruler. */
	private static void assassinate()
	{
		spy("Liderine suikast");
	}

	private static void spy(String action)
	{
		LeagueTestGame.rightClickProvince(10);
		Menu panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		TestGame.click(panel, LeagueTestGame.find(panel, Game.lang.get("SendSpy"), 0), 0);
		Menu spy = LeagueTestGame.menu(Game.menuManager.IN_GAME_POP_UP);
		assertTrue(spy instanceof InGame_SendSpy && spy.getVisible());
		TestGame.click(spy, LeagueTestGame.find(spy, action, 0), 0);
		// The death and the successor's sync run as game tasks.
		KingdomsGame.update();
		KingdomsGame.update();
	}

	@Test
	void theRulerDiesAndASuccessorTakesOverUnlessABodyguardBlocksIt()
	{
		TestGame.newGame(1);
		Civilization player = Game.getCiv(1), target = Game.getCiv(2);
		// Four tokens from claimed missions.
		for (String mission : new String[] {"capital_5", "supreme_build_3", "nuclear_2", "research_150"})
		{
			player.eventsDataVariables.addVariable("spyMissionClaimed_" + mission);
		}
		Ruler ruler = target.ruler;
		assassinate();
		assertNotNull(target.ruler);
		assertNotSame(ruler, target.ruler);
		assertEquals(2, InGame_SendSpy.getSpentSpyTokens());

		// Borvia hires a bodyguard (its purchase reaches the host): the attempt is blocked, the tokens are spent.
		InGame_SendSpy.addBodyguard(2);
		ruler = target.ruler;
		assassinate();
		assertSame(ruler, target.ruler);
		assertEquals(4, InGame_SendSpy.getSpentSpyTokens());
	}

	@Test
	void aLearnedArmyShowsItsSizeUnderFogOfWar()
	{
		TestGame.newGame(1);
		Game.getCiv(1).eventsDataVariables.addVariable("spyMissionClaimed_capital_5");
		Game.FOG_OF_WAR = true;
		try
		{
			spy("Ordusunu");
			// A right click on Borvik selects Borvia's army there: the panel and its chip show its size.
			LeagueTestGame.rightClickProvince(9);
			String size = CFG.getNumberWithSpaces(Game.getProvince(9).getArmy(0).iArmy + "");
			assertNotNull(LeagueTestGame.find(LeagueTestGame.menu(Game.menuManager.IN_GAME_PROVINCE_ARMY), "Borvik: " + size, 0));
			assertNotNull(LeagueTestGame.find(LeagueTestGame.menu(Game.menuManager.IN_GAME_PROVINCE_ARMY_BAR), size, 0));
		}
		finally
		{
			Game.FOG_OF_WAR = false;
		}
	}
}
