package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_ArmyRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_UpgradeMilitaryAcademy;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Cancel;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Moved;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.map.AdvisorManager;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.Ruler;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.civilization.save.CivData4;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.textures.Image;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.jakowski.CFG;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A civilization: its provinces, treasury, manpower, army, research, diplomacy, ruler and advisors.
 * Civilization 0 is "no civilization".
 */
public class Civilization
{
	public int iCivID;
	public String sCivTag = "";
	public String sCivName = "";
	public int iR = 128, iG = 128, iB = 128;
	private Image flag = null;

	// ---- provinces ----
	private List<Integer> lProvinces = new ArrayList<>();
	public int iCapitalProvinceID = -1;
	public int iCapitalLevel = 1;
	public int iSupremeCourtLevel = 0;
	public int iNuclearReactorLevel = 0;

	// ---- treasury ----
	public float fGold = 0;
	public float fLegacy = 0;
	public float fStability = 50;
	public float fResearchPerMonth = 0;
	public float fIncomePerMonth = 0;
	public float fExpensesPerMonth = 0;
	public float fAggressiveExpansion = 0;
	public float fWarWeariness = 0;
	public CivilizationBonuses civBonuses = new CivilizationBonuses();
	/** Compact save record (oil stock, ...); never null. */
	public CivData4 civData4 = new CivData4();

	// ---- identity ----
	private int iReligionID = 0;
	private int iIdeologyID = 0;
	public int iCivRankID = 0;
	private int iPuppetOfCivID;
	public Ruler ruler = null;
	public AdvisorManager.Advisor advisorAdministration, advisorEconomy, advisorTechnology, advisorMilitary;
	public EventsDataVariables eventsDataVariables = new EventsDataVariables();
	public CivilizationDiplomacy diplomacy;

	// ---- army ----
	public float fManpower = 0;
	public float fManpowerMax = 0;
	/** Manpower given to the lord (stored positive). */
	public float fManpowerMax_ToLord = 0;
	public int iRegimentsLimit = 0;
	public int iArmyRecruitSize_Total = 0;
	public List<ArmyRecruit> lArmyRecruit = new ArrayList<>();
	public Map<String, Integer> lCreateNewArmy = new HashMap<>();
	public ArmiesWithoutGenerals armiesWithoutGenerals = new ArmiesWithoutGenerals();
	private List<Integer> lArmyPositions = new ArrayList<>();
	private List<String> lArmyPositionKeys = new ArrayList<>();
	public int iArmyPositionSize = 0;
	public Map<String, Integer> lMoves = new HashMap<>();
	public List<Integer> inAlliance = new ArrayList<>();
	public int inAllianceSize = 0;
	private int iMilitaryAcademyLevel = 0;
	private int iMilitaryAcademyForGeneralsLevel = 0;
	public int iTotalGenerals = 0;
	public int iGeneralsNotAssigned = 0;
	private int iBattleTacticsID = 0;
	private int iNukes = 0;
	public int iArmyImageID = 0;
	public List<TechnologyTree.Unit> unitsBest_FirstLine = new ArrayList<>();
	public List<TechnologyTree.Unit> unitsBest_Flank = new ArrayList<>();
	public List<TechnologyTree.Unit> unitsBest_Support = new ArrayList<>();
	public List<TechnologyTree.Unit> unitsBest_Siege = new ArrayList<>();

	// ---- research ----
	public List<Integer> lTechResearched = new ArrayList<>();

	// ---- war view (peace map) ----
	public boolean warView_ParticipatesInWar = false;
	public boolean warView_IsAggressor = false;

	public Civilization(int iCivID, String sCivTag, String sCivName)
	{
		this.iCivID = iCivID;
		this.sCivTag = sCivTag;
		this.sCivName = sCivName;
		this.iPuppetOfCivID = iCivID;
		this.diplomacy = new CivilizationDiplomacy(iCivID);
	}

	// ---- identity ----

	public String getCivName()
	{
		return sCivName;
	}

	public String getCivTag()
	{
		return sCivTag;
	}

	public Color getColor(float alpha)
	{
		return new Color(iR / 255f, iG / 255f, iB / 255f, alpha);
	}

	public Color getRGB(float alpha)
	{
		return getColor(alpha);
	}

	/** The flag: a plain field of the civilization's colour. */
	public Image getFlag()
	{
		if (flag == null)
		{
			flag = ImageManager.createPlaceholder(CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT, getColor(1f));
		}
		return flag;
	}

	public int getReligionID()
	{
		return iReligionID;
	}

	public void setReligionID(int iReligionID)
	{
		this.iReligionID = iReligionID;
	}

	/** New state religion: the old religion's bonuses go, the new one's come. */
	public void setReligionID_UpdateBonuses(int iReligionID)
	{
		civBonuses.add(Game.religionManager.getReligion(this.iReligionID).bonuses, -1);
		this.iReligionID = iReligionID;
		civBonuses.add(Game.religionManager.getReligion(this.iReligionID).bonuses, 1);
		for (int i = 0; i < getNumOfProvinces(); i++)
		{
			Game.getProvince(getProvinceID(i)).updateRevolutionaryRisk();
		}
	}

	public int getIdeologyID()
	{
		return iIdeologyID;
	}

	public void setIdeologyID(int iIdeologyID)
	{
		this.iIdeologyID = iIdeologyID;
	}

	/** Stability 0..100: base 50, bonuses, minus war weariness and aggressive expansion. */
	public void updateCivStability()
	{
		fStability = Math.max(0, Math.min(100, 50 + civBonuses.Stability - fWarWeariness - fAggressiveExpansion / 4));
	}

	// ---- provinces ----

	public int getNumOfProvinces()
	{
		return lProvinces.size();
	}

	public int getProvinceID(int i)
	{
		return lProvinces.get(i);
	}

	public void addProvince(int iProvinceID)
	{
		if (!lProvinces.contains(iProvinceID))
		{
			lProvinces.add(iProvinceID);
		}
	}

	public void removeProvince(int iProvinceID)
	{
		lProvinces.remove(Integer.valueOf(iProvinceID));
		if (iCapitalProvinceID == iProvinceID)
		{
			iCapitalProvinceID = -1;
		}
	}

	public int getCapitalProvinceID()
	{
		return iCapitalProvinceID;
	}

	public void setCapitalProvinceID(int iProvinceID)
	{
		this.iCapitalProvinceID = iProvinceID;
	}

	/** The capital moves to the most populous owned province (-1 with no provinces). */
	public void moveCapital_ToLargestProvince()
	{
		int best = -1;
		for (int i = 0; i < getNumOfProvinces(); i++)
		{
			if (best < 0 || Game.getProvince(getProvinceID(i)).getPopulationTotal() > Game.getProvince(best).getPopulationTotal())
			{
				best = getProvinceID(i);
			}
		}
		iCapitalProvinceID = best;
	}

	public int getCapitalLevel()
	{
		return iCapitalLevel;
	}

	public int getSupremeCourtLevel()
	{
		return iSupremeCourtLevel;
	}

	public int getNuclearReactorLevel()
	{
		return iNuclearReactorLevel;
	}

	public long getPopulationTotal()
	{
		long sum = 0;
		for (int i = 0; i < getNumOfProvinces(); i++)
		{
			sum += Game.getProvince(getProvinceID(i)).getPopulationTotal();
		}
		return sum;
	}

	public float getEconomyTotal()
	{
		float sum = 0;
		for (int i = 0; i < getNumOfProvinces(); i++)
		{
			sum += Game.getProvince(getProvinceID(i)).getEconomyWithBonuses();
		}
		return sum;
	}

	// ---- treasury ----

	/** Monthly income: taxes and economy of the provinces, tributes, and MonthlyIncome (contracts). */
	public void updateTotalIncomePerMonth()
	{
		float income = 0;
		for (int i = 0; i < getNumOfProvinces(); i++)
		{
			Province province = Game.getProvince(getProvinceID(i));
			if (!province.isOccupied())
			{
				income += province.getIncome() * (1 + civBonuses.TaxEfficiency / 100f);
			}
		}
		fIncomePerMonth = income;

		float expenses = 0;
		for (int i = 0; i < iArmyPositionSize; i++)
		{
			ArmyDivision army = Game.getProvince(getArmyPosition(i)).getArmy(getArmyPositionKey(i));
			if (army == null)
			{
				continue;
			}
			for (int j = 0; j < army.iArmyRegimentSize; j++)
			{
				ArmyRegiment regiment = army.lArmyRegiment.get(j);
				if (regiment.uID >= 0 && regiment.uID < ArmyManager.lArmy.size() && regiment.aID >= 0 && regiment.aID < ArmyManager.lArmy.get(regiment.uID).size())
				{
					expenses += ArmyManager.getMaintenanceCost(regiment.uID, regiment.aID);
				}
			}
		}
		fExpensesPerMonth = expenses * (1 + Game.getMilitaryAcademy_MaintenanceCost(iCivID));
		fResearchPerMonth = getNumOfProvinces() * 2 + civBonuses.Research;
	}

	/** Net monthly income, including MonthlyIncome (contracts of the resource market). */
	public float getBalance()
	{
		return fIncomePerMonth - fExpensesPerMonth + civBonuses.MonthlyIncome;
	}

	public float getAggressiveExpansion()
	{
		return fAggressiveExpansion;
	}

	public void setAggressiveExpansion(float value)
	{
		fAggressiveExpansion = Math.max(0, value);
	}

	public float getWarWeariness()
	{
		return fWarWeariness;
	}

	/**
	 * The monthly step of this civilization: gold from the balance, manpower recovery, aggressive
	 * expansion decay, stability.
	 */
	public void updateNewMonth()
	{
		updateTotalIncomePerMonth();
		updateManpowerMax();
		updateRegimentsLimit();
		fGold += getBalance();
		fManpower = Math.min(fManpowerMax, fManpower + fManpowerMax / GameValues.manpower.MANPOWER_FULL_RECOVERY_MONTHS * (1 + civBonuses.ManpowerRecoverySpeed));
		fAggressiveExpansion = Math.max(0, fAggressiveExpansion - 1);
		fWarWeariness = isAtWar() ? fWarWeariness + 0.5f : Math.max(0, fWarWeariness - 1);
		updateCivStability();
	}

	// ---- manpower and limits ----

	public float getManpowerMax_Provinces_INFO()
	{
		float sum = 0;
		for (int i = 0; i < getNumOfProvinces(); i++)
		{
			sum += Game.getProvince(getProvinceID(i)).getManpower();
		}
		return sum;
	}

	public float getManpowerMax_Vassals_INFO()
	{
		float sum = 0;
		for (int i = 0; i < diplomacy.iVassalsSize; i++)
		{
			sum += Game.getCiv(diplomacy.lVassals.get(i).c).fManpowerMax_ToLord;
		}
		return sum;
	}

	public void updateManpowerMax()
	{
		float base = GameValues.manpower.MANPOWER_MAX_BASE + getManpowerMax_Provinces_INFO() + GameValues.civRank.CIV_RANK_MANPOWER_MAX[Math.min(iCivRankID, GameValues.civRank.CIV_RANK_MANPOWER_MAX.length - 1)]
				+ civBonuses.MaxManpower;
		fManpowerMax_ToLord = getPuppetOfCivID() != iCivID ? base * diplomacy.getVassalManpowerShare() : 0;
		fManpowerMax = Math.max(0, (base + getManpowerMax_Vassals_INFO() - fManpowerMax_ToLord) * (1 + civBonuses.MaxManpower_Percentage));
	}

	/** Regiments the local manpower supports. */
	public int getRegimentsLimit_Manpower()
	{
		return (int) (fManpowerMax / Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE / 4);
	}

	public float getRegimentsLimit_FromAllianceSpecial()
	{
		return 0;
	}

	public void updateRegimentsLimit()
	{
		float limit = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENTS_LIMIT_BASE_VALUE + civBonuses.RegimentsLimit + GameValues.army.REGIMENTS_LIMIT_PER_VASSAL * diplomacy.iVassalsSize
				+ getRegimentsLimit_Manpower() + getRegimentsLimit_FromAllianceSpecial() + Game.getMilitaryAcademy_RegimentsLimit(iCivID);
		if (getPuppetOfCivID() != iCivID)
		{
			limit *= GameValues.army.REGIMENTS_LIMIT_VASSAL;
		}
		iRegimentsLimit = (int) limit;
	}

	// ---- army ----

	public int getArmyPosition(int i)
	{
		return lArmyPositions.get(i);
	}

	public String getArmyPositionKey(int i)
	{
		return lArmyPositionKeys.get(i);
	}

	public void addArmyPosition(int iProvinceID, String key)
	{
		removeArmyPosition(key);
		lArmyPositions.add(iProvinceID);
		lArmyPositionKeys.add(key);
		iArmyPositionSize = lArmyPositions.size();
	}

	public void removeArmyPosition(String key)
	{
		int i = lArmyPositionKeys.indexOf(key);
		if (i >= 0)
		{
			lArmyPositions.remove(i);
			lArmyPositionKeys.remove(i);
		}
		iArmyPositionSize = lArmyPositions.size();
	}

	/** Regiments in the field. */
	public int getArmyRegimentSize()
	{
		int sum = 0;
		for (int i = 0; i < iArmyPositionSize; i++)
		{
			ArmyDivision army = Game.getProvince(getArmyPosition(i)).getArmy(getArmyPositionKey(i));
			if (army != null)
			{
				sum += army.iArmyRegimentSize;
			}
		}
		return sum;
	}

	/** Soldiers in the field. */
	public int getArmySize()
	{
		int sum = 0;
		for (int i = 0; i < iArmyPositionSize; i++)
		{
			ArmyDivision army = Game.getProvince(getArmyPosition(i)).getArmy(getArmyPositionKey(i));
			if (army != null)
			{
				sum += army.iArmy;
			}
		}
		return sum;
	}

	public int getTotalGenerals()
	{
		return iTotalGenerals;
	}

	public int getGeneralsNotAssignedSize()
	{
		return iGeneralsNotAssigned;
	}

	public void clearGeneralsNotAssigned()
	{
		iGeneralsNotAssigned = 0;
	}

	public int getMilitaryAcademyLevel()
	{
		return iMilitaryAcademyLevel;
	}

	public int getMilitaryAcademyForGeneralsLevel()
	{
		return iMilitaryAcademyForGeneralsLevel;
	}

	public void setMilitaryAcademyLevel(int iMilitaryAcademyLevel)
	{
		this.iMilitaryAcademyLevel = iMilitaryAcademyLevel;
	}

	public void setMilitaryAcademyForGeneralsLevel(int iMilitaryAcademyForGeneralsLevel)
	{
		this.iMilitaryAcademyForGeneralsLevel = iMilitaryAcademyForGeneralsLevel;
	}

	/** Player entry: one level up, paid in gold; a multiplayer client asks the host. */
	public void upgradeMilitaryAcademy()
	{
		upgradeMilitaryAcademy(false);
	}

	/** fromHost = true: the host has upgraded it, applied as sent; the host sends it to everybody. */
	public void upgradeMilitaryAcademy(boolean fromHost)
	{
		if (!fromHost && M_GameTurn.isClient())
		{
			M_UpgradeMilitaryAcademy.requestCommand(iCivID);
			return;
		}
		if (!fromHost && (iMilitaryAcademyLevel >= Game.getMilitaryAcademy_MaxLvl(iCivID) || fGold < Game.getMilitaryAcademy_Cost(iCivID)))
		{
			return;
		}
		fGold -= Game.getMilitaryAcademy_Cost(iCivID);
		iMilitaryAcademyLevel++;
		updateRegimentsLimit();
		M_MoveUnits_Command_2.addCommand(M_UpgradeMilitaryAcademy.command(iCivID));
	}

	public int getBattleTacticsID()
	{
		return iBattleTacticsID;
	}

	public void setBattleTacticsID(int iBattleTacticsID)
	{
		this.iBattleTacticsID = iBattleTacticsID;
	}

	public int getNukes()
	{
		return iNukes;
	}

	public void setNukes(int iNukes)
	{
		this.iNukes = iNukes;
	}

	public void updateArmyImgID()
	{
		iArmyImageID = getPuppetOfCivID() != iCivID ? Game.getCiv(getPuppetOfCivID()).iArmyImageID : iCivID;
	}

	/** Drops the army's move order. */
	public void removeMove(String armyKey)
	{
		lMoves.remove(armyKey);
	}

	/** Stops the army: its move order is dropped and it stays where it is. A multiplayer client asks the host. */
	public void cancelMove(String armyKey)
	{
		cancelMove(armyKey, false);
	}

	/** fromHost = true: the host's stop, applied as sent; the host sends its stops with its turn. */
	public void cancelMove(String armyKey, boolean fromHost)
	{
		if (!fromHost && M_GameTurn.isClient())
		{
			M_MoveUnits_Command_2.requestCommand(iCivID, -1, armyKey);
			return;
		}
		stopArmy(armyKey);
		M_MoveUnits_Cancel.serializeCommand(iCivID, armyKey);
	}

	private void stopArmy(String armyKey)
	{
		removeMove(armyKey);
		int iProvinceID = getArmyProvince(armyKey);
		if (iProvinceID >= 0 && Game.getProvince(iProvinceID).getArmy(armyKey) != null)
		{
			Game.getProvince(iProvinceID).getArmy(armyKey).setInMovement(false);
		}
	}

	/** The province the army stands in, or -1. */
	private int getArmyProvince(String armyKey)
	{
		int i = lArmyPositionKeys.indexOf(armyKey);
		return i >= 0 ? lArmyPositions.get(i) : -1;
	}

	/** The army is ordered to move to the province, one province a day (updateMoves). A multiplayer client asks the host. */
	public void moveArmy(String armyKey, int iProvinceID)
	{
		moveArmy(armyKey, iProvinceID, false);
	}

	/** fromHost = true: the host's order, applied as sent; the host sends its orders with its turn. */
	public void moveArmy(String armyKey, int iProvinceID, boolean fromHost)
	{
		if (!fromHost && M_GameTurn.isClient())
		{
			M_MoveUnits_Command_2.requestCommand(iCivID, iProvinceID, armyKey);
			return;
		}
		int from = getArmyProvince(armyKey);
		if (from >= 0 && Game.getProvince(from).getArmy(armyKey) != null)
		{
			lMoves.put(armyKey, iProvinceID);
			Game.getProvince(from).getArmy(armyKey).setInMovement(true);
			M_MoveUnits_Command_2.serializeCommand(iCivID, iProvinceID, armyKey);
		}
	}

	/**
	 * One day of movement: each moving army steps to the next province of the shortest way to its target. In a
	 * multiplayer game only the host moves the armies; the members take its steps (M_MoveUnits_Moved).
	 */
	public void updateMoves()
	{
		if (M_GameTurn.isClient())
		{
			return;
		}
		for (String armyKey : new ArrayList<>(lMoves.keySet()))
		{
			int from = getArmyProvince(armyKey);
			int next = from < 0 ? -1 : getNextProvinceOnTheWay(from, lMoves.get(armyKey), NavalArmyManager.isNavalArmyDivision(from, armyKey));
			if (next < 0)
			{
				cancelMove(armyKey, true);
				continue;
			}
			stepArmy(armyKey, next);
		}
	}

	/** The army steps into the next province; it stops at its target, and a battle may follow there. */
	public void stepArmy(String armyKey, int next)
	{
		int from = getArmyProvince(armyKey);
		ArmyDivision army = from < 0 ? null : Game.getProvince(from).getArmy(armyKey);
		if (army == null)
		{
			return;
		}
		M_MoveUnits_Moved.addMovedArmy(iCivID, next, armyKey);
		Game.getProvince(from).removeArmy(armyKey);
		Game.getProvince(next).addArmy(army);
		for (int i = 0; i < Game.activeArmySize; i++)
		{
			if (Game.activeArmy.get(i).key.equals(armyKey))
			{
				Game.activeArmy.get(i).iProvinceID = next;
			}
		}
		if (lMoves.containsKey(armyKey) && next == lMoves.get(armyKey))
		{
			stopArmy(armyKey);
		}
		Game.getProvince(next).checkForBattle();
	}

	/** The first province of the shortest way (ships: over sea and coasts; land armies: over land), or -1. */
	private static int getNextProvinceOnTheWay(int from, int to, boolean naval)
	{
		int[] previous = new int[Game.getProvincesSize()];
		Arrays.fill(previous, -2);
		previous[from] = -1;
		ArrayDeque<Integer> queue = new ArrayDeque<>();
		queue.add(from);
		while (!queue.isEmpty())
		{
			int p = queue.poll();
			if (p == to)
			{
				while (previous[p] != from && previous[p] >= 0)
				{
					p = previous[p];
				}
				return p == from ? -1 : p;
			}
			for (int i = 0; i < Game.getProvince(p).getNeighboringProvincesSize(); i++)
			{
				int n = Game.getProvince(p).getNeighboringProvinces(i);
				boolean passable = naval ? NavalArmyManager.isCoastalOrSeaProvince(n) : !Game.getProvince(n).getSeaProvince();
				if (previous[n] == -2 && passable)
				{
					previous[n] = p;
					queue.add(n);
				}
			}
		}
		return -1;
	}

	/** Player entry: a multiplayer client asks the host; the host and single player recruit. */
	public void recruitArmy(ArmyRecruit armyRecruit)
	{
		recruitArmy(armyRecruit, false);
	}

	/**
	 * Recruits one regiment. fromHost = false: checked here (own unoccupied province, a naval unit
	 * needs a coast, gold, manpower, research); a multiplayer client only sends the request. fromHost
	 * = true: the host has decided, applied as sent (its armyKey and regimentKey kept).
	 */
	public boolean recruitArmy(ArmyRecruit armyRecruit, boolean fromHost)
	{
		if (!fromHost && M_GameTurn.isClient())
		{
			M_ArmyRecruit.requestCommand(armyRecruit);
			return true;
		}
		if (armyRecruit.provinceID < 0 || armyRecruit.provinceID >= Game.getProvincesSize() || armyRecruit.unitID < 0 || armyRecruit.unitID >= ArmyManager.lArmy.size()
				|| armyRecruit.armyID < 0 || armyRecruit.armyID >= ArmyManager.lArmy.get(armyRecruit.unitID).size())
		{
			return false;
		}
		int cost = ArmyManager.getRecruitmentCost(iCivID, armyRecruit.provinceID, armyRecruit.unitID, armyRecruit.armyID);
		int manpower = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
		if (!fromHost)
		{
			Province province = Game.getProvince(armyRecruit.provinceID);
			if (province.getCivID() != iCivID || province.isOccupied())
			{
				return false;
			}
			if (NavalArmyManager.isMappedNavalUnitType(armyRecruit.unitID) && !NavalArmyManager.isCoastalOrSeaProvince(armyRecruit.provinceID))
			{
				return false;
			}
			if (fGold < cost || fManpower < manpower || !isUnitResearched(armyRecruit.unitID, armyRecruit.armyID))
			{
				return false;
			}
			if (armyRecruit.armyKey == null)
			{
				armyRecruit.armyKey = armyRecruit.toArmyKey != null ? armyRecruit.toArmyKey : CFG.extraRandomTag();
			}
			armyRecruit.regimentKey = CFG.extraRandomTag();
		}
		fGold -= cost;
		fManpower -= manpower;
		ArmyRecruit order = armyRecruit.copy();
		order.cost = cost;
		order.iTurnsLeft = ArmyManager.getRecruitmentTime(iCivID, armyRecruit.provinceID, armyRecruit.unitID, armyRecruit.armyID);
		lArmyRecruit.add(order);
		iArmyRecruitSize_Total = lArmyRecruit.size();
		if (!fromHost && M_GameTurn.isHostInGame())
		{
			M_ArmyRecruit.armyRecruitList.add(order.copy());
		}
		return true;
	}

	/** One turn of recruitment: finished regiments join their army (or form it) in their province. */
	public void updateArmyRecruitment()
	{
		for (int i = lArmyRecruit.size() - 1; i >= 0; i--)
		{
			ArmyRecruit order = lArmyRecruit.get(i);
			if (--order.iTurnsLeft > 0)
			{
				continue;
			}
			lArmyRecruit.remove(i);
			int iProvinceID = order.provinceID;
			if (order.toArmyKey != null && lCreateNewArmy.containsKey(order.toArmyKey))
			{
				iProvinceID = lCreateNewArmy.get(order.toArmyKey);
			}
			ArmyRegiment regiment = new ArmyRegiment(order.unitID, order.armyID);
			regiment.key = order.regimentKey;
			addRegiment(iProvinceID, order.armyKey != null ? order.armyKey : order.toArmyKey, regiment);
		}
		iArmyRecruitSize_Total = lArmyRecruit.size();
	}

	/** Adds the regiment to the civ's army with that key in the province, or makes that army. */
	public void addRegiment(int iProvinceID, String armyKey, ArmyRegiment regiment)
	{
		int i = armyKey != null ? lArmyPositionKeys.indexOf(armyKey) : -1;
		if (i >= 0)
		{
			// the army of that key takes the regiment where it stands now
			iProvinceID = lArmyPositions.get(i);
		}
		Province province = Game.getProvince(iProvinceID);
		ArmyDivision army = armyKey != null ? province.getArmy(armyKey) : null;
		if (army != null && army.civID == iCivID)
		{
			List<ArmyRegiment> regiments = new ArrayList<>(army.lArmyRegiment);
			regiments.add(regiment);
			army.updateRegiment(regiments);
			province.updateDrawArmy();
		}
		else
		{
			List<ArmyRegiment> regiments = new ArrayList<>();
			regiments.add(regiment);
			army = new ArmyDivision(iCivID, iProvinceID, regiments);
			if (armyKey != null)
			{
				armiesWithoutGenerals.removeArmyKey(army.key);
				army.key = armyKey;
				armiesWithoutGenerals.addArmyKey(armyKey);
			}
			province.addArmy(army);
		}
	}

	public List<TechnologyTree.Unit> getUnlockedUnitsFirstLine()
	{
		return getUnlockedUnits(ArmyManager.LINE_FIRST);
	}

	public List<TechnologyTree.Unit> getUnlockedUnitsFlank()
	{
		return getUnlockedUnits(ArmyManager.LINE_FLANK);
	}

	public List<TechnologyTree.Unit> getUnlockedUnitsSupport()
	{
		return getUnlockedUnits(ArmyManager.LINE_SECOND);
	}

	/** Best researched tier of each land unit type of that line. */
	private List<TechnologyTree.Unit> getUnlockedUnits(int line)
	{
		List<TechnologyTree.Unit> units = new ArrayList<>();
		for (int u = 0; u < ArmyManager.lUnitsTypes.size(); u++)
		{
			if (ArmyManager.lUnitsTypes.get(u).Line != line || NavalArmyManager.armyManagerUnitTypeIDs.contains(u))
			{
				continue;
			}
			for (int a = 0; a < ArmyManager.lArmy.get(u).size(); a++)
			{
				if (isUnitBest(u, a))
				{
					units.add(new TechnologyTree.Unit(u, a));
				}
			}
		}
		return units;
	}

	// ---- research ----

	public boolean getTechResearched(int iTechID)
	{
		return iTechID < 0 || lTechResearched.contains(iTechID);
	}

	public void addTechResearched(int iTechID)
	{
		if (!lTechResearched.contains(iTechID))
		{
			lTechResearched.add(iTechID);
		}
	}

	public boolean isBuildingResearched(int iBuildingID, int iLevel)
	{
		return getTechResearched(BuildingsManager.buildings.get(iBuildingID).getRequiredTechID(iLevel));
	}

	public boolean isUnitResearched(int unitTypeID, int armyID)
	{
		return unitTypeID >= 0 && unitTypeID < ArmyManager.lArmy.size() && armyID >= 0 && armyID < ArmyManager.lArmy.get(unitTypeID).size()
				&& getTechResearched(ArmyManager.lArmy.get(unitTypeID).get(armyID).RequiredTechID);
	}

	/** The researched tier with the highest level (then attack, defense) of that type. */
	public boolean isUnitBest(int unitTypeID, int armyID)
	{
		if (!isUnitResearched(unitTypeID, armyID))
		{
			return false;
		}
		int best = -1;
		int bestScore = Integer.MIN_VALUE;
		for (int a = 0; a < ArmyManager.lArmy.get(unitTypeID).size(); a++)
		{
			if (!isUnitResearched(unitTypeID, a))
			{
				continue;
			}
			ArmyManager.Data_Army d = ArmyManager.lArmy.get(unitTypeID).get(a);
			int score = d.UnitLevel * 100000 + d.Attack * 100 + d.Defense;
			if (score >= bestScore)
			{
				bestScore = score;
				best = a;
			}
		}
		return best == armyID;
	}

	// ---- vassals ----

	/** The lord, or this civilization's own id when independent. */
	public int getPuppetOfCivID()
	{
		return iPuppetOfCivID;
	}

	/** New lord (own id = independent); the old and new lord's vassal lists follow, and the old lord's oil siphon ends. */
	public void setPuppetOfCivID(int iLordCivID)
	{
		if (iPuppetOfCivID != iCivID)
		{
			Game.getCiv(iPuppetOfCivID).diplomacy.removeVassal(iCivID);
			LeagueOilManager.setOilSiphonActive(iPuppetOfCivID, iCivID, false);
		}
		iPuppetOfCivID = iLordCivID;
		if (iLordCivID != iCivID)
		{
			Game.getCiv(iLordCivID).diplomacy.addVassal(iCivID);
		}
		updateArmyImgID();
	}

	public void updateVassalsColors()
	{
		for (int i = 0; i < diplomacy.iVassalsSize; i++)
		{
			Game.getCiv(diplomacy.lVassals.get(i).c).updateArmyImgID();
		}
	}

	public boolean isAtWar()
	{
		return WarManager.isAtWar(iCivID);
	}

	// ---- nested data holders ----

	/** Flags of events and spy state: a per-civilization list of names. */
	public static class EventsDataVariables
	{
		public List<String> v = new ArrayList<>();

		public boolean hasVariable(String name)
		{
			return v.contains(name);
		}

		public void addVariable(String name)
		{
			v.add(name);
		}
	}

	public static class ArmiesWithoutGenerals
	{
		public List<String> lKeys = new ArrayList<>();

		public void addArmyKey(String key)
		{
			if (!lKeys.contains(key))
			{
				lKeys.add(key);
			}
		}

		public void removeArmyKey(String key)
		{
			lKeys.remove(key);
		}
	}
}
