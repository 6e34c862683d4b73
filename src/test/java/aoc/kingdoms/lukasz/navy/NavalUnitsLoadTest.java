package aoc.kingdoms.lukasz.navy;

import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The naval units load from game/navalunits and join the unit types right after the land units. */
class NavalUnitsLoadTest
{
	@Test
	void navalUnitsJoinTheArmyUnitTypesAfterTheLandUnits()
	{
		NavyTestGame.newGame();
		// Loaded with the scenario, before any navy menu asks for them.
		assertTrue(NavalArmyManager.loaded);
		assertTrue(NavalArmyManager.iUnitsTypesSize > 0);
		assertEquals(NavalArmyManager.iUnitsTypesSize, NavalArmyManager.armyManagerUnitTypeIDs.size());
		int landTypes = ArmyManager.lUnitsTypes.size() - NavalArmyManager.iUnitsTypesSize;
		int shipType = NavalArmyManager.getArmyManagerUnitTypeID(0);
		assertEquals(landTypes, shipType);
		assertEquals(NavalArmyManager.lArmy.get(0).get(0).Name, ArmyManager.lArmy.get(shipType).get(0).Name);
		assertEquals(NavalArmyManager.lArmy.get(0).get(0).Cost, ArmyManager.lArmy.get(shipType).get(0).Cost);
		assertTrue(NavalArmyManager.isMappedNavalUnitType(shipType));
		assertFalse(NavalArmyManager.isMappedNavalUnitType(0));

		// A new game loads the same types under the same ids.
		NavyTestGame.newGame();
		assertEquals(shipType, NavalArmyManager.getArmyManagerUnitTypeID(0));
		assertEquals(landTypes + NavalArmyManager.iUnitsTypesSize, ArmyManager.lUnitsTypes.size());
	}
}
