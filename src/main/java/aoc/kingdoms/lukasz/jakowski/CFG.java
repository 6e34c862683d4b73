/*
 * Holds the mutable screen sizes and layout constants, the font ids and the per-frame clock, with
 * helpers that format numbers for display, log, or build unique tags.
 */
package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.Locale;

/**
 * Global sizes, font ids and small formatting helpers shared by every screen.
 */
public class CFG
{
	/**
	 * KingdomsGame overwrites these with the real window size at start and on every resize.
	 */
	public static int GAME_WIDTH = 1280;
	public static int GAME_HEIGHT = 720;

	public static int PADDING = 5;
	public static int TEXT_HEIGHT = 14;
	public static int BUTTON_HEIGHT = 40;
	public static int BUTTON_HEIGHT2 = 34;
	public static int BUTTON_HEIGHT3 = 28;
	public static int BUTTON_HEIGHT4 = 22;
	public static int BUTTON_WIDTH = 120;
	public static int CIV_FLAG_WIDTH = 27;
	public static int CIV_FLAG_HEIGHT = 18;

	public static final int FONT_REGULAR = 0;
	public static final int FONT_REGULAR_SMALL = 1;
	public static final int FONT_BOLD = 2;
	public static final int FONT_BOLD_SMALL = 3;

	/** Frame clock, set once per frame by the game loop. */
	public static long currentTimeMillis = System.currentTimeMillis();

	public static boolean brushTool = false;

	public static void LOG(String s)
	{
		System.out.println(s);
	}

	public static void exceptionStack(Throwable e)
	{
		e.printStackTrace();
	}

	/**
	 * Truncates rather than rounds, with decimals = round(log10(precision)): 3.456 with precision
	 * 100 gives floor(345.6)/100, so "3.45", while a precision of 1 or less returns the floored
	 * whole number.
	 */
	public static String getPrecision2(double value, int precision)
	{
		if (precision <= 1)
		{
			return "" + (long)Math.floor(value);
		}
		int decimals = (int)Math.round(Math.log10(precision));
		return String.format(Locale.ROOT, "%." + decimals + "f", Math.floor(value * precision) / precision);
	}

	/**
	 * Puts a space between each group of three integer digits and keeps a leading minus and
	 * everything from the dot on, so "-1234567.5" becomes "-1 234 567.5".
	 */
	public static String getNumberWithSpaces(String number)
	{
		int start = number.startsWith("-") ? 1 : 0;
		int dot = number.indexOf('.');
		int end = dot < 0 ? number.length() : dot;
		StringBuilder out = new StringBuilder(number.substring(end));
		for (int i = end - 1, n = 0; i >= start; i--, n++)
		{
			if (n > 0 && n % 3 == 0)
			{
				out.insert(0, ' ');
			}
			out.insert(0, number.charAt(i));
		}
		return number.substring(0, start) + out;
	}

	/**
	 * Scales to one truncated decimal: 1,250,000 gives "1.2M" and 999,999 gives "999.9K", and
	 * values under 1000 in magnitude stay whole.
	 */
	public static String getShortNumber(long number)
	{
		if (Math.abs(number) >= 1000000)
		{
			return getPrecision2(number / 1000000.0, 10) + "M";
		}
		if (Math.abs(number) >= 1000)
		{
			return getPrecision2(number / 1000.0, 10) + "K";
		}
		return "" + number;
	}

	public static boolean isDesktop()
	{
		// With no application yet, desktop is assumed.
		return Gdx.app == null || Gdx.app.getType() == Application.ApplicationType.Desktop;
	}

	public static String extraRandomTag()
	{
		// Pairs a random number below a million with the nanosecond clock, so two tags are
		// unlikely to repeat.
		return "_" + Game.oR.nextInt(1000000) + "_" + System.nanoTime();
	}

	/** True when a comes before b in alphabetic order, ignoring case. */
	public static boolean compareAlphabetic_TwoString(String a, String b)
	{
		return a.compareToIgnoreCase(b) < 0;
	}

	public static String getRescouresPath_Short()
	{
		return "";
	}

	public static String getRescouresPath_Short_H()
	{
		return "";
	}
}
