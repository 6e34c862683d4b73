package aoc.kingdoms.lukasz.jakowski;

import java.util.ArrayList;
import java.util.List;

/**
 * The ages of the game and what changes with them, as plain settings.
 */
public class Game_Ages
{
	public List<Age> lAges = new ArrayList<>();

	public Game_Ages()
	{
		lAges.add(new Age("Age1", 1000, 10));
		lAges.add(new Age("Age2", 1000, 12));
	}

	public static class Age
	{
		public String Name;
		public int REGIMENT_SIZE;
		public int REGIMENTS_LIMIT_BASE_VALUE;

		public Age(String name, int regimentSize, int regimentsLimitBase)
		{
			this.Name = name;
			this.REGIMENT_SIZE = regimentSize;
			this.REGIMENTS_LIMIT_BASE_VALUE = regimentsLimitBase;
		}
	}

	/** Language keys, the same in every age. */
	public static String getVassals()
	{
		return "Vassals";
	}

	public static String getLord()
	{
		return "Lord";
	}

	public static String getDemandVassalization()
	{
		return "DemandVassalization";
	}
}
