/*
 * Drives the peace treaty screen as Borvia for its war with Calder. Each test opens the screen
 * through the top bar's Wars menu and the war's row, then presses buttons by calling actionElement
 * directly. Results are checked on the player's PeaceTreaty, which treaty() reads fresh each time.
 * fScoreTotal is the budget and fScore what is left. Each demand subtracts its cost and undoing it
 * refunds the cost. A demand costing more than is left is refused with the score unchanged.
 * Enforcing needs two presses and moves provinces, subjects and gold, then ends the war.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.province.ProvinceTouchExtraAction;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonIcon;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The peace treaty screen on the scenario's war: Borvia and Estria against Calder and its
 * vassal Glenmark. Calder holds Farhollow, a core of Farlund (a civilization without provinces).
 */
class PeaceTreatyScreenTest
{
	/**
	 * Civilization IDs of the test scenario, also used as the ids of the target, recipient,
	 * subject transfer and liberation buttons.
	 */
	private static final int BORVIA = 2, CALDER = 3, ESTRIA = 5, FARLUND = 6, GLENMARK = 7;
	/**
	 * Province IDs of the test scenario, also used as the ids of the Peace_DemandProvince buttons.
	 */
	private static final int BORHOLD = 10, FARHOLLOW = 14, CALDER_CITY = 15, CALDPORT = 20, GLENHOLM = 17;

	/** New game as Borvia; the top bar's Wars button, then the war's row, open the peace screen. */
	private static InGame_Peace openPeace()
	{
		TestGame.newGame(BORVIA);
		Menu topBar = Game.menuManager.getMenus().get(0);
		TestGame.click(topBar, TestGame.find(topBar, Game.lang.get("Wars"), 0), 0);
		Menu wars = Game.menuManager.getMenus().get(Game.menuManager.IN_GAME_WARS);
		assertTrue(wars.getVisible());
		TestGame.click(wars, TestGame.find(wars, "Borvia vs Calder", 0), 0);
		return peaceMenu();
	}

	private static InGame_Peace peaceMenu()
	{
		Menu menu = Game.menuManager.getMenus().get(Game.menuManager.IN_GAME_PEACE);
		// Fails unless the peace slot holds a visible InGame_Peace, so every step afterwards knows
		// the screen is still open.
		assertTrue(menu instanceof InGame_Peace && menu.getVisible());
		return (InGame_Peace)menu;
	}

	/** The element of that class (and id, when id >= 0) on the peace screen. */
	private static MenuElement element(Menu menu, Class<?> type, int id)
	{
		for (MenuElement element : TestGame.elements(menu))
		{
			// With id < 0 the first element of that class in element order is returned. Otherwise
			// its getCurrent value must equal the id.
			if (type.isInstance(element) && (id < 0 || element.getCurrent() == id))
			{
				return element;
			}
		}
		// Throws instead of returning null, so a missing button fails with its class and id.
		throw new AssertionError(type.getName() + " " + id);
	}

	private static PeaceTreaty treaty()
	{
		return Game.player.peaceTreaty;
	}

	@Test
	void openFromTheWarsListPickTargetAndRecipient()
	{
		InGame_Peace peace = openPeace();
		assertEquals(CALDER, peace.iCivID);
		// The war's row opens with Calder as the target and Borvia as recipient. Caldport is
		// marked to take, but Borvia's own Borhold is not.
		assertEquals(CALDER, treaty().currentDemandTargetCivID);
		assertEquals(BORVIA, treaty().getDemandRecipientCivID());
		assertEquals(Game.mapModes.MODE_PEACE_VIEW, Game.mapModes.iActiveMapModeID);
		assertTrue(Game.getProvince(CALDPORT).peaceTreatyIsToTake);
		assertFalse(Game.getProvince(BORHOLD).peaceTreatyIsToTake);

		// Changing the target moves the takeable marks to Glenmark's provinces. The menu is
		// fetched again and its iCivID follows the target.
		element(peace, Peace_ChooseTarget.class, GLENMARK).actionElement();
		peace = peaceMenu();
		assertEquals(GLENMARK, peace.iCivID);
		assertEquals(GLENMARK, treaty().currentDemandTargetCivID);
		assertTrue(Game.getProvince(GLENHOLM).peaceTreatyIsToTake);
		assertFalse(Game.getProvince(CALDPORT).peaceTreatyIsToTake);

		element(peace, Peace_ChooseRecipient.class, ESTRIA).actionElement();
		assertEquals(ESTRIA, treaty().getDemandRecipientCivID());
		// The chosen recipient's button shows as hovered.
		assertTrue(element(peaceMenu(), Peace_ChooseRecipient.class, ESTRIA).getIsHovered());
	}

	@Test
	void demandsToggleCostScoreAndAreRefused()
	{
		InGame_Peace peace = openPeace();
		float total = treaty().fScoreTotal;
		assertTrue(total > 0);

		element(peace, Peace_DemandGoldMore.class, -1).actionElement();
		assertEquals(1, treaty().demandGold);
		// One gold step costs getScore_DemandGold, and the less button gives back exactly that
		// amount.
		assertEquals(total - treaty().getScore_DemandGold(), treaty().fScore, 0.01f);
		element(peace, Peace_DemandGoldLess.class, -1).actionElement();
		assertEquals(0, treaty().demandGold);
		assertEquals(total, treaty().fScore, 0.01f);

		Class<?>[] buttons = {Peace_DemandWarReparations.class, Peace_DemandVassalization.class, Peace_DemandGovernmentChange.class, Peace_DemandReligionConversion.class, Peace_DemandHumiliate.class, Peace_DemandMilitaryAccess.class};
		// Each demand is a toggle. The first press shows it hovered and lowers the score, and the
		// second press brings the score back to the exact total.
		for (Class<?> button : buttons)
		{
			MenuElement demand = element(peace, button, -1);
			demand.actionElement();
			assertTrue(demand.getIsHovered(), button.getName());
			assertTrue(treaty().fScore < total, button.getName());
			demand.actionElement();
			assertFalse(demand.getIsHovered(), button.getName());
			assertEquals(total, treaty().fScore, 0.01f);
		}

		element(peace, Peace_DemandProvince.class, CALDPORT).actionElement();
		assertTrue(Game.getProvince(CALDPORT).peaceTreatyIsTaken);
		// A demanded province costs its fProvinceValue.
		assertEquals(total - Game.getProvince(CALDPORT).fProvinceValue, treaty().fScore, 0.01f);

		element(peace, Peace_DemandSubjectTransfer.class, GLENMARK).actionElement();
		assertTrue(treaty().lSubjectTransfer.contains(GLENMARK));

		// Liberating Farlund costs more than is left: refused, until the subject transfer is dropped.
		float left = treaty().fScore;
		// Liberating Farlund costs more than is left after Caldport and the subject transfer, so
		// the press changes neither the list nor the score.
		assertTrue(treaty().getScore_LiberateCiv(CALDER, FARLUND) > left);
		element(peace, Peace_DemandLiberateCiv.class, FARLUND).actionElement();
		assertFalse(treaty().lLiberateCiv.contains(FARLUND));
		assertEquals(left, treaty().fScore, 0.01f);

		// Dropping the subject transfer refunds its cost, and liberation then fits. Calder's core
		// Farhollow joins lProvinces_Liberate.
		element(peace, Peace_DemandSubjectTransfer.class, GLENMARK).actionElement();
		assertFalse(treaty().lSubjectTransfer.contains(GLENMARK));
		element(peace, Peace_DemandLiberateCiv.class, FARLUND).actionElement();
		assertTrue(treaty().lLiberateCiv.contains(FARLUND));
		assertTrue(treaty().lProvinces_Liberate.contains(FARHOLLOW));

		left = treaty().fScore;
		// Vassalization is refused for the same reason once liberation has used the score.
		assertTrue(treaty().getScore_DemandVassalization() > left);
		element(peace, Peace_DemandVassalization.class, -1).actionElement();
		assertFalse(treaty().demandVassalization);
		assertEquals(left, treaty().fScore, 0.01f);
	}

	@Test
	void suggestResetBrushAndMapModes()
	{
		InGame_Peace peace = openPeace();
		// Suggesting fills provinces only with Calder's, all marked taken, and keeps the score at
		// zero or above.
		element(peace, Peace_SuggestProvinces.class, -1).actionElement();
		assertTrue(treaty().getAllDemandedProvincesSize() > 0);
		assertTrue(treaty().fScore >= 0);
		for (int provinceID : treaty().lProvinces)
		{
			assertEquals(CALDER, Game.getProvince(provinceID).getCivID());
			assertTrue(Game.getProvince(provinceID).peaceTreatyIsTaken);
		}

		// Resetting empties every demanded province and gives the whole total back.
		element(peace, Peace_ResetProvinces.class, -1).actionElement();
		assertEquals(0, treaty().getAllDemandedProvincesSize());
		assertEquals(treaty().fScoreTotal, treaty().fScore, 0.01f);
		assertFalse(Game.getProvince(CALDPORT).peaceTreatyIsTaken);

		// The brush: demand, then cancel, then off (a map click takes or drops the province itself).
		MenuElement brush = element(peace, Peace_Brush.class, -1);
		brush.actionElement();
		assertTrue(CFG.brushTool && InGame_Peace.brushModeDemand);
		// In demand mode a second click on a taken province leaves it taken instead of dropping
		// it.
		ProvinceTouchExtraAction.actionUp(CALDPORT);
		ProvinceTouchExtraAction.actionUp(CALDPORT);
		assertTrue(Game.getProvince(CALDPORT).peaceTreatyIsTaken);
		brush.actionElement();
		assertTrue(CFG.brushTool && !InGame_Peace.brushModeDemand);
		// Cancel mode drops the province.
		ProvinceTouchExtraAction.actionUp(CALDPORT);
		assertFalse(Game.getProvince(CALDPORT).peaceTreatyIsTaken);
		brush.actionElement();
		assertFalse(CFG.brushTool);
		// With the brush off, a plain map click toggles the province: taken, then dropped.
		ProvinceTouchExtraAction.actionUp(CALDPORT);
		assertTrue(Game.getProvince(CALDPORT).peaceTreatyIsTaken);
		ProvinceTouchExtraAction.actionUp(CALDPORT);
		assertFalse(Game.getProvince(CALDPORT).peaceTreatyIsTaken);

		Class<?>[] modes = {Peace_MapModeDefault.class, Peace_MapModeVictoryPoints.class, Peace_MapModePopulation.class, Peace_MapModeEconomy.class, Peace_MapModeGoods.class, Peace_MapModeReligion.class};
		// The array index of each button must equal the activeMapModeID it sets. Going from last
		// to first means each press switches away from the mode set by the press before.
		for (int mode = modes.length - 1; mode >= 0; mode--)
		{
			MenuElement button = element(peace, modes[mode], -1);
			button.actionElement();
			assertEquals(mode, peace.activeMapModeID);
			assertTrue(((ButtonIcon)button).isActive());
		}
	}

	@Test
	void enforceMovesProvincesVassalsGoldAndEndsTheWar()
	{
		InGame_Peace peace = openPeace();
		String warKey = treaty().warKey;
		element(peace, Peace_DemandProvince.class, CALDPORT).actionElement();
		element(peace, Peace_DemandSubjectTransfer.class, GLENMARK).actionElement();
		element(peace, Peace_DemandGoldMore.class, -1).actionElement();
		element(peace, Peace_DemandGoldMore.class, -1).actionElement();
		assertEquals(2, treaty().demandGold);
		// Read before enforcing. The checks expect exactly this amount to move from Calder to
		// Borvia.
		float gold = treaty().getGold_PerDemand();
		float borviaGold = Game.getCiv(BORVIA).fGold, calderGold = Game.getCiv(CALDER).fGold;
		assertTrue(gold > 0);

		MenuElement enforce = element(peace, Peace_EnforceDemands.class, -1);
		// The first press leaves the war in place, and only the second press enforces.
		enforce.actionElement();
		assertTrue(WarManager.lWars.containsKey(warKey));
		enforce.actionElement();

		assertEquals(BORVIA, Game.getProvince(CALDPORT).getCivID());
		assertEquals(BORVIA, Game.getCiv(GLENMARK).getPuppetOfCivID());
		assertEquals(borviaGold + gold, Game.getCiv(BORVIA).fGold, 0.01f);
		assertEquals(calderGold - gold, Game.getCiv(CALDER).fGold, 0.01f);
		assertFalse(WarManager.lWars.containsKey(warKey));
		assertFalse(peace.getVisible());
		Menu info = Game.menuManager.getMenus().get(Game.menuManager.IN_GAME_INFO);
		assertTrue(info instanceof InGame_Info && info.getVisible());
		// After enforcement the Wars list shows "None", and the screen gives way to the info menu.
		assertNotNull(TestGame.find(Game.menuManager.getMenus().get(Game.menuManager.IN_GAME_WARS), Game.lang.get("None"), 0));
	}

	@Test
	void aDemandedCoreOfALiberatedCivIsPaidOnceAndLiberated()
	{
		InGame_Peace peace = openPeace();
		element(peace, Peace_DemandProvince.class, FARHOLLOW).actionElement();
		element(peace, Peace_DemandLiberateCiv.class, FARLUND).actionElement();
		// Farhollow is both demanded and freed with Farlund, yet its value is charged only once.
		assertEquals(treaty().fScoreTotal - Game.getProvince(FARHOLLOW).fProvinceValue, treaty().fScore, 0.01f);
		MenuElement enforce = element(peace, Peace_EnforceDemands.class, -1);
		enforce.actionElement();
		enforce.actionElement();
		// The liberated core goes to Farlund, not to the demanding Borvia.
		assertEquals(FARLUND, Game.getProvince(FARHOLLOW).getCivID());
	}

	@Test
	void refusedBeyondTheSharedScoreTenGoldStepsOrAnEndedWar()
	{
		// The score is half the enemies' province value, 30.5, for both targets. Ten gold steps from
		// Calder (41) cost 12.3, an eleventh is refused; then Calder city (20) is too much, Caldport (11) not.
		InGame_Peace peace = openPeace();
		// Eleven presses: ten cost 12.3 and the eleventh is refused.
		for (int i = 0; i < 11; i++)
		{
			element(peace, Peace_DemandGoldMore.class, -1).actionElement();
		}
		assertEquals(10, treaty().demandGold);
		// Of 18.2 left, Borhold is Borvia's own, Calder city at 20 costs too much, and Caldport at
		// 11 fits, leaving 7.2.
		ProvinceTouchExtraAction.actionUp(BORHOLD);
		ProvinceTouchExtraAction.actionUp(CALDER_CITY);
		ProvinceTouchExtraAction.actionUp(CALDPORT);
		assertFalse(Game.getProvince(BORHOLD).peaceTreatyIsTaken || Game.getProvince(CALDER_CITY).peaceTreatyIsTaken);
		assertTrue(Game.getProvince(CALDPORT).peaceTreatyIsTaken);

		// From Glenmark one gold step (0.6) leaves 6.6: Glenholm (8) is refused.
		element(peace, Peace_ChooseTarget.class, GLENMARK).actionElement();
		peace = peaceMenu();
		element(peace, Peace_DemandGoldMore.class, -1).actionElement();
		ProvinceTouchExtraAction.actionUp(GLENHOLM);
		assertFalse(Game.getProvince(GLENHOLM).peaceTreatyIsTaken);
		// The score is shared by both targets: 30.5 − 12.3 − 11 − 0.6 = 6.6, which is less than
		// Glenholm's 8.
		assertEquals(30.5f - 12.3f - 11 - 0.6f, treaty().fScore, 0.01f);

		// The war ended meanwhile: enforcing changes nothing.
		WarManager.endWar(treaty().warKey);
		// Two presses after the war has ended leave Caldport with Calder and the screen open.
		MenuElement enforce = element(peace, Peace_EnforceDemands.class, -1);
		enforce.actionElement();
		enforce.actionElement();
		assertEquals(CALDER, Game.getProvince(CALDPORT).getCivID());
		assertTrue(peace.getVisible());
	}
}
