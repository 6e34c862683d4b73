package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The relations of one civilization with the others: vassals and their terms, opinions, pacts,
 * guarantees, military access, alliances and truces. Maps hold the other civ's id and the turn the
 * relation started (truces: the turn it ends).
 */
public class CivilizationDiplomacy
{
	public int iCivID;

	public List<Vassal> lVassals = new ArrayList<>();
	public int iVassalsSize = 0;

	public Map<Integer, Float> lOpinions = new HashMap<>();
	public Map<Integer, Integer> lDefensivePacts = new HashMap<>();
	public Map<Integer, Integer> lNonAggressionPacts = new HashMap<>();
	/** Civilizations this one guarantees. */
	public Map<Integer, Integer> lGuarantees = new HashMap<>();
	/** Civilizations whose land this one's armies may cross. */
	public Map<Integer, Integer> lMilitaryAccess = new HashMap<>();
	public List<Integer> lAlliances = new ArrayList<>();
	public Map<Integer, Integer> lTruces = new HashMap<>();

	public CivilizationDiplomacy(int iCivID)
	{
		this.iCivID = iCivID;
	}

	/** A vassal and the terms its lord set. */
	public static class Vassal
	{
		public int c;
		public int tribute = 1;
		public int manpower = 1;
		public boolean canDeclareWar = false;
		public float liberty = 0;

		public Vassal(int c)
		{
			this.c = c;
		}
	}

	public Vassal getVassal(int iVassalCivID)
	{
		for (int i = 0; i < iVassalsSize; i++)
		{
			if (lVassals.get(i).c == iVassalCivID)
			{
				return lVassals.get(i);
			}
		}
		return null;
	}

	public void addVassal(int iVassalCivID)
	{
		if (getVassal(iVassalCivID) == null)
		{
			lVassals.add(new Vassal(iVassalCivID));
			iVassalsSize = lVassals.size();
		}
	}

	public void removeVassal(int iVassalCivID)
	{
		Vassal vassal = getVassal(iVassalCivID);
		if (vassal != null)
		{
			lVassals.remove(vassal);
			iVassalsSize = lVassals.size();
		}
	}

	public int getVassal_TributeLevel(int iVassalCivID)
	{
		Vassal vassal = getVassal(iVassalCivID);
		return vassal == null ? 0 : vassal.tribute;
	}

	public int getVassal_ManpowerLevel(int iVassalCivID)
	{
		Vassal vassal = getVassal(iVassalCivID);
		return vassal == null ? 0 : vassal.manpower;
	}

	public boolean getVassal_CanDeclareWar(int iVassalCivID)
	{
		Vassal vassal = getVassal(iVassalCivID);
		return vassal != null && vassal.canDeclareWar;
	}

	public float getVassal_LibertyDesire(int iVassalCivID)
	{
		Vassal vassal = getVassal(iVassalCivID);
		return vassal == null ? 0 : vassal.liberty;
	}

	public void setVassal_LoadData(int iVassalCivID, int tribute, int manpower, boolean canDeclareWar, float liberty)
	{
		addVassal(iVassalCivID);
		Vassal vassal = getVassal(iVassalCivID);
		vassal.tribute = tribute;
		vassal.manpower = manpower;
		vassal.canDeclareWar = canDeclareWar;
		vassal.liberty = liberty;
	}

	/** Share of this civilization's manpower that goes to its lord (its manpower level, 0..3, × 10 %). */
	public float getVassalManpowerShare()
	{
		int lord = Game.getCiv(iCivID).getPuppetOfCivID();
		if (lord == iCivID)
		{
			return 0;
		}
		return Game.getCiv(lord).diplomacy.getVassal_ManpowerLevel(iCivID) * 0.1f;
	}

	public float getOpinion(int iCivID2)
	{
		Float opinion = lOpinions.get(iCivID2);
		return opinion == null ? 0 : opinion;
	}

	public void setOpinion(int iCivID2, float opinion)
	{
		lOpinions.put(iCivID2, opinion);
	}

	public boolean isAtWar()
	{
		return WarManager.isAtWar(iCivID);
	}
}
