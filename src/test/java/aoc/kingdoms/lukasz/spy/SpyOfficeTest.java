package aoc.kingdoms.lukasz.spy;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.league.LeagueTestGame;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_Court_SpySystem;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_SendSpy;

import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The spy office of the court: tokens from missions, a bodyguard, a detective agency and its reports. */
class SpyOfficeTest
{
	private static Menu court()
	{
		return LeagueTestGame.menu(Game.menuManager.IN_GAME_COURT);
	}

	private static void click(String text)
	{
		TestGame.click(court(), LeagueTestGame.find(court(), text, 0), 0);
	}

	/** The court button of the top bar: a click closes an open court, the next opens it on the missions. */
	private static void openCourt()
	{
		Menu topBar = Game.menuManager.getMenus().get(0);
		if (Game.menuManager.getVisibleInGame_Court())
		{
			TestGame.click(topBar, LeagueTestGame.find(topBar, Game.lang.get("Court"), 0), 0);
		}
		TestGame.click(topBar, LeagueTestGame.find(topBar, Game.lang.get("Court"), 0), 0);
	}

	@Test
	void missionsGiveTokensThatBuyABodyguardAndAnAgencyWhichReports()
	{
		// Aurelia (1) starts with its capital at level 5, a supreme court at level 3 and a nuclear reactor at level 2.
		TestGame.newGame(1);
		Civilization civ = Game.getCiv(1);
		openCourt();
		assertTrue(court() instanceof InGame_Court_SpySystem && court().getVisible());
		click("Başkenti 5. seviyeye yükselt");
		click("3. seviye yüce mahkeme inşa et");
		assertTrue(civ.eventsDataVariables.hasVariable("spyMissionClaimed_capital_5"));

		click("Savunma Bürosu");
		click("Özel koruma kirala");
		assertTrue(InGame_SendSpy.hasBodyguard(1));
		// No tokens left for the agency.
		click("Hafiye teşkilatı");
		assertFalse(InGame_SendSpy.hasAgency(1));

		civ.fResearchPerMonth = 150;
		civ.iNuclearReactorLevel = 4;
		openCourt();
		click("2. seviye nükleer santral inşa et");
		click("4. seviye nükleer santral inşa et");
		click("Aylık 150 araştırmaya sahip ol");
		click("Savunma Bürosu");
		click("Hafiye teşkilatı");
		assertTrue(InGame_SendSpy.hasAgency(1));

		// Borvia (2) learns Aurelia's army (its request reaches the host, here the player): the agency reports it.
		ByteBuffer request = ByteBuffer.allocate(12);
		request.putInt(2).putInt(1).putInt(0).flip();
		InGame_SendSpy.readSpyActionRequestHost(request);
		openCourt();
		click("Savunma Bürosu");
		assertNotNull(LeagueTestGame.find(court(), "Rapor:" + Game.getCiv(2).getCivName(), 0));
	}
}
