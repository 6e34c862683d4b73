package aoc.kingdoms.lukasz.navy;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.league.oil.LeagueOilAssets;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyID;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy;
import aoc.kingdoms.lukasz.textures.Images;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The bar over the selected armies boards, unloads, splits, merges, pins, drops and stops them. */
class ProvinceArmyBarTest
{
	private static MenuElement icon(int imageID)
	{
		return TestGame.find(NavyTestGame.inGameMenu(Game.menuManager.IN_GAME_PROVINCE_ARMY_BAR), e -> e.getImageID() == imageID);
	}

	/** A click on the chip of the selected army i, through the bar's menu, with the left (0) or right (1) button. */
	private static void clickChip(int i, int button)
	{
		Menu bar = NavyTestGame.inGameMenu(Game.menuManager.IN_GAME_PROVINCE_ARMY_BAR);
		TestGame.click(bar, TestGame.find(bar, e -> e instanceof ButtonArmyID && e.getCurrent() == i), button);
	}

	private static int armiesOfAurelia(Province province)
	{
		int n = 0;
		for (int i = 0; i < province.getArmySize(); i++)
		{
			n += province.getArmy(i).civID == 1 ? 1 : 0;
		}
		return n;
	}

	@Test
	void theBarActsOnTheSelectedArmies()
	{
		NavyTestGame.newGame();
		Province port = Game.getProvince(6);
		Game.getCiv(1).addRegiment(6, null, new ArmyRegiment(NavalArmyManager.getArmyManagerUnitTypeID(0), 0));
		assertEquals(2, armiesOfAurelia(port));

		// Right click: both armies selected, the panel and its bar open.
		NavyTestGame.clickProvince(6, 1);
		assertEquals(2, Game.activeArmySize);
		assertTrue(Game.menuManager.getVisibleInGame_ProvinceArmy());

		// Board the land army on the ship, then unload it in the port.
		icon(LeagueOilAssets.getOilBarImage()).actionElement();
		assertEquals(1, armiesOfAurelia(port));
		assertTrue(NavalArmyManager.isNavalArmyDivision(6, InGame_ProvinceArmy.key));
		icon(LeagueOilAssets.getOilBarImage()).actionElement();
		assertEquals(2, armiesOfAurelia(port));
		assertFalse(NavalArmyManager.isNavalArmyDivision(6, InGame_ProvinceArmy.key));

		// Split the land army, select all three; a click on a chip makes its army the active one, a
		// right click on the ship's chip drops it; merge the two halves.
		icon(Game_Calendar.IMG_MANPOWER_SPLIT).actionElement();
		assertEquals(3, armiesOfAurelia(port));
		NavyTestGame.clickProvince(6, 1);
		assertEquals(3, Game.activeArmySize);
		clickChip(2, 0);
		assertEquals(2, InGame_ProvinceArmy.iActiveID);
		for (int i = Game.activeArmySize - 1; i >= 0; i--)
		{
			if (NavalArmyManager.isNavalArmyDivision(6, Game.activeArmy.get(i).key))
			{
				clickChip(i, 1);
			}
		}
		assertEquals(2, Game.activeArmySize);
		assertEquals(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key, InGame_ProvinceArmy.key);
		icon(Game_Calendar.IMG_MANPOWER_MERGE).actionElement();
		assertEquals(2, armiesOfAurelia(port));
		assertEquals(1, Game.activeArmySize);

		// Pin the army; order it away and stop it.
		icon(Images.pin).actionElement();
		assertTrue(Game.player.isPinned(InGame_ProvinceArmy.key));
		NavyTestGame.clickProvince(6, 1);
		icon(Images.frontLine).actionElement();
		NavyTestGame.clickProvince(7, 0);
		assertEquals(2, Game.getCiv(1).lMoves.size());
		icon(Images.movementCancel).actionElement();
		assertTrue(Game.getCiv(1).lMoves.isEmpty());
		Game_Calendar.nextTurn();
		assertEquals(2, armiesOfAurelia(port));

		// One army: a right click on another province orders it there, Stop stops it, and ordered
		// again it moves.
		clickChip(0, 1);
		NavyTestGame.clickProvince(7, 1);
		assertEquals(1, Game.getCiv(1).lMoves.size());
		icon(Images.movementCancel).actionElement();
		Game_Calendar.nextTurn();
		assertEquals(2, armiesOfAurelia(port));
		NavyTestGame.clickProvince(7, 1);
		Game_Calendar.nextTurn();
		assertEquals(1, armiesOfAurelia(port));
		assertEquals(7, Game.activeArmy.get(0).iProvinceID);

		// Reorganize and disband open their menus, one closing the other.
		icon(Game_Calendar.IMG_MANPOWER_REORGANIZE).actionElement();
		assertTrue(Game.menuManager.getVisibleInGame_ReorganizeUnits());
		icon(Game_Calendar.IMG_MANPOWER_DISBAND).actionElement();
		assertTrue(Game.menuManager.getVisibleInGame_DisbandArmy());
		assertFalse(Game.menuManager.getVisibleInGame_ReorganizeUnits());
	}
}
