package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * A province: owner, cores, population and economy, sea flag and neighbours, resource, buildings and
 * constructions, and the armies standing in it. On the plain map it is a square of side iSize at
 * (iPosX, iPosY).
 */
public class Province
{
	public int iProvinceID;
	public String sName = "";
	private int iCivID = 0;
	private List<Integer> lCores = new ArrayList<>();
	public int iCoresSize = 0;
	/** Occupying civilization, or 0 when not occupied. */
	public int iOccupiedByCivID = 0;

	public int iPopulation = 0;
	public float fEconomy = 0;
	public float fTax = 1;
	public float fManpower = 0;
	public float fGrowthRate = 1;
	public int iInfrastructure = 0;
	public float fRevolutionaryRisk = 0;
	public int iReligionID = 0;
	/** Worth of the province in a peace treaty. */
	public float fProvinceValue = 0;

	private boolean seaProvince = false;
	private List<Integer> lNeighbours = new ArrayList<>();
	private int iNeighboringSeaProvincesSize = 0;
	private int iResourceID = -1;

	public List<ProvinceConstructedBuilding> buildings = new ArrayList<>();
	public int iBuildingsSize = 0;
	public List<Construction> lConstructions = new ArrayList<>();

	private List<ArmyDivision> lArmies = new ArrayList<>();
	public ProvinceBonuses provBonuses = new ProvinceBonuses();

	public boolean peaceTreatyIsTaken = false;
	public boolean peaceTreatyIsToTake = false;

	public int iPosX, iPosY, iSize;

	public Province(int iProvinceID, String sName, boolean seaProvince)
	{
		this.iProvinceID = iProvinceID;
		this.sName = sName;
		this.seaProvince = seaProvince;
	}

	public static class ProvinceBonuses
	{
		public float RecruitArmyCostInProvince = 0;
	}

	/** A building being built: ready when turnsLeft reaches 0. */
	public static class Construction
	{
		public int b, l, turnsLeft;

		public Construction(int b, int l, int turnsLeft)
		{
			this.b = b;
			this.l = l;
			this.turnsLeft = turnsLeft;
		}
	}

	// ---- identity and map ----

	public int getProvinceID()
	{
		return iProvinceID;
	}

	public String getProvinceName()
	{
		return sName;
	}

	public boolean getSeaProvince()
	{
		return seaProvince;
	}

	public void addNeighboringProvince(int iProvinceID)
	{
		if (!lNeighbours.contains(iProvinceID))
		{
			lNeighbours.add(iProvinceID);
		}
	}

	/** Counts the sea neighbours; run once every province is loaded. */
	public void updateNeighboringSeaProvinces()
	{
		iNeighboringSeaProvincesSize = 0;
		for (int id : lNeighbours)
		{
			if (Game.getProvince(id).getSeaProvince())
			{
				iNeighboringSeaProvincesSize++;
			}
		}
	}

	public int getNeighboringProvincesSize()
	{
		return lNeighbours.size();
	}

	public int getNeighboringProvinces(int i)
	{
		return lNeighbours.get(i);
	}

	public int getNeighboringSeaProvincesSize()
	{
		return iNeighboringSeaProvincesSize;
	}

	public int getResourceID()
	{
		return iResourceID;
	}

	public void setResourceID(int iResourceID)
	{
		this.iResourceID = iResourceID;
	}

	public int getInfrastructure()
	{
		return iInfrastructure;
	}

	public boolean getDrawProvince()
	{
		return !seaProvince;
	}

	/** Draws the province's square in the batch's colour. */
	public void drawLandProvince(SpriteBatch batch)
	{
		Images.pix.draw(batch, iPosX, iPosY, iSize, iSize);
	}

	// ---- owner and cores ----

	public int getCivID()
	{
		return iCivID;
	}

	/** New owner: the province moves from the old owner's list to the new one's. */
	public void setCivID(int iCivID)
	{
		if (this.iCivID > 0)
		{
			Game.getCiv(this.iCivID).removeProvince(iProvinceID);
		}
		this.iCivID = iCivID;
		this.iOccupiedByCivID = 0;
		if (iCivID > 0)
		{
			Civilization civ = Game.getCiv(iCivID);
			civ.addProvince(iProvinceID);
			if (civ.getCapitalProvinceID() < 0)
			{
				civ.setCapitalProvinceID(iProvinceID);
			}
		}
		updateRevolutionaryRisk();
	}

	/** Owner set while loading a scenario or a game state (no capital change). */
	public void setCivID_LoadScenario(int iCivID)
	{
		if (this.iCivID > 0)
		{
			Game.getCiv(this.iCivID).removeProvince(iProvinceID);
		}
		this.iCivID = iCivID;
		if (iCivID > 0)
		{
			Game.getCiv(iCivID).addProvince(iProvinceID);
		}
	}

	public int getCore(int i)
	{
		return lCores.get(i);
	}

	public boolean haveACore(int iCivID)
	{
		return lCores.contains(iCivID);
	}

	public void addCore(int iCivID)
	{
		if (!lCores.contains(iCivID))
		{
			lCores.add(iCivID);
			iCoresSize = lCores.size();
		}
	}

	public void removeCore(int iCivID)
	{
		lCores.remove(Integer.valueOf(iCivID));
		iCoresSize = lCores.size();
	}

	public boolean isOccupied()
	{
		return iOccupiedByCivID > 0 && iOccupiedByCivID != iCivID;
	}

	// ---- population and economy ----

	public int getPopulationTotal()
	{
		return iPopulation;
	}

	public float getEconomyWithBonuses()
	{
		return fEconomy;
	}

	public float getManpower()
	{
		return fManpower;
	}

	public void setManpower(float fManpower)
	{
		this.fManpower = fManpower;
	}

	public float getEconomy()
	{
		return fEconomy;
	}

	public void setEconomy(float fEconomy)
	{
		this.fEconomy = fEconomy;
	}

	public float getTaxEfficiency()
	{
		return fTax;
	}

	public void setTaxEfficiency(float fTax)
	{
		this.fTax = fTax;
	}

	public float getGrowthRate()
	{
		return fGrowthRate;
	}

	public void setGrowthRate(float fGrowthRate)
	{
		this.fGrowthRate = fGrowthRate;
	}

	/** Gold a month: taxes on the population and the economy. */
	public float getIncome()
	{
		return iPopulation * GameValues.economy.TAX_PER_POPULATION * fTax + fEconomy * GameValues.economy.ECONOMY_INCOME;
	}

	/** Revolutionary risk 0..100: no core of the owner, another religion, low stability of the owner. */
	public void updateRevolutionaryRisk()
	{
		if (iCivID <= 0)
		{
			fRevolutionaryRisk = 0;
			return;
		}
		Civilization civ = Game.getCiv(iCivID);
		float risk = 0;
		if (!haveACore(iCivID))
		{
			risk += 30;
		}
		if (iReligionID != civ.getReligionID())
		{
			risk += 25;
		}
		risk += Math.max(0, 50 - civ.fStability) / 2;
		fRevolutionaryRisk = Math.max(0, Math.min(100, risk));
	}

	public float getRevulutionaryRisk()
	{
		return fRevolutionaryRisk;
	}

	/**
	 * An atomic bomb falls here: half the population (by NUKE_POPULATION_LOSS) dies, the economy and
	 * buildings suffer, armies lose soldiers. Returns the casualties. Deterministic.
	 */
	public int atomicBombDropped()
	{
		int casualties = (int) (iPopulation * GameValues.nukes.NUKE_POPULATION_LOSS);
		iPopulation -= casualties;
		fEconomy *= 1 - GameValues.nukes.NUKE_ECONOMY_LOSS;
		fManpower *= 1 - GameValues.nukes.NUKE_POPULATION_LOSS;
		fRevolutionaryRisk = Math.min(100, fRevolutionaryRisk + 25);
		if (iBuildingsSize > 0)
		{
			buildings.remove(iBuildingsSize - 1);
			iBuildingsSize = buildings.size();
		}
		for (int i = lArmies.size() - 1; i >= 0; i--)
		{
			ArmyDivision army = lArmies.get(i);
			for (ArmyRegiment regiment : army.lArmyRegiment)
			{
				int lost = (int) (regiment.num * GameValues.nukes.NUKE_POPULATION_LOSS);
				regiment.num -= lost;
				casualties += lost;
			}
			army.updateArmy(true);
		}
		return casualties;
	}

	// ---- buildings ----

	public ProvinceConstructedBuilding getBuildings(int i)
	{
		return buildings.get(i);
	}

	public boolean buildingBuilt(int iBuildingID, int iLevel)
	{
		for (int i = 0; i < iBuildingsSize; i++)
		{
			if (buildings.get(i).b == iBuildingID && buildings.get(i).l >= iLevel)
			{
				return true;
			}
		}
		return false;
	}

	public void addBuilding(int iBuildingID, int iLevel)
	{
		for (int i = 0; i < iBuildingsSize; i++)
		{
			if (buildings.get(i).b == iBuildingID)
			{
				buildings.get(i).l = Math.max(buildings.get(i).l, iLevel);
				return;
			}
		}
		buildings.add(new ProvinceConstructedBuilding(iBuildingID, iLevel));
		iBuildingsSize = buildings.size();
	}

	public boolean isUnderConstruction(int iBuildingID, int iLevel)
	{
		for (Construction c : lConstructions)
		{
			if (c.b == iBuildingID && c.l == iLevel)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts building that level. Refused when already built or under way, or when the building needs
	 * a resource this province lacks. When ignoreCost is false the owner pays the construction cost.
	 */
	public boolean addBuildingConstruction(int iBuildingID, int iLevel, boolean ignoreCost)
	{
		if (iBuildingID < 0 || iBuildingID >= BuildingsManager.buildings.size() || buildingBuilt(iBuildingID, iLevel) || isUnderConstruction(iBuildingID, iLevel))
		{
			return false;
		}
		BuildingsManager.Buildings building = BuildingsManager.buildings.get(iBuildingID);
		if (building.RequiredResource >= 0 && building.RequiredResource != iResourceID)
		{
			return false;
		}
		if (!ignoreCost)
		{
			int cost = Game.getBuildingConstructionCost(iCivID, iProvinceID, iBuildingID, iLevel);
			if (iCivID <= 0 || Game.getCiv(iCivID).fGold < cost)
			{
				return false;
			}
			Game.getCiv(iCivID).fGold -= cost;
		}
		lConstructions.add(new Construction(iBuildingID, iLevel, building.getConstructionTime(iLevel)));
		return true;
	}

	/** One turn of construction: finished buildings stand. */
	public void updateConstructions()
	{
		for (int i = lConstructions.size() - 1; i >= 0; i--)
		{
			Construction c = lConstructions.get(i);
			if (--c.turnsLeft <= 0)
			{
				lConstructions.remove(i);
				addBuilding(c.b, c.l);
			}
		}
	}

	// ---- armies ----

	public int getArmySize()
	{
		return lArmies.size();
	}

	public ArmyDivision getArmy(int i)
	{
		return lArmies.get(i);
	}

	public ArmyDivision getArmy(String key)
	{
		int i = getArmyKeyID(key);
		return i >= 0 ? lArmies.get(i) : null;
	}

	public int getArmyKeyID(String key)
	{
		for (int i = 0; i < lArmies.size(); i++)
		{
			if (lArmies.get(i).key != null && lArmies.get(i).key.equals(key))
			{
				return i;
			}
		}
		return -1;
	}

	public int getArmyKeyID(String key, int iCivID)
	{
		for (int i = 0; i < lArmies.size(); i++)
		{
			if (lArmies.get(i).civID == iCivID && lArmies.get(i).key != null && lArmies.get(i).key.equals(key))
			{
				return i;
			}
		}
		return -1;
	}

	public void addArmy(ArmyDivision army)
	{
		army.provinceID = iProvinceID;
		army.iArmyOfProvinceID = iProvinceID;
		lArmies.add(army);
		if (army.civID > 0)
		{
			Game.getCiv(army.civID).addArmyPosition(iProvinceID, army.key);
		}
		updateDrawArmy();
	}

	public void setArmy(int i, ArmyDivision army)
	{
		ArmyDivision old = lArmies.get(i);
		if (old.civID > 0)
		{
			Game.getCiv(old.civID).removeArmyPosition(old.key);
		}
		lArmies.set(i, army);
		if (army.civID > 0)
		{
			Game.getCiv(army.civID).addArmyPosition(iProvinceID, army.key);
		}
	}

	public void removeArmy(String key)
	{
		int i = getArmyKeyID(key);
		if (i >= 0)
		{
			ArmyDivision army = lArmies.remove(i);
			if (army.civID > 0)
			{
				Game.getCiv(army.civID).removeArmyPosition(army.key);
			}
			updateDrawArmy();
		}
	}

	public void clearArmies()
	{
		for (int i = lArmies.size() - 1; i >= 0; i--)
		{
			removeArmy(lArmies.get(i).key);
		}
	}

	public void updateRegiment(int armyKeyID, List regiments, boolean updateDraw)
	{
		lArmies.get(armyKeyID).updateRegiment(regiments);
		if (updateDraw)
		{
			updateDrawArmy();
		}
	}

	/** Splits the army into two: the second half of its regiments forms a new army here. */
	public void splitInHalf(int armyKeyID)
	{
		ArmyDivision army = lArmies.get(armyKeyID);
		if (army.iArmyRegimentSize < 2)
		{
			return;
		}
		int half = army.iArmyRegimentSize / 2;
		List<ArmyRegiment> keep = new ArrayList<>(army.lArmyRegiment.subList(0, army.iArmyRegimentSize - half));
		List<ArmyRegiment> split = new ArrayList<>(army.lArmyRegiment.subList(army.iArmyRegimentSize - half, army.iArmyRegimentSize));
		army.updateRegiment(keep);
		addArmy(new ArmyDivision(army.civID, iProvinceID, split));
	}

	/**
	 * Merges the listed armies of this province into the first; returns its key (the only key when one
	 * is given), or null when none of them is here.
	 */
	public String mergeUnits(List<String> keys)
	{
		ArmyDivision first = null;
		List<ArmyRegiment> regiments = new ArrayList<>();
		List<String> merged = new ArrayList<>();
		for (String key : keys)
		{
			ArmyDivision army = getArmy(key);
			if (army == null || (first != null && army.civID != first.civID) || merged.contains(key))
			{
				continue;
			}
			if (first == null)
			{
				first = army;
			}
			regiments.addAll(army.lArmyRegiment);
			merged.add(key);
		}
		if (first == null)
		{
			return null;
		}
		for (int i = 1; i < merged.size(); i++)
		{
			ArmyDivision army = getArmy(merged.get(i));
			if (first.armyGeneral == null && army.armyGeneral != null)
			{
				first.setArmyGeneral(army.armyGeneral);
			}
			if (army.civID > 0)
			{
				Game.getCiv(army.civID).armiesWithoutGenerals.removeArmyKey(army.key);
			}
			removeArmy(army.key);
		}
		first.updateRegiment(regiments);
		updateDrawArmy();
		return first.key;
	}

	/**
	 * Disbands the army's regiments of the keys (the army itself when none is left); part of their
	 * soldiers return to the owner's manpower.
	 */
	public void disbandRegiments(String armyKey, List<String> regimentKeys)
	{
		ArmyDivision army = getArmy(armyKey);
		if (army == null)
		{
			return;
		}
		List<ArmyRegiment> left = new ArrayList<>();
		for (ArmyRegiment regiment : army.lArmyRegiment)
		{
			if (regimentKeys.contains(regiment.key))
			{
				Game.getCiv(army.civID).fManpower += regiment.num * Game.getManpowerRecoveryFromADisbandedArmy(army.civID);
			}
			else
			{
				left.add(regiment);
			}
		}
		if (left.isEmpty())
		{
			removeArmy(armyKey);
			Game.getCiv(army.civID).armiesWithoutGenerals.removeArmyKey(armyKey);
			Game.getCiv(army.civID).removeMove(armyKey);
			return;
		}
		army.updateRegiment(left);
		updateDrawArmy();
	}

	public void updateDrawArmy()
	{
		for (int i = 0; i < lArmies.size(); i++)
		{
			lArmies.get(i).iArmyOfProvinceID = iProvinceID;
		}
		updateArmyPosY();
	}

	/** Stacks the armies' markers below one another. */
	public void updateArmyPosY()
	{
		for (int i = 0; i < lArmies.size(); i++)
		{
			lArmies.get(i).iShiftX = 0;
			lArmies.get(i).iShiftY = i * 12;
			lArmies.get(i).iShiftX_Scaled = lArmies.get(i).iShiftX;
			lArmies.get(i).iShiftY_Scaled = lArmies.get(i).iShiftY;
		}
	}

	/** Armies of civilizations at war with each other meet here: a plain battle by strength. */
	public void checkForBattle()
	{
		for (int i = 0; i < lArmies.size(); i++)
		{
			for (int j = i + 1; j < lArmies.size(); j++)
			{
				ArmyDivision a = lArmies.get(i);
				ArmyDivision b = lArmies.get(j);
				if (WarManager.areEnemies(a.civID, b.civID))
				{
					ArmyDivision loser = a.iArmy >= b.iArmy ? b : a;
					ArmyDivision winner = loser == a ? b : a;
					removeArmy(loser.key);
					for (int k = Game.activeArmySize - 1; k >= 0; k--)
					{
						if (loser.key.equals(Game.activeArmy.get(k).key))
						{
							Game.removeActiveArmy(k);
						}
					}
					if (loser.civID > 0)
					{
						Game.getCiv(loser.civID).armiesWithoutGenerals.removeArmyKey(loser.key);
						Game.getCiv(loser.civID).removeMove(loser.key);
					}
					if (winner.civID != iCivID && WarManager.areEnemies(winner.civID, iCivID))
					{
						iOccupiedByCivID = Math.abs(winner.civID);
					}
					checkForBattle();
					return;
				}
			}
		}
	}
}
