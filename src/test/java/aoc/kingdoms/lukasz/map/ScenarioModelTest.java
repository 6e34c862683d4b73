package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The scenario the jobs run on, and the model rules the nuke and spy jobs pass through. */
class ScenarioModelTest
{
	@Test
	void scenarioLoadsWithEveryPartTheJobsNeed()
	{
		TestGame.start();
		Game.mapScenarios.loadScenario(0);

		assertEquals(0, Game.getCiv(0).iCivID);
		assertEquals(1, Game.getCiv(4).getPuppetOfCivID());
		assertEquals(1, Game.getCiv(1).diplomacy.iVassalsSize);
		assertTrue(Game.getProvince(8).buildingBuilt(BuildingsManager.BUILDING_OIL, 0));
		assertEquals(ResourcesManager.RESOURCE_OIL, Game.getProvince(8).getResourceID());
		assertNotNull(WarManager.getWarKey(2, 3));
		assertTrue(NavalArmyManager.isCoastalOrSeaProvince(6));
		assertTrue(Game.getProvince(0).getSeaProvince());
		for (int i = 0; i < Game.getCivsSize(); i++)
		{
			assertNotNull(Game.getCiv(i).civData4);
		}
	}

	@Test
	void atomicBombAndAssassination()
	{
		TestGame.start();
		Game.mapScenarios.loadScenario(0);
		Game.player.iCivID = 1;
		NewGame.play();
		Civilization civ = Game.getCiv(1);
		Province province = Game.getProvince(15);
		int nukes = civ.getNukes(), population = province.getPopulationTotal();

		Game.dropAtomicBomb(1, 15);
		assertEquals(nukes - 1, civ.getNukes());
		assertTrue(province.getPopulationTotal() < population);

		Ruler ruler = Game.getCiv(3).ruler;
		RulersManager.deathOfRuler(3);
		assertNotSame(ruler, Game.getCiv(3).ruler);
	}
}
