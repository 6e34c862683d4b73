package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.ScenarioLoader;
import aoc.kingdoms.lukasz.textures.Images;

import java.time.LocalDate;

/**
 * The date of the game: one turn is one day. Each new month runs the monthly updates.
 */
public class Game_Calendar
{
	public static int TURN_ID = 1;
	/** The turn the host of a multiplayer game has reached. */
	public static int TURN_ID_HOST = 1;
	/** currentMonth counts from 0. */
	public static int currentDay = 1, currentMonth = 0, currentYear = 1850;
	public static int CURRENT_AGEID = 0;

	public static int IMG_ECONOMY, IMG_MANPOWER, IMG_MANPOWER_DISBAND, IMG_MANPOWER_MERGE, IMG_MANPOWER_REORGANIZE, IMG_MANPOWER_SPLIT, IMG_MANPOWER_TIME, IMG_MANPOWER_UP, IMG_TECHNOLOGY;

	/** Called once the images are loaded. */
	public static void loadImages()
	{
		IMG_ECONOMY = Images.tax;
		IMG_MANPOWER = Images.manpower;
		IMG_MANPOWER_DISBAND = Images.disbandArmy;
		IMG_MANPOWER_MERGE = Images.mergeArmy;
		IMG_MANPOWER_REORGANIZE = Images.reorganizeArmy;
		IMG_MANPOWER_SPLIT = Images.splitArmy;
		IMG_MANPOWER_TIME = Images.time;
		IMG_MANPOWER_UP = Images.upgrade;
		IMG_TECHNOLOGY = Images.upgrade;
	}

	/** A scenario was loaded: turn 1 on its start date. */
	public static void resetToScenarioStart()
	{
		TURN_ID = TURN_ID_HOST = 1;
		currentDay = ScenarioLoader.startDay;
		currentMonth = ScenarioLoader.startMonth;
		currentYear = ScenarioLoader.startYear;
	}

	/** The next day: recruitment goes on; the first day of a month runs the monthly updates. */
	public static void nextTurn()
	{
		LocalDate date = getDate(1);
		TURN_ID++;
		boolean newMonth = date.getMonthValue() - 1 != currentMonth;
		currentDay = date.getDayOfMonth();
		currentMonth = date.getMonthValue() - 1;
		currentYear = date.getYear();
		for (int i = 1; i < Game.getCivsSize(); i++)
		{
			Game.getCiv(i).updateArmyRecruitment();
			Game.getCiv(i).updateMoves();
		}
		for (int i = 0; i < Game.getProvincesSize(); i++)
		{
			Game.getProvince(i).updateConstructions();
		}
		if (newMonth)
		{
			monthlyUpdate();
		}
	}

	/** Runs on every machine, once a month. */
	public static void monthlyUpdate()
	{
		for (int i = 1; i < Game.getCivsSize(); i++)
		{
			if (Game.getCiv(i).getNumOfProvinces() > 0)
			{
				Game.getCiv(i).updateNewMonth();
			}
		}
		LeagueOilManager.applyMonthlyProduction();
		PeaceTreaty.updateWarReparations();
	}

	/** The ages carry no years here: the age stays the one the scenario set. */
	public static void updateAge(boolean newAge)
	{
	}

	private static LocalDate getDate(int days)
	{
		return LocalDate.of(currentYear, currentMonth + 1, currentDay).plusDays(days);
	}

	private static String getDate(LocalDate date)
	{
		return date.getDayOfMonth() + "." + (date.getMonthValue() < 10 ? "0" : "") + date.getMonthValue() + "." + date.getYear();
	}

	public static String getCurrentDate()
	{
		return getDate(getDate(0));
	}

	public static String getDate_ByTurnID(int turnID)
	{
		return getDate(getDate(turnID - TURN_ID));
	}

	public static String getNumOfDays_ByTurnsPlayed(int days)
	{
		return days > 0 ? days + " " + Game.lang.get("Days") : "";
	}
}
