/*
 * Greedy conversion: the largest value that fits is subtracted repeatedly and its symbol appended,
 * and the subtractive pairs are included, so 1994 becomes MCMXCIV. Zero or a negative number gives
 * an empty string.
 */
package aoc.kingdoms.lukasz.jakowski;

/**
 * Numbers written in Roman numerals, for regiment names.
 */
public class RomanNumber
{
	private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	private static final String[] SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

	public static String getRoman(int number)
	{
		StringBuilder roman = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++)
		{
			while (number >= VALUES[i])
			{
				roman.append(SYMBOLS[i]);
				number -= VALUES[i];
			}
		}
		return roman.toString();
	}
}
