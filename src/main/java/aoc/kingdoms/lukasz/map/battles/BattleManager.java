package aoc.kingdoms.lukasz.map.battles;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;

/**
 * Battle rules shared by the battle screens.
 */
public class BattleManager
{
	/** Slots of the front line in the order they are filled: from the centre outwards. */
	public static final int[] FILL_ORDER = buildFillOrder(GameValues.battle.BATTLE_MAX_BATTLE_WIDTH);

	private static int[] buildFillOrder(int width)
	{
		int[] order = new int[width];
		int centre = width / 2;
		order[0] = centre;
		int n = 1;
		for (int d = 1; n < width; d++)
		{
			if (centre - d >= 0)
			{
				order[n++] = centre - d;
			}
			if (n < width && centre + d < width)
			{
				order[n++] = centre + d;
			}
		}
		return order;
	}

	/** Front-line width of a civilization's armies: the base width plus its military academy levels. */
	public static int getBattleWidth(int iCivID)
	{
		return Math.min(GameValues.battle.BATTLE_MAX_BATTLE_WIDTH, GameValues.battle.BATTLE_WIDTH_BASE + Game.getCiv(iCivID).getMilitaryAcademyLevel());
	}
}
