package aoc.kingdoms.lukasz.jakowski.AI.Army;

/**
 * How the AI splits a number of regiments between the lines.
 */
public class AI_Army_Composition
{
	public int numFirstLine, numFlank, numSupport, numSiege;

	public AI_Army_Composition(int iCivID, int iRegiments)
	{
		numSiege = iRegiments >= 8 ? 1 : 0;
		numSupport = iRegiments / 5;
		numFlank = iRegiments / 4;
		numFirstLine = Math.max(0, iRegiments - numSiege - numSupport - numFlank);
	}
}
