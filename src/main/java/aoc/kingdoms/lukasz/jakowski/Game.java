package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.jakowski.Player.Player;
import aoc.kingdoms.lukasz.jakowski.Steam.SteamAchievementsManager;
import aoc.kingdoms.lukasz.jakowski.Renderer.RendererGame;
import aoc.kingdoms.lukasz.map.AdvisorManager;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.IdeologiesManager;
import aoc.kingdoms.lukasz.map.MapManager;
import aoc.kingdoms.lukasz.map.MapScenarios;
import aoc.kingdoms.lukasz.map.ReligionManager;
import aoc.kingdoms.lukasz.map.RevolutionManager;
import aoc.kingdoms.lukasz.map.allianceHRE.AllianceSpecial;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.map.MapBG;
import aoc.kingdoms.lukasz.map.map.MapCities;
import aoc.kingdoms.lukasz.map.map.MapCoords;
import aoc.kingdoms.lukasz.map.map.MapModeManager;
import aoc.kingdoms.lukasz.map.map.MapScale;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The game's shared state: the managers every screen reaches, the task queue run on the game loop,
 * and (further down) the map, its civilizations and provinces.
 */
public class Game
{
	public static MenuManager menuManager;
	public static Language lang = new Language();
	public static Keyboard keyboard = new Keyboard();
	public static SoundsManager soundsManager = new SoundsManager();
	public static Random oR = new Random();

	// ---- the game loop and the plain map ----

	public static GameThread gameThread = new GameThread();
	/** Work for the game loop; the turns and the tasks run on the same loop here. */
	public static GameThread gameThreadUpdate = gameThread;
	public static MapModeManager mapModes = new MapModeManager();
	public static MapBG mapBG = new MapBG();
	public static MapCoords mapCoords = new MapCoords();
	public static MapScale mapScale = new MapScale();
	public static MapCities mapCities = new MapCities();

	/** The plain map draws every province: all are in view, none is extra. */
	public static int NUM_OF_PROVINCES_IN_VIEW = 0, NUM_OF_EXTRA_PROVINCES_IN_VIEW = 0;

	public static int getProvinceInViewID(int i)
	{
		return i;
	}

	public static int getExtraProvinceInViewID(int i)
	{
		return i;
	}

	private static final List<SimpleTask> lTasks = new ArrayList<>();

	/**
	 * A piece of work queued from any thread and run once, in order, by the game loop.
	 */
	public abstract static class SimpleTask
	{
		public String name;
		public int id;

		public SimpleTask(String name)
		{
			this(name, 0);
		}

		public SimpleTask(String name, int id)
		{
			this.name = name;
			this.id = id;
		}

		public abstract void update();
	}

	public static void addSimpleTask(SimpleTask task)
	{
		synchronized (lTasks)
		{
			lTasks.add(task);
		}
	}

	public static void addSimpleTask_First(SimpleTask task)
	{
		synchronized (lTasks)
		{
			lTasks.add(0, task);
		}
	}

	/** Runs the tasks queued so far; tasks they queue run on the next call. */
	public static void runSimpleTasks()
	{
		List<SimpleTask> tasks;
		synchronized (lTasks)
		{
			tasks = new ArrayList<>(lTasks);
			lTasks.clear();
		}
		for (SimpleTask task : tasks)
		{
			try
			{
				task.update();
			}
			catch (Exception e)
			{
				CFG.exceptionStack(e);
			}
		}
	}

	// ---- the model: civilizations, provinces, the player and the selection ----

	/** Civilization 0 is "no civilization" (unowned land, sea). */
	public static List<Civilization> lCivs = new ArrayList<>();
	public static List<Province> lProvinces = new ArrayList<>();
	public static int iCivsSize = 0;
	public static int iProvincesSize = 0;

	public static Player player = new Player();
	public static ArmyRecruit armyRecruit = null;
	public static GameActiveProvince gameActiveProvince = new GameActiveProvince();

	public static int scenarioID = 0;
	public static boolean reloadScenario = true;
	public static boolean FOG_OF_WAR = false;
	public static int difficultyID = 1;

	public static Game_Ages gameAges = new Game_Ages();
	public static List<AllianceSpecial> alliancesSpecial = new ArrayList<>();
	public static MapManager map = new MapManager();
	public static MapScenarios mapScenarios = new MapScenarios();
	public static RevolutionManager revolutionManager = new RevolutionManager();
	public static ReligionManager religionManager = new ReligionManager();
	public static IdeologiesManager ideologiesManager = new IdeologiesManager();
	public static AdvisorManager advisorManager = new AdvisorManager();

	public static Civilization getCiv(int iCivID)
	{
		if (iCivID < 0 || iCivID >= iCivsSize)
		{
			return lCivs.get(0);
		}
		return lCivs.get(iCivID);
	}

	public static int getCivsSize()
	{
		return iCivsSize;
	}

	public static Province getProvince(int iProvinceID)
	{
		return lProvinces.get(iProvinceID);
	}

	public static int getProvincesSize()
	{
		return iProvincesSize;
	}

	/** The province the player last clicked (-1 = none). */
	public static class GameActiveProvince
	{
		public int iActiveProvinceID = -1;
		public int iLastActiveProvinceID = -1;

		public void resetLastActiveProvince()
		{
			iLastActiveProvinceID = -1;
		}
	}

	public static void setActiveProvinceID(int iProvinceID)
	{
		gameActiveProvince.iLastActiveProvinceID = gameActiveProvince.iActiveProvinceID;
		gameActiveProvince.iActiveProvinceID = iProvinceID;
	}

	// ---- selected armies ----

	public static class HoveredArmy
	{
		public String key;
		public int iCivID;
		public int iProvinceID;
		public int iArmyID;

		public HoveredArmy()
		{
		}

		public HoveredArmy(int iProvinceID, String key)
		{
			this.iProvinceID = iProvinceID;
			this.key = key;
			Province province = getProvince(iProvinceID);
			this.iArmyID = province.getArmyKeyID(key);
			this.iCivID = iArmyID >= 0 ? province.getArmy(iArmyID).civID : 0;
		}
	}

	public static List<HoveredArmy> activeArmy = new ArrayList<>();
	public static int activeArmySize = 0;

	public static void setActiveArmy(int iProvinceID, String key)
	{
		activeArmy.clear();
		activeArmy.add(new HoveredArmy(iProvinceID, key));
		activeArmySize = activeArmy.size();
	}

	public static void addActiveArmy(HoveredArmy hoveredArmy)
	{
		activeArmy.add(hoveredArmy);
		activeArmySize = activeArmy.size();
	}

	public static void removeActiveArmy(int i)
	{
		activeArmy.remove(i);
		activeArmySize = activeArmy.size();
	}

	public static void clearActiveArmy()
	{
		activeArmy.clear();
		activeArmySize = 0;
	}

	/** The next province click sends the selected armies there (ProvinceTouchExtraAction). */
	public static void setRegroupArmyMode()
	{
		mapModes.setActiveViewID(mapModes.MODE_REGROUP_ARMY);
	}

	/** After an owner change: the plain map has no borders to redraw, only the fog to update. */
	public static void updateProvinceBorder(int iProvinceID)
	{
		player.fog.updateFogOfWar(iProvinceID);
	}

	// ---- rules kept on Game ----

	public static int getMilitaryAcademy_MaxLvl(int iCivID)
	{
		return GameValues.militaryAcademy.MILITARY_ACADEMY_MAX_LVL;
	}

	public static int getMilitaryAcademyForGenerals_MaxLvl(int iCivID)
	{
		return GameValues.militaryAcademy.MILITARY_ACADEMY_FOR_GENERALS_MAX_LVL;
	}

	public static float getMilitaryAcademy_Cost(int iCivID)
	{
		return GameValues.militaryAcademy.MILITARY_ACADEMY_COST * (getCiv(iCivID).getMilitaryAcademyLevel() + 1);
	}

	public static float getMilitaryAcademy_Attack(int iCivID)
	{
		return getCiv(iCivID).getMilitaryAcademyLevel() * GameValues.militaryAcademy.MILITARY_ACADEMY_ATTACK_PER_LVL;
	}

	public static float getMilitaryAcademy_Defense(int iCivID)
	{
		return getCiv(iCivID).getMilitaryAcademyLevel() * GameValues.militaryAcademy.MILITARY_ACADEMY_DEFENSE_PER_LVL;
	}

	public static float getMilitaryAcademy_RegimentsLimit(int iCivID)
	{
		return getCiv(iCivID).getMilitaryAcademyLevel() * GameValues.militaryAcademy.MILITARY_ACADEMY_REGIMENTS_LIMIT_PER_LVL;
	}

	public static float getMilitaryAcademy_MaintenanceCost(int iCivID)
	{
		return getCiv(iCivID).getMilitaryAcademyLevel() * GameValues.militaryAcademy.MILITARY_ACADEMY_MAINTENANCE_COST_PER_LVL;
	}

	/** Share (0..1) of a disbanded army's soldiers that return to the manpower pool. */
	public static float getManpowerRecoveryFromADisbandedArmy(int iCivID)
	{
		return GameValues.manpower.MANPOWER_RECOVERY_FROM_A_DISBANDED_ARMY;
	}

	public static int getBuildingConstructionCost(int iCivID, int iProvinceID, int iBuildingID, int iLevel)
	{
		return BuildingsManager.getConstructionCost(iCivID, iProvinceID, iBuildingID, iLevel);
	}

	/**
	 * The bomb itself, with no networking: one nuke less, the province suffers, and the bomber and the
	 * victim see the info popup.
	 */
	public static void dropAtomicBomb(int iCivID, int iProvinceID)
	{
		Civilization civ = getCiv(iCivID);
		if (civ.getNukes() <= 0)
		{
			return;
		}
		civ.setNukes(civ.getNukes() - 1);
		Province province = getProvince(iProvinceID);
		int iCasualties = province.atomicBombDropped();

		if (iCivID == player.iCivID || province.getCivID() == player.iCivID)
		{
			InGame_Info.iCivID = iCivID;
			InGame_Info.iCivID2 = province.getCivID();
			menuManager.rebuildInGame_Info(lang.get("AtomicBombing") + ": " + province.getProvinceName(), lang.get("Casualties") + ": " + CFG.getNumberWithSpaces("" + iCasualties));
			InGame_Info.imgID = Images.infoAtomic;
			if (iCivID == player.iCivID)
			{
				SteamAchievementsManager.unlockAchievement(SteamAchievementsManager.DROP_NUKE);
			}
		}
		RendererGame.addNuke(iProvinceID);
	}
}
