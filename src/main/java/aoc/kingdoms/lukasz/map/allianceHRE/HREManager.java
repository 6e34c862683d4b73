package aoc.kingdoms.lukasz.map.allianceHRE;

import aoc.kingdoms.lukasz.jakowski.Game;

/**
 * Empire-type special alliances.
 */
public class HREManager
{
	public static final float MANPOWER_PER_MEMBER = 500;

	/** Manpower the leader of the alliance gets from its members. */
	public static float getManpower_Emperor(int iAllianceID)
	{
		AllianceSpecial alliance = Game.alliancesSpecial.get(iAllianceID);
		return Math.max(0, alliance.lCivs.size() - 1) * MANPOWER_PER_MEMBER;
	}
}
