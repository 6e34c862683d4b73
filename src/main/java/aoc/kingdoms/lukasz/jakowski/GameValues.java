/*
 * Central table of balance numbers: each area of the rules gets a nested class of public mutable
 * fields. One static instance per class is shared, so a change to one of its fields is seen by
 * every reader of that instance.
 */
package aoc.kingdoms.lukasz.jakowski;

/**
 * The game's tunable values, as plain Java settings grouped by area.
 */
public class GameValues
{
	public static Army army = new Army();
	public static Battle battle = new Battle();
	public static BattleTactics battleTactics = new BattleTactics();
	public static CivRank civRank = new CivRank();
	public static Diplomacy diplomacy = new Diplomacy();
	public static Fog fog = new Fog();
	public static InGame inGame = new InGame();
	public static Infrastructure infrastructure = new Infrastructure();
	public static Manpower manpower = new Manpower();
	public static MilitaryAcademy militaryAcademy = new MilitaryAcademy();
	public static Peace peace = new Peace();
	public static AggressiveExpansion aggressiveExpansion = new AggressiveExpansion();
	public static Religion religion = new Religion();
	public static WarWeariness warWeariness = new WarWeariness();
	public static Economy economy = new Economy();
	public static Nukes nukes = new Nukes();

	public static class Army
	{
		public boolean CAN_RECRUIT_OBSOLETE_UNITS = false;
		/** Recruitment cost multiplier once the regiments limit is reached. */
		public float REGIMENTS_LIMIT_RECRUIT_COST_OVER = 1.5f;
		public int REGIMENTS_LIMIT_PER_VASSAL = 2;
		/** Share of the limit a vassal keeps. */
		public float REGIMENTS_LIMIT_VASSAL = 0.75f;
		public float UPGRADE_REGIMENT_COST = 10.0f;
	}

	public static class Battle
	{
		public int BATTLE_MAX_BATTLE_WIDTH = 20;
		public int BATTLE_WIDTH_BASE = 10;
		public float BATTLE_SIDES_RATIO = 0.25f;
	}

	public static class BattleTactics
	{
		/**
		 * Entry i of both arrays belongs to the same tactic, so the two must keep the same length,
		 * and tactic 3 pairs +2 attack with -1 defence.
		 */
		public int[] BATTLE_TACTICS_ATTACK = {0, 1, 0, 2};
		public int[] BATTLE_TACTICS_DEFENSE = {0, 0, 1, -1};
	}

	public static class CivRank
	{
		public float[] CIV_RANK_MANPOWER_MAX = {0, 2000, 5000, 10000, 20000};
	}

	public static class Diplomacy
	{
		public float SELL_PROVINCE_GOLD_PER_PROVINCE_VALUE = 10.0f;
		/**
		 * Opinion values are bounded by OPINION_MIN and OPINION_MAX, from -100 to 100.
		 */
		public int INSULT_OPINION = -25;
		public int OPINION_MIN = -100;
		public int OPINION_MAX = 100;
		public int AI_ACCEPT_OPINION = 0;
	}

	public static class Fog
	{
		public boolean HIDE_ARMIES = true;
		public String TEXT_UNKNOWN_ARMIES = "?";
	}

	public static class InGame
	{
		public boolean SHOW_TO_BE_RESEARCHED_UNITS = true;
		public boolean SHOW_OBSOLETE_UNITS = true;
	}

	public static class Infrastructure
	{
		public float INFRASTRUCTURE_RECRUITMENT_TIME_PER_LVL = -0.05f;
	}

	public static class Manpower
	{
		public float MANPOWER_FULL_RECOVERY_MONTHS = 60.0f;
		public int MANPOWER_MAX_BASE = 5000;
		/**
		 * Game.getManpowerRecoveryFromADisbandedArmy returns this unchanged, so half of a
		 * disbanded army's soldiers return to the pool.
		 */
		public float MANPOWER_RECOVERY_FROM_A_DISBANDED_ARMY = 0.5f;
	}

	public static class MilitaryAcademy
	{
		/**
		 * Game returns these as the maximum levels whatever civilization it is given.
		 */
		public int MILITARY_ACADEMY_MAX_LVL = 10;
		public int MILITARY_ACADEMY_FOR_GENERALS_MAX_LVL = 10;
		/**
		 * Game.getMilitaryAcademy_Cost multiplies this by the next level, so raising the academy
		 * from level 2 costs 250 × 3 = 750.
		 */
		public float MILITARY_ACADEMY_COST = 250.0f;
		/**
		 * Game multiplies each per-level value by the current level: at level 5, attack and
		 * defence are 0.1 each, the regiments limit is 5 and maintenance is -0.05.
		 */
		public float MILITARY_ACADEMY_ATTACK_PER_LVL = 0.02f;
		public float MILITARY_ACADEMY_DEFENSE_PER_LVL = 0.02f;
		public float MILITARY_ACADEMY_REGIMENTS_LIMIT_PER_LVL = 1.0f;
		public float MILITARY_ACADEMY_MAINTENANCE_COST_PER_LVL = -0.01f;
	}

	public static class Peace
	{
		public float PEACE_ANNEX_PROVINCE_ECONOMY_CHANGE = 0.75f;
		public float PEACE_ANNEX_PROVINCE_TAX_CHANGE = 0.75f;
		public float PEACE_ANNEX_PROVINCE_MANPOWER_CHANGE = 0.75f;
		public float PEACE_ANNEX_PROVINCE_GROWTH_RATE_CHANGE = 0.75f;
		public float PEACE_LIBERATE_CIV_LEGACY = 10.0f;
		public float PEACE_HUMILIATE_LEGACY_GAIN = 15.0f;
		public float PEACE_HUMILIATE_AGGRESSIVE_EXPANSION_GAIN = 5.0f;
		/**
		 * One turn is one calendar day, so war reparations last 120 days and a truce lasts 60.
		 */
		public int PEACE_WAR_REPARATIONS_TURNS = 120;
		public boolean PEACE_TAKE_PROVINCES_FROM_ALLIES = true;
		public int TRUCE_TURNS = 60;
	}

	public static class AggressiveExpansion
	{
		public float PEACE_TREATY_AE_FROM_WAR_LIMIT = 60.0f;
		public float START_COALITION_IF_AE_OVER = 50.0f;
	}

	public static class Religion
	{
		public float CHANGE_RELIGION_COST = 500.0f;
		public float CHANGE_RELIGION_COST_LEGACY = 50.0f;
	}

	public static class WarWeariness
	{
		public float WW_RECRUITMENT_TIME_PER_POINT = 0.01f;
	}

	public static class Economy
	{
		public float TAX_PER_POPULATION = 0.002f;
		public float ECONOMY_INCOME = 0.1f;
	}

	public static class Nukes
	{
		/** Share of the population an atomic bomb kills. */
		public float NUKE_POPULATION_LOSS = 0.5f;
		public float NUKE_ECONOMY_LOSS = 0.5f;
	}
}
