/*
 * Builds the static unit tables: lUnitsTypes for the types, lArmy for each type's tiers, and
 * lArmySize for each type's tier count. loadUnits clears and refills all three, then has
 * NavalArmyManager append its types. Each addUnitType must come before the addArmy calls for that
 * index, because addArmy indexes lArmy by type. Recruitment cost and maintenance are scaled by the
 * active map's data when the tables load. Recruitment cost and time are then worked out on demand
 * from a tier plus the civilization's and province's bonuses.
 */
package aoc.kingdoms.lukasz.map.army;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The unit types and their tiers. Land types come first; the naval types are appended after them by
 * NavalArmyManager (see NavalArmyManager.getArmyManagerUnitTypeID).
 */
public class ArmyManager
{
	/**
	 * Line values decide battle placement and which line-specific cost bonus applies.
	 */
	public static final int LINE_FIRST = 0;
	public static final int LINE_FLANK = 1;
	public static final int LINE_SECOND = 2;

	public static class Data_UnitTypes
	{
		public String File;
		public int ID;
		public int Line;

		public Data_UnitTypes()
		{
		}
	}

	public static class Data_Army
	{
		public String Name;
		public int ImageID, UnitLevel;
		public int Attack, Defense;
		public float MovementSpeed;
		public int AttackRange;
		public float SiegeProgress;
		public int RequiredTechID;
		public int Cost, RecruitmentTime;
		public float MaintenanceCost;
		public boolean isSettler = false;
		public boolean SiegeUnit = false;

		public Data_Army()
		{
		}
	}

	public static List<Data_UnitTypes> lUnitsTypes = new ArrayList<>();
	/**
	 * Indexed as [unit type][tier].
	 */
	public static ArrayList<ArrayList<Data_Army>> lArmy = new ArrayList<>();
	public static List<Integer> lArmySize = new ArrayList<>();
	/**
	 * Set before the naval types are appended, so it counts the land types.
	 */
	public static int iUnitsTypesSize = 0;

	/**
	 * Loads the land unit types (infantry, cavalry, artillery), then lets NavalArmyManager append the
	 * naval types after them.
	 */
	public static void loadUnits()
	{
		lUnitsTypes.clear();
		lArmy.clear();
		lArmySize.clear();

		addUnitType("Infantry", LINE_FIRST);
		// Arguments in order: type, name, image, level, attack, defense, speed, range, siege, tech
		// (-1 needs none), cost, time, maintenance, settler, siege unit.
		addArmy(0, "Militia", 0, 1, 4, 3, 1.0f, 1, 0.5f, -1, 20, 5, 0.2f, false, false);
		addArmy(0, "Infantry", 1, 2, 6, 5, 1.0f, 1, 0.5f, 0, 30, 6, 0.3f, false, false);
		addUnitType("Cavalry", LINE_FLANK);
		addArmy(1, "Cavalry", 2, 1, 7, 3, 2.0f, 1, 0.2f, -1, 40, 8, 0.4f, false, false);
		addUnitType("Artillery", LINE_SECOND);
		addArmy(2, "Artillery", 3, 1, 8, 2, 0.8f, 2, 1.5f, 1, 50, 10, 0.5f, false, true);
		iUnitsTypesSize = lUnitsTypes.size();

		// Resetting loaded makes ensureLoaded append the naval types again after the clear above.
		NavalArmyManager.armyManagerUnitTypeIDs.clear();
		NavalArmyManager.loaded = false;
		NavalArmyManager.ensureLoaded();
	}

	private static void addUnitType(String file, int line)
	{
		Data_UnitTypes type = new Data_UnitTypes();
		type.File = file;
		// The ID equals the list index, matching lArmy's index.
		type.ID = lUnitsTypes.size();
		type.Line = line;
		lUnitsTypes.add(type);
		lArmy.add(new ArrayList<>());
		lArmySize.add(0);
	}

	private static void addArmy(int unitType, String name, int imageID, int unitLevel, int attack, int defense, float movementSpeed, int attackRange, float siegeProgress,
			int requiredTechID, int cost, int recruitmentTime, float maintenanceCost, boolean isSettler, boolean siegeUnit)
	{
		Data_Army army = new Data_Army();
		army.Name = Game.lang.get(name);
		army.ImageID = imageID;
		army.UnitLevel = unitLevel;
		army.Attack = attack;
		army.Defense = defense;
		army.MovementSpeed = movementSpeed;
		army.AttackRange = attackRange;
		army.SiegeProgress = siegeProgress;
		army.RequiredTechID = requiredTechID;
		// Truncated after scaling: a cost of 30 with UnitsRecruitCost 1.5 gives 45.
		army.Cost = (int) (cost * Game.map.getActiveMap_MapData().mapData.UnitsRecruitCost);
		army.RecruitmentTime = recruitmentTime;
		army.MaintenanceCost = maintenanceCost * Game.map.getActiveMap_MapData().mapData.UnitsMaintenanceCost;
		army.isSettler = isSettler;
		army.SiegeUnit = siegeUnit;
		lArmy.get(unitType).add(army);
		lArmySize.set(unitType, lArmy.get(unitType).size());
	}

	/** Same rule as NavalArmyManager.getRecruitmentCost, on ArmyManager indices. */
	public static int getRecruitmentCost(int civID, int provinceID, int unitTypeID, int armyID)
	{
		int cost = lArmy.get(unitTypeID).get(armyID).Cost;
		float armyLevelFactor = 1;
		// Counts regiments in the field and in training; at or above the limit (0 or more), the
		// over-limit factor applies.
		int regimentsOver = Game.getCiv(civID).getArmyRegimentSize() + Game.getCiv(civID).iArmyRecruitSize_Total - Game.getCiv(civID).iRegimentsLimit;
		if (regimentsOver >= 0)
		{
			armyLevelFactor = GameValues.army.REGIMENTS_LIMIT_RECRUIT_COST_OVER;
		}
		// Percent bonuses are summed, then divided by 100. For example, -10 civ and -5 second-line
		// give a factor of 0.85, so a cost of 50 becomes 42.5.
		float bonuses = 1 + ((provinceID >= 0 ? Game.getProvince(provinceID).provBonuses.RecruitArmyCostInProvince : 0) + Game.getCiv(civID).civBonuses.RecruitArmyCost
				+ (lUnitsTypes.get(unitTypeID).Line == LINE_SECOND ? Game.getCiv(civID).civBonuses.RecruitArmySecondLineCost : Game.getCiv(civID).civBonuses.RecruitArmyFirstLineCost)) / 100;
		// Floored at 1 before the limit factor, then truncated; 42.5 with factor 1 gives 42.
		return (int) (armyLevelFactor * Math.max(1, cost * bonuses));
	}

	/** Same rule as NavalArmyManager.getRecruitmentTime, on ArmyManager indices. */
	public static int getRecruitmentTime(int civID, int provinceID, int unitTypeID, int armyID)
	{
		float baseTime = lArmy.get(unitTypeID).get(armyID).RecruitmentTime;
		// Additive multiplier: base 10 with a -20 civ bonus and no infrastructure or weariness
		// gives 10 × 0.8 = 8.
		float timeBonus = 1 + (provinceID >= 0 ? Game.getProvince(provinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_RECRUITMENT_TIME_PER_LVL : 0)
				+ Game.getCiv(civID).getWarWeariness() * GameValues.warWeariness.WW_RECRUITMENT_TIME_PER_POINT + (Game.getCiv(civID).civBonuses.RecruitmentTime / 100.0f);
		// At least one turn.
		return (int) Math.max(1, baseTime * timeBonus);
	}

	public static float getMaintenanceCost(int unitTypeID, int armyID)
	{
		return lArmy.get(unitTypeID).get(armyID).MaintenanceCost;
	}
}
