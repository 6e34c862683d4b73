/*
 * Holds one army's regiments and the values cached from them: regiment count, soldier total,
 * speed, morale and morale image. The constructor and updateRegiment replace the list, then call
 * updateArmy and updateMorale. Any change to lArmyRegiment needs both calls again, or the caches
 * go stale. For a positive civID, the army's key sits in the civilization's armiesWithoutGenerals
 * while it has no general; it is added on construction and toggled by setArmyGeneral.
 */
package aoc.kingdoms.lukasz.map.army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * An army in a province: its regiments, general, morale and state. A negative civID means rebels of
 * that civilization.
 */
public class ArmyDivision
{
	public String key;
	public int civID;
	public int provinceID;
	public int iArmyOfProvinceID;
	public List<ArmyRegiment> lArmyRegiment = new ArrayList<>();
	public int iArmyRegimentSize = 0;
	/** Soldiers in all regiments. */
	public int iArmy = 0;
	public ArmyGeneral armyGeneral = null;
	public boolean inRetreat = false;
	public boolean inBattle = false;
	public boolean addedToBattle = false;
	public boolean inMovement = false;
	public float fMorale = 1.0f;
	public int iMoraleImageID = 0;
	public float fSpeed = 1.0f;
	public int iShiftX, iShiftY, iShiftX_Scaled, iShiftY_Scaled;

	public ArmyDivision()
	{
	}

	public ArmyDivision(int civID, int provinceID, List<ArmyRegiment> regiments)
	{
		this.key = CFG.extraRandomTag();
		this.civID = civID;
		this.provinceID = provinceID;
		this.iArmyOfProvinceID = provinceID;
		// A copy, so later changes to the caller's list do not touch this army.
		this.lArmyRegiment = new ArrayList<>(regiments);
		this.iArmyRegimentSize = lArmyRegiment.size();
		// Rebel (negative) and civilization-0 armies are not tracked for generals.
		if (civID > 0)
		{
			Game.getCiv(civID).armiesWithoutGenerals.addArmyKey(key);
		}
		updateArmy(true);
		updateMorale();
		this.iShiftX = defaultShiftX();
		this.iShiftY = defaultShiftY();
	}

	public int defaultShiftX()
	{
		return 0;
	}

	public int defaultShiftY()
	{
		return 0;
	}

	public void setInMovement(boolean inMovement)
	{
		this.inMovement = inMovement;
	}

	public void setArmyGeneral(ArmyGeneral armyGeneral)
	{
		this.armyGeneral = armyGeneral;
		if (civID > 0)
		{
			if (armyGeneral == null)
			{
				Game.getCiv(civID).armiesWithoutGenerals.addArmyKey(key);
			}
			else
			{
				Game.getCiv(civID).armiesWithoutGenerals.removeArmyKey(key);
			}
		}
	}

	public void updateRegiment(List regiments)
	{
		List<ArmyRegiment> list = new ArrayList<>();
		for (Object o : regiments)
		{
			// Each element is cast, so a non-regiment in the list throws ClassCastException.
			list.add((ArmyRegiment) o);
		}
		this.lArmyRegiment = list;
		this.iArmyRegimentSize = list.size();
		updateArmy(true);
		updateMorale();
	}

	/** Morale of the army = the average morale of its regiments. */
	public void updateMorale()
	{
		// An empty army has morale 0 and therefore image 0.
		if (iArmyRegimentSize == 0)
		{
			fMorale = 0;
		}
		else
		{
			float sum = 0;
			for (int i = 0; i < iArmyRegimentSize; i++)
			{
				sum += lArmyRegiment.get(i).mo;
			}
			fMorale = sum / iArmyRegimentSize;
		}
		updateMoraleIMG();
	}

	public void updateMoraleIMG()
	{
		// For example, morale 0.5 gives image 1; 0.66 and above gives 2, below 0.33 gives 0.
		iMoraleImageID = fMorale >= 0.66f ? 2 : fMorale >= 0.33f ? 1 : 0;
	}

	/** The army moves at the speed of its slowest regiment. */
	public void updateSpeed()
	{
		float speed = Float.MAX_VALUE;
		for (int i = 0; i < iArmyRegimentSize; i++)
		{
			ArmyRegiment regiment = lArmyRegiment.get(i);
			// Regiments whose type or tier is outside the tables are skipped.
			if (regiment.uID >= 0 && regiment.uID < ArmyManager.lArmy.size() && regiment.aID >= 0 && regiment.aID < ArmyManager.lArmy.get(regiment.uID).size())
			{
				speed = Math.min(speed, ArmyManager.lArmy.get(regiment.uID).get(regiment.aID).MovementSpeed);
			}
		}
		// With no valid regiment the speed defaults to 1.0. Infantry (1.0) plus Cavalry (2.0) move
		// at 1.0.
		fSpeed = speed == Float.MAX_VALUE ? 1.0f : speed;
	}

	public void updateArmy(boolean updateDraw)
	{
		// Recounted from the list, so a stale iArmyRegimentSize is corrected here.
		iArmyRegimentSize = lArmyRegiment.size();
		int sum = 0;
		for (int i = 0; i < iArmyRegimentSize; i++)
		{
			sum += lArmyRegiment.get(i).num;
		}
		iArmy = sum;
		updateSpeed();
	}
}
