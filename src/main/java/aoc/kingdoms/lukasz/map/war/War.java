package aoc.kingdoms.lukasz.map.war;

import java.util.ArrayList;
import java.util.List;

/**
 * A war: its aggressors and defenders (index 0 of each side is its leader) and the turn it began.
 */
public class War
{
	public String key;
	public List<WarCiv> lAggressors = new ArrayList<>();
	public List<WarCiv> lDefenders = new ArrayList<>();
	public int iStartTurnID;

	public static class WarCiv
	{
		public int iCivID;

		public WarCiv(int iCivID)
		{
			this.iCivID = iCivID;
		}

		/** A save reads it back (Json). */
		private WarCiv()
		{
		}
	}

	public War(String key, int iAggressorCivID, int iDefenderCivID, int iStartTurnID)
	{
		this.key = key;
		this.iStartTurnID = iStartTurnID;
		lAggressors.add(new WarCiv(iAggressorCivID));
		lDefenders.add(new WarCiv(iDefenderCivID));
	}

	/** A save reads it back (Json). */
	private War()
	{
	}

	public boolean isAggressor(int iCivID)
	{
		for (WarCiv c : lAggressors)
		{
			if (c.iCivID == iCivID)
			{
				return true;
			}
		}
		return false;
	}

	public boolean isDefender(int iCivID)
	{
		for (WarCiv c : lDefenders)
		{
			if (c.iCivID == iCivID)
			{
				return true;
			}
		}
		return false;
	}

	public boolean isParticipant(int iCivID)
	{
		return isAggressor(iCivID) || isDefender(iCivID);
	}

	public void addAggressor(int iCivID)
	{
		if (!isParticipant(iCivID))
		{
			lAggressors.add(new WarCiv(iCivID));
		}
	}

	public void addDefender(int iCivID)
	{
		if (!isParticipant(iCivID))
		{
			lDefenders.add(new WarCiv(iCivID));
		}
	}

	/** True when the two are on opposite sides. */
	public boolean areEnemies(int iCivID, int iCivID2)
	{
		return (isAggressor(iCivID) && isDefender(iCivID2)) || (isDefender(iCivID) && isAggressor(iCivID2));
	}
}
