/*
 * Reads a scenario JSON into ScenarioData, with unknown fields ignored, and rebuilds the model in
 * a fixed order: unit tables, civilizations, provinces, then links between provinces, capitals and
 * lords, wars, armies, derived values, and finally a reset of player and session state.
 * Civilizations and provinces take their array index as their id, so references in the file are
 * indices into those arrays. Later steps depend on earlier ones, because capitals need owners,
 * armies need unit tables and income needs armies.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;

import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a scenario (game/scenarios/TAG/Scenario.json) into the model: civilizations (0 = no
 * civilization), provinces with their neighbours and place on the plain map, vassals, wars and armies.
 */
public class ScenarioLoader
{
	public static class ScenarioData
	{
		public String Name;
		/**
		 * The start date is copied into the static startYear, startMonth and startDay fields when
		 * loading.
		 */
		public int StartYear = 1850, StartMonth = 0, StartDay = 1;
		public CivData[] Civs;
		public ProvinceData[] Provinces;
		public WarData[] Wars;
		public ArmyData[] Armies;
	}

	public static class CivData
	{
		public String Tag, Name;
		/**
		 * Indices 0..2 are read as red, green and blue; grey is used when the file omits the
		 * colour.
		 */
		public int[] Color = {128, 128, 128};
		/**
		 * -1 means no capital. The loader then picks the most populous owned province.
		 */
		public int Capital = -1;
		public float Gold;
		public float Manpower;
		public int Nukes;
		public int Oil;
		/**
		 * Values of 0 or below, and the civilization's own index, leave it independent.
		 */
		public int Lord = -1;
		public int Religion, Ideology, Rank;
		public int CapitalLevel = 1, SupremeCourtLevel = 0, NuclearReactorLevel = 0;
		public int[] Techs = {};
	}

	public static class ProvinceData
	{
		public String Name;
		public boolean Sea;
		public int Civ;
		/**
		 * Empty defaults make the loops run zero times when a field is missing.
		 */
		public int[] Cores = {};
		public int Population;
		public float Economy;
		public int Resource = -1;
		/** Pairs: building type, level. */
		public int[] Buildings = {};
		public int Religion;
		public int X, Y, Size;
		public int[] Neighbours = {};
	}

	public static class WarData
	{
		public int[] Aggressors = {};
		public int[] Defenders = {};
	}

	public static class ArmyData
	{
		public int Civ, Province;
		/** Pairs: unit type, tier. */
		public int[] Regiments = {};
	}

	/** Start date of the loaded scenario (read by the calendar). */
	public static int startYear = 1850, startMonth = 0, startDay = 1;

	/** Loads the scenario Game.scenarioID of the list. */
	public static void load()
	{
		if (Game.mapScenarios.SCENARIOS_SIZE == 0)
		{
			Game.mapScenarios.loadScenariosList();
		}
		// Clamps the index into 0..SCENARIOS_SIZE-1; for example, scenarioID 7 with 3 scenarios
		// loads index 2.
		loadScenario(Game.mapScenarios.lScenarios_TagsList.get(Math.max(0, Math.min(Game.scenarioID, Game.mapScenarios.SCENARIOS_SIZE - 1))));
	}

	public static void loadScenario(String tag)
	{
		Json json = new Json();
		json.setIgnoreUnknownFields(true);
		ScenarioData data = json.fromJson(ScenarioData.class, FileManager.loadFile("game/scenarios/" + tag + "/Scenario.json").readString());
		startYear = data.StartYear;
		startMonth = data.StartMonth;
		startDay = data.StartDay;

		// Must run before the armies are read, since regiments index ArmyManager.lArmy.
		ArmyManager.loadUnits();

		// civilizations
		Game.lCivs = new ArrayList<>();
		for (int i = 0; i < data.Civs.length; i++)
		{
			CivData c = data.Civs[i];
			// The civilization id is the array index, so the first entry becomes civilization 0.
			Civilization civ = new Civilization(i, c.Tag, Game.lang.get(c.Name));
			civ.iR = c.Color[0];
			civ.iG = c.Color[1];
			civ.iB = c.Color[2];
			civ.fGold = c.Gold;
			civ.fManpower = c.Manpower;
			civ.setNukes(c.Nukes);
			civ.civData4.o = c.Oil;
			civ.setReligionID(c.Religion);
			civ.setIdeologyID(c.Ideology);
			civ.iCivRankID = c.Rank;
			civ.iCapitalLevel = c.CapitalLevel;
			civ.iSupremeCourtLevel = c.SupremeCourtLevel;
			civ.iNuclearReactorLevel = c.NuclearReactorLevel;
			for (int t : c.Techs)
			{
				civ.addTechResearched(t);
			}
			Game.lCivs.add(civ);
		}
		Game.iCivsSize = Game.lCivs.size();

		// provinces
		Game.lProvinces = new ArrayList<>();
		for (int i = 0; i < data.Provinces.length; i++)
		{
			ProvinceData p = data.Provinces[i];
			Province province = new Province(i, Game.lang.get(p.Name), p.Sea);
			province.iPosX = p.X;
			province.iPosY = p.Y;
			province.iSize = p.Size;
			province.iPopulation = p.Population;
			province.fEconomy = p.Economy;
			// For example, a population of 10000 gives 500 manpower.
			province.fManpower = p.Population / 20f;
			province.iReligionID = p.Religion;
			province.setResourceID(p.Resource);
			// Integer division first: a population of 12000 and economy 2.5 give 2 + 2.5 = 4.5.
			// Land provinces are at least 1 and sea provinces 0.
			province.fProvinceValue = p.Sea ? 0 : Math.max(1, p.Population / 5000 + p.Economy);
			Game.lProvinces.add(province);
		}
		Game.iProvincesSize = Game.lProvinces.size();
		// A second pass is needed because a neighbour index may point to a province the first loop
		// had not created yet.
		for (int i = 0; i < data.Provinces.length; i++)
		{
			ProvinceData p = data.Provinces[i];
			Province province = Game.getProvince(i);
			for (int n : p.Neighbours)
			{
				province.addNeighboringProvince(n);
				// Each link is added in both directions, so listing it on one side of the file is
				// enough.
				Game.getProvince(n).addNeighboringProvince(i);
			}
			province.setCivID_LoadScenario(p.Civ);
			for (int core : p.Cores)
			{
				province.addCore(core);
			}
			// b + 1 < length drops an unpaired trailing value.
			for (int b = 0; b + 1 < p.Buildings.length; b += 2)
			{
				province.addBuilding(p.Buildings[b], p.Buildings[b + 1]);
			}
		}
		// Runs only after every neighbour link exists.
		for (int i = 0; i < Game.iProvincesSize; i++)
		{
			Game.getProvince(i).updateNeighboringSeaProvinces();
		}

		// capitals, lords, rulers
		for (int i = 1; i < Game.iCivsSize; i++)
		{
			// Starts at 1, so civilization 0 gets no capital, lord, ruler or advisors.
			CivData c = data.Civs[i];
			Civilization civ = Game.getCiv(i);
			// A capital is kept only if this civilization owns the province; otherwise it is set
			// to -1 and replaced below.
			civ.setCapitalProvinceID(c.Capital >= 0 && Game.getProvince(c.Capital).getCivID() == i ? c.Capital : -1);
			if (civ.getCapitalProvinceID() < 0 && civ.getNumOfProvinces() > 0)
			{
				civ.moveCapital_ToLargestProvince();
			}
			if (c.Lord > 0 && c.Lord != i)
			{
				civ.setPuppetOfCivID(c.Lord);
			}
			// Any ruler left from an earlier load is dropped before ensureRuler runs.
			civ.ruler = null;
			LeaderPortraitSafe.ensureRuler(i);
			if (civ.getNumOfProvinces() > 0)
			{
				// Advisor slots 0 and 3 take names from throwaway random rulers. Civilizations
				// without provinces get none.
				Game.advisorManager.setAdvisor(i, 0, new AdvisorManager.Advisor(RulersManager.randomRuler(i).Name));
				Game.advisorManager.setAdvisor(i, 3, new AdvisorManager.Advisor(RulersManager.randomRuler(i).Name));
			}
		}

		// wars
		WarManager.lWars.clear();
		PeaceTreaty.lWarReparations.clear();
		// A missing Wars array means no wars.
		for (int w = 0; w < (data.Wars == null ? 0 : data.Wars.length); w++)
		{
			WarData d = data.Wars[w];
			// The first aggressor and first defender lead the war, so both arrays need at least
			// one entry. The key is "war" plus the index.
			War war = new War("war" + w, d.Aggressors[0], d.Defenders[0], 0);
			for (int a : d.Aggressors)
			{
				war.addAggressor(a);
			}
			for (int a : d.Defenders)
			{
				war.addDefender(a);
			}
			WarManager.lWars.put(war.key, war);
		}

		// armies
		for (int a = 0; a < (data.Armies == null ? 0 : data.Armies.length); a++)
		{
			ArmyData d = data.Armies[a];
			List<ArmyRegiment> regiments = new ArrayList<>();
			// Pairs of unit type and tier; an unpaired last value is ignored.
			for (int r = 0; r + 1 < d.Regiments.length; r += 2)
			{
				regiments.add(new ArmyRegiment(d.Regiments[r], d.Regiments[r + 1]));
			}
			Game.getProvince(d.Province).addArmy(new ArmyDivision(d.Civ, d.Province, regiments));
		}

		// derived values
		for (int i = 0; i < Game.iProvincesSize; i++)
		{
			// Derived values run last, once ownership, rulers and armies are in place.
			Game.getProvince(i).updateRevolutionaryRisk();
		}
		for (int i = 1; i < Game.iCivsSize; i++)
		{
			Civilization civ = Game.getCiv(i);
			civ.updateTotalIncomePerMonth();
			civ.updateManpowerMax();
			civ.updateRegimentsLimit();
			civ.updateCivStability();
			// Starting manpower from the file is capped at the computed maximum.
			civ.fManpower = Math.min(civ.fManpower, civ.fManpowerMax);
		}

		// Clears the selection, orders, offers, notifications and market links of any previous
		// game.
		Game.clearActiveArmy();
		Game.armyRecruit = null;
		Game.player.peaceTreaty = null;
		Game.player.lDiplomacyOffers.clear();
		Game.player.lNotifications.clear();
		Game.player.lPinnedArmies.clear();
		LeagueResourceMarketManager.clearData();
		LeagueOilManager.siphonLinks.clear();
		Game.mapScenarios.sActiveScenarioTag = tag;
		Game.reloadScenario = false;
	}
}
