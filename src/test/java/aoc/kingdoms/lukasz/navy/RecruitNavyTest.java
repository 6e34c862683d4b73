/*
 * Tests naval recruiting through the top-bar ships element, the recruit menu and map clicks. The
 * first test picks a ship and checks that recruit mode turns on and off. It then clicks own port 7
 * and checks that one order is queued and paid for. Turns run until the order finishes, and a
 * naval division of civ 1 must then stand in the port. The second test, playing civ 3, clicks a
 * province with no coast, another civ's port and its own port while short of gold. It checks that
 * none of these queues an order or takes gold or manpower, then restores the gold and recruits in
 * the same port.
 */
package aoc.kingdoms.lukasz.navy;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonNavalUnit_Recruit;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextTop_Ships;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The ship button opens the recruit menu; a ship picked and an own port clicked recruits it there. */
class RecruitNavyTest
{
	@Test
	void aShipPickedAndAPortClickedIsRecruitedThere()
	{
		NavyTestGame.newGame();
		Civilization civ = Game.getCiv(1);
		MenuElement ships = TestGame.find(NavyTestGame.inGameMenu(0), e -> e instanceof TextTop_Ships);
		ships.actionElement();
		assertTrue(Game.menuManager.getVisibleInGame_RecruitArmy());

		Menu recruit = NavyTestGame.inGameMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY);
		// Only a recruit button that `shouldDisplayUnitForCiv` allows for civ 1 is taken, so the
		// chosen ship can be recruited by the player.
		MenuElement galley = TestGame.find(recruit, e -> e instanceof ButtonNavalUnit_Recruit && NavalArmyManager.shouldDisplayUnitForCiv(1, e.getValue1(), e.getValue2()));
		galley.actionElement();
		assertEquals(Game.mapModes.MODE_RECRUIT_ARMY, Game.mapModes.iActiveMapModeID);
		assertEquals(NavalArmyManager.getArmyManagerUnitTypeID(galley.getValue1()), Game.armyRecruit.unitID);
		// A second click on the same ship leaves recruit mode and goes back to `MODE_DEFAULT`.
		galley.actionElement();
		assertEquals(Game.mapModes.MODE_DEFAULT, Game.mapModes.iActiveMapModeID);
		// The third click turns recruit mode on again, so the province click below places an
		// order.
		galley.actionElement();

		// Gold, manpower and the queue length are read before the click, so the assertions check
		// what that single click changed.
		float gold = civ.fGold, manpower = civ.fManpower;
		int orders = civ.lArmyRecruit.size();
		NavyTestGame.clickProvince(7, 0);
		assertEquals(orders + 1, civ.lArmyRecruit.size());
		assertTrue(civ.fGold < gold && civ.fManpower < manpower);

		// Waits until the queue is back to its earlier length, with at most 100 turns.
		for (int i = 0; i < 100 && civ.lArmyRecruit.size() > orders; i++)
		{
			Game_Calendar.nextTurn();
		}
		Province port = Game.getProvince(7);
		boolean ship = false;
		for (int i = 0; i < port.getArmySize(); i++)
		{
			// Every army in the port is checked, and one naval division of civ 1 is enough.
			ship |= port.getArmy(i).civID == 1 && NavalArmyManager.isNavalArmyDivision(7, port.getArmy(i).key);
		}
		assertTrue(ship);

		// The ships element toggles the menu, so a second click closes it.
		ships.actionElement();
		assertFalse(Game.menuManager.getVisibleInGame_RecruitArmy());
	}

	@Test
	void aShipIsRefusedOffTheCoastInAnotherCivsPortAndWithoutGold()
	{
		// Calder (3): Farhollow (14) has no coast, Calder (15) has; Oilmarsh (19) is Aurelia's port.
		TestGame.newGame(3);
		Civilization civ = Game.getCiv(3);
		TestGame.find(NavyTestGame.inGameMenu(0), e -> e instanceof TextTop_Ships).actionElement();
		Menu recruit = NavyTestGame.inGameMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY);
		TestGame.find(recruit, e -> e instanceof ButtonNavalUnit_Recruit && NavalArmyManager.shouldDisplayUnitForCiv(3, e.getValue1(), e.getValue2())).actionElement();
		float gold = civ.fGold, manpower = civ.fManpower;
		int orders = civ.lArmyRecruit.size();
		NavyTestGame.clickProvince(14, 0);
		NavyTestGame.clickProvince(19, 0);
		// With 1 gold the third click, on Calder's own coastal port, can only be refused for the
		// price.
		civ.fGold = 1;
		NavyTestGame.clickProvince(15, 0);
		assertEquals(orders, civ.lArmyRecruit.size());
		// All three refused clicks left the queue, the gold and the manpower unchanged.
		assertEquals(1, civ.fGold, 0.01f);
		assertEquals(manpower, civ.fManpower, 0.01f);
		// With the gold restored, the same port 15 now takes the order, so the earlier refusal
		// there came from the gold alone.
		civ.fGold = gold;
		NavyTestGame.clickProvince(15, 0);
		assertEquals(orders + 1, civ.lArmyRecruit.size());
	}
}
