package aoc.kingdoms.lukasz.map.battles;

import aoc.kingdoms.lukasz.map.army.ArmyRegiment;

/**
 * A regiment placed on a battlefield: its civilization (c), the regiment (aR), its army and its
 * ordinal (rn).
 */
public class BattleRegiment
{
	private static int iNextNumber = 1;

	public int c;
	public ArmyRegiment aR;
	public String armyKey;
	public int rn;

	public BattleRegiment(int c, ArmyRegiment aR, String armyKey)
	{
		this.c = c;
		this.aR = aR;
		this.armyKey = armyKey;
		this.rn = iNextNumber++;
	}
}
