/*
 * Drives the new-navy flow the way a player would, through menu elements and map clicks, and
 * checks the game state after each step. The ships element of in-game menu 0 opens recruiting, and
 * `InGame_RecruitNavy.actionCreateNewArmy` switches it to new-army mode. Each click on the naval
 * unit button adds a regiment. Menu element 2 then sets the province-choosing map mode. Clicking
 * port 7 fills in the battlefield preview. Confirming the order adds a key to `lCreateNewArmy`.
 * Turns are then run until recruiting ends, and the naval division with that key is looked up in
 * the port.
 */
package aoc.kingdoms.lukasz.navy;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonNavalUnit_NewArmy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy_NewArmy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy_NewArmy_Battlefield;

import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A new navy of two ships, stationed in a port chosen on the map, is created there. */
class NewNavyTest
{
	@Test
	void aNewNavyIsCreatedInTheChosenPort()
	{
		NavyTestGame.newGame();
		Civilization civ = Game.getCiv(1);
		TestGame.find(NavyTestGame.inGameMenu(0), e -> e instanceof aoc.kingdoms.lukasz.menu_element.textStatic.TextTop_Ships).actionElement();
		InGame_RecruitNavy.actionCreateNewArmy();
		assertTrue(Game.menuManager.inCreateNewArmy);

		Menu newArmy = NavyTestGame.inGameMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY);
		MenuElement galley = TestGame.find(newArmy, e -> e instanceof ButtonNavalUnit_NewArmy);
		galley.actionElement();
		// Each click adds one regiment, so two clicks give `iRegiments` 2.
		galley.actionElement();
		assertEquals(2, InGame_RecruitNavy_NewArmy.iRegiments);

		// The test depends on element order: index 2 of this menu is the one that switches to
		// province choosing.
		newArmy.getMenuElement(2).actionElement();
		assertEquals(Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE, Game.mapModes.iActiveMapModeID);
		NavyTestGame.clickProvince(7, 0);
		assertEquals(7, InGame_RecruitNavy_NewArmy.iProvinceID);
		assertTrue(NavyTestGame.inGameMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD).getVisible());
		assertEquals(2, InGame_RecruitNavy_NewArmy_Battlefield.armyDivision.iArmyRegimentSize);

		Set<String> keys = new HashSet<>(civ.lCreateNewArmy.keySet());
		assertTrue(InGame_RecruitNavy_NewArmy.actionCreateNewArmy());
		String key = null;
		for (String k : civ.lCreateNewArmy.keySet())
		{
			// Keys are compared with the snapshot taken before confirming, so the key missing from
			// the snapshot is the order just added. If there is no new key, `key` stays null and
			// the next assertion fails.
			key = keys.contains(k) ? key : k;
		}
		assertEquals(7, civ.lCreateNewArmy.get(key));

		// The 100-turn cap ends the loop even if recruiting never empties; a navy that never
		// arrives then fails `assertNotNull`.
		for (int i = 0; i < 100 && !civ.lArmyRecruit.isEmpty(); i++)
		{
			Game_Calendar.nextTurn();
		}
		ArmyDivision navy = Game.getProvince(7).getArmy(key);
		assertNotNull(navy);
		assertEquals(2, navy.iArmyRegimentSize);
		assertTrue(NavalArmyManager.isNavalArmyDivision(7, key));
	}
}
