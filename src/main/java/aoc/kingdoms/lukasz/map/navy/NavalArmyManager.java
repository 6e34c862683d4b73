/*
 * Loads naval unit definitions from game/navalunits and registers them with ArmyManager. Unit
 * types come from a Units.json index, or from a scan of the folder's JSON files when the index is
 * missing or fails to read. Each type's file gives a list of tiers, which are scaled by the map's
 * cost multipliers, translated and averaged before syncToArmyManager copies them and records the
 * ArmyManager type IDs. The parallel static lists are indexed by naval type ID, then by tier
 * (army) ID. Several queries call ensureLoaded first, and images load separately through
 * ensureImagesLoaded.
 */
package aoc.kingdoms.lukasz.map.navy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.textures.Image;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavalArmyManager {
	/**
	 * Root for the index file, the per-type files and the unitsImages subfolder.
	 */
	private static final String NAVAL_UNITS_DIR = "game/navalunits";
	/**
	 * When types are built from the folder, this file is moved to the front so it gets type ID 0.
	 */
	private static final String DEFAULT_NAVAL_UNITS_FILE = "Gemi.json";

	/**
	 * Root shape shared by the index and the per-type files; Army is a raw list, so the element
	 * type is set before each parse (Data_UnitTypes for the index, Data_Army for tiers).
	 */
	public static class ConfigUnitsData{
		public String Age_of_History;
		public ArrayList Army;
	}
	
	/**
	 * One entry per unit type: File is resolved under NAVAL_UNITS_DIR, and Line chooses between
	 * the second-line and first-line cost bonuses.
	 */
	public static class Data_UnitTypes{
		public String File;
		public int ID;
		public int Line;
	}
	
	/**
	 * One tier of a unit type, filled from JSON fields of the same names and later copied into
	 * ArmyManager.Data_Army the same way.
	 */
	public static class Data_Army{
		public String Name;
		public int ImageID, UnitLevel;
		private int Attack, Defense;
		public float MovementSpeed;
		public int AttackRange;
		public float SiegeProgress;
		public int RequiredTechID;
		public int Cost, RecruitmentTime;
		public float MaintenanceCost;
		public boolean isSettler = false;
		public boolean SiegeUnit = false;
		
		
		public int getAttack() {
			return Attack;
		}
		
		public int getDefense() {
			return Defense;
		}
		
		/**
		 * Adds the civ's attack bonus and its battle tactic's entry, then floors the result at 1;
		 * for example, Attack 3 with a -2 bonus and a -4 tactic gives -3, which returns 1.
		 */
		public int getAttack(int civID) {
			return Math.max(1, Attack + Game.getCiv(civID).civBonuses.UnitsAttack + GameValues.battleTactics.BATTLE_TACTICS_ATTACK[Game.getCiv(civID).getBattleTacticsID()]);
		}
		
		public int getDefense(int civID) {
			return Math.max(1, Defense + Game.getCiv(civID).civBonuses.UnitsDefense + GameValues.battleTactics.BATTLE_TACTICS_DEFENSE[Game.getCiv(civID).getBattleTacticsID()]);
		}
		
	}
	
	/**
	 * The position in this list is the type ID used as the first index of lArmy and lArmySize.
	 */
	public static List<Data_UnitTypes> lUnitsTypes = new ArrayList<Data_UnitTypes>();
	public static int iUnitsTypesSize;
	
	/**
	 * lArmy.get(type).get(tier) holds tiers; lArmySize keeps one size per type, appended in type
	 * order by loadArmies.
	 */
	public static ArrayList< ArrayList<Data_Army> > lArmy = new ArrayList< ArrayList<Data_Army> >();
	public static List<Integer> lArmySize = new ArrayList< Integer >();
	/**
	 * Indexed by Data_Army.ImageID; every slot up to the largest ID is filled once images are
	 * loaded.
	 */
	public static List<Image> armyImages = new ArrayList<Image>();
	
	public static final int FIRST_LINE_MIDDLE = 0;
	public static final int FIRST_LINE_FLANK = 1;
	public static final int SECOND_LINE = 2;
	
	/**
	 * Mean scaled Cost over all tiers of all types, computed at the end of loadArmies.
	 */
	public static float averageArmyCost = 0;
	/**
	 * Entry i is the ArmyManager type ID that naval type i was registered as.
	 */
	public static List<Integer> armyManagerUnitTypeIDs = new ArrayList<Integer>();
	/**
	 * reloadUnits resets neither this flag nor armyManagerUnitTypeIDs, so once the ID list holds
	 * entries, later syncs return early.
	 */
	private static boolean syncedToArmyManager = false;
	private static boolean imagesLoaded = false;
	
	public static int getRecruitmentCost(int civID, int provinceID, int unitTypeID, int armyID){
		return getRecruitmentCost(civID, provinceID, unitTypeID, armyID, getRecruitmentCost_Regiments(civID));
	}
	
	/**
	 * Counts the civ's current regiments plus the regiments it is recruiting.
	 */
	public static int getRecruitmentCost_Regiments(int civID){
		return Game.getCiv(civID).getArmyRegimentSize() + Game.getCiv(civID).iArmyRecruitSize_Total;
		
	}
	
	/**
	 * Scales the tier's Cost by 1 plus the summed province, civ and line bonuses divided by 100,
	 * floors that at 1, then applies the over-limit factor and truncates.
	 */
	public static int getRecruitmentCost(int civID, int provinceID, int unitTypeID, int armyID, int regiments) {
		int cost = lArmy.get(unitTypeID).get(armyID).Cost;
		float armyLevelFactor = 1;
		// Zero already counts as over: with 20 regiments and a limit of 20, regimentsOver is 0 and
		// the REGIMENTS_LIMIT_RECRUIT_COST_OVER factor applies.
		int regimentsOver = regiments - Game.getCiv(civID).iRegimentsLimit;
		if(regimentsOver >= 0) armyLevelFactor = GameValues.army.REGIMENTS_LIMIT_RECRUIT_COST_OVER;
		// A negative provinceID skips the province bonus, and the Line value decides which line
		// bonus is added.
		float bonuses = 1 + ((provinceID >= 0?Game.getProvince(provinceID).provBonuses.RecruitArmyCostInProvince:0) + Game.getCiv(civID).civBonuses.RecruitArmyCost + (lUnitsTypes.get(unitTypeID).Line == SECOND_LINE?Game.getCiv(civID).civBonuses.RecruitArmySecondLineCost:Game.getCiv(civID).civBonuses.RecruitArmyFirstLineCost))/100;
		return (int) (armyLevelFactor * Math.max(1, cost * bonuses));
	}
	
	/**
	 * Multiplies the base time by 1 plus the infrastructure, war-weariness and civ percentage
	 * terms, then floors at 1 and truncates; for example, base 10 with a factor of 1.25 gives 12.
	 */
	public static int getRecruitmentTime(int civID, int provinceID, int unitTypeID, int armyID) {
		float baseTime = NavalArmyManager.lArmy.get(unitTypeID).get(armyID).RecruitmentTime;
		float timeBonus = 1 + 
				(provinceID >= 0?Game.getProvince(provinceID).getInfrastructure() * GameValues.infrastructure.INFRASTRUCTURE_RECRUITMENT_TIME_PER_LVL:0) + 
				Game.getCiv(civID).getWarWeariness() * GameValues.warWeariness.WW_RECRUITMENT_TIME_PER_POINT + 
				(Game.getCiv(civID).civBonuses.RecruitmentTime/100.0f);
		return (int) Math.max(1, (baseTime * timeBonus));
	}
	
	/**
	 * Appends to the lists without clearing them, so reloadUnits clears them first; loaded is
	 * cleared here and set back by reloadUnits.
	 */
	public static final void loadUnits(){
		loaded = false;
		try{
			FileHandle file = FileManager.loadFile(NAVAL_UNITS_DIR + "/Units.json");
			if(file.exists()){
				String json = file.readString();
				Json j = new Json();
				j.setElementType(ConfigUnitsData.class, "Army", Data_UnitTypes.class);
				ConfigUnitsData c = j.fromJson(ConfigUnitsData.class, json);
				for(Object o:c.Army)
					lUnitsTypes.add((Data_UnitTypes)o);
				c = null;
			}else{
				// The folder scan is used both when the index is absent and when reading or
				// parsing it throws.
				buildUnitTypesFromFolder();
			}
		}catch(GdxRuntimeException e){
			CFG.exceptionStack(e);
			buildUnitTypesFromFolder();
		}
		// The size is taken after either path so that loadArmies covers every type found.
		iUnitsTypesSize = lUnitsTypes.size();
		try{
			// loadArmies has to run before the sync, which copies lArmy.
			loadArmies();
			syncToArmyManager();
		}catch(Exception e){
			CFG.exceptionStack(e);
		}
	}
	
	private static final void buildUnitTypesFromFolder(){
		try{
			FileHandle rootDir = FileManager.loadFile(NAVAL_UNITS_DIR);
			if(!rootDir.exists()){
				return;
			}
			FileHandle[] files = rootDir.list();
			List<String> names = new ArrayList<String>();
			for(int i=0; i<files.length; i++){
				String name = files[i].name();
				if(files[i].isDirectory() || !name.endsWith(".json")){
					continue;
				}
				if(name.equalsIgnoreCase("Units.json")){
					continue;
				}
				names.add(name);
			}
			Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
			// the default naval units file always comes first
			if(names.remove(DEFAULT_NAVAL_UNITS_FILE)){
				names.add(0, DEFAULT_NAVAL_UNITS_FILE);
			}
			for(int i=0; i<names.size(); i++){
				Data_UnitTypes u = new Data_UnitTypes();
				u.File = names.get(i);
				u.ID = i;
				u.Line = 1;
				lUnitsTypes.add(u);
			}
		}catch(Exception e){
			CFG.exceptionStack(e);
		}
	}
	
	public static final void loadArmies(){
		for(int i=0; i<iUnitsTypesSize; i++){
			try{
				// The inner list is added before reading, so lArmy stays aligned with type IDs
				// even when a file fails.
				lArmy.add(new ArrayList< Data_Army >());
				FileHandle file = FileManager.loadFile(NAVAL_UNITS_DIR + "/" + lUnitsTypes.get(i).File);
				String json = file.readString();
				Json j = new Json();
				j.setElementType(ConfigUnitsData.class, "Army", Data_Army.class);
				ConfigUnitsData c = j.fromJson(ConfigUnitsData.class, json);
				for(Object o:c.Army){
					Data_Army d = (Data_Army)o;
					// Scales by the active map's multipliers; Cost is an int, so the compound
					// multiplication truncates any fraction.
					d.MaintenanceCost *= Game.map.getActiveMap_MapData().mapData.UnitsMaintenanceCost;
					d.Cost *= Game.map.getActiveMap_MapData().mapData.UnitsRecruitCost;
					lArmy.get(i).add(d);
				}
				lArmySize.add(lArmy.get(i).size());
				c = null;
			}catch(GdxRuntimeException e){
				CFG.exceptionStack(e);
				// An unreadable file still gets its (short) size, so the sizes stay one per type.
				lArmySize.add(lArmy.get(i).size());
			}
		}
		// Replaces each Name with its translation when one exists and is non-empty, otherwise
		// keeping the key, while summing Cost for the average.
		int armyFound = 0;
		for(int i=0; i<iUnitsTypesSize; i++){
			for(int j=0; j<lArmySize.get(i); j++){
				String unitName = lArmy.get(i).get(j).Name;
				String ts = Game.lang.get(unitName);
				if(ts != null && ts.length() > 0){
					lArmy.get(i).get(j).Name = ts;
				}
				averageArmyCost+=lArmy.get(i).get(j).Cost;
				armyFound++;
			}
		}
		// Skips the division when no tiers loaded, leaving the average at 0.
		if(armyFound > 0)
			averageArmyCost/=armyFound;
	}
	
	/**
	 * Sizes the list to the largest ImageID plus 1 and loads each used ID once. Gaps and failed
	 * loads are then filled with the first loaded image; for IDs 2 and 5, slots 0, 1, 3 and 4 take
	 * image 2 if it loaded. Negative IDs are skipped.
	 */
	public static final void loadArmyImages(){
		int maxID = 0;
		for(int i=0; i<iUnitsTypesSize; i++){
			for(int j=0; j<lArmySize.get(i); j++){
				maxID = Math.max(maxID, lArmy.get(i).get(j).ImageID);
			}
		}
		for(int i=0; i<=maxID; i++)
			armyImages.add(null);
		for(int i=0; i<iUnitsTypesSize; i++){
			for(int j=0; j<lArmySize.get(i); j++){
				int imageID = lArmy.get(i).get(j).ImageID;
				if(imageID < 0 || imageID >= armyImages.size())
					continue;
				if(armyImages.get(imageID) == null){
					armyImages.set(imageID, loadArmyImageByID(imageID));
				}
			}
		}
		Image firstLoadedImage = getFirstLoadedImage();
		for(int i=0; i<armyImages.size(); i++){
			if(armyImages.get(i) == null){
				armyImages.set(i, firstLoadedImage);
			}
		}
		
	}
	
	/**
	 * Tries the naval image folder first, then the shared unit images under two resource subpaths;
	 * returns null if none exists.
	 */
	private static final Image loadArmyImageByID(int imageID){
		String path = NAVAL_UNITS_DIR + "/unitsImages/" + imageID + ".png";
		if(FileManager.loadFile(path).exists()){
			return new Image(
				ImageManager.loadTexture_RGB888(path),
				Texture.TextureFilter.Linear,
				Texture.TextureWrap.ClampToEdge);
		}
		path = "game/units/unitsImages/" + CFG.getRescouresPath_Short() + imageID + ".png";
		if(FileManager.loadFile(path).exists()){
			return new Image(
				ImageManager.loadTexture_RGB888(path),
				Texture.TextureFilter.Linear,
				Texture.TextureWrap.ClampToEdge);
		}
		path = "game/units/unitsImages/" + CFG.getRescouresPath_Short_H() + imageID + ".png";
		if(FileManager.loadFile(path).exists()){
			return new Image(
				ImageManager.loadTexture_RGB888(path),
				Texture.TextureFilter.Linear,
				Texture.TextureWrap.ClampToEdge);
		}
		return null;
	}
	
	/**
	 * Returns the lowest-index loaded image, or loads 0.png from the shared folder when nothing
	 * loaded.
	 */
	private static final Image getFirstLoadedImage(){
		for(int i=0; i<armyImages.size(); i++){
			if(armyImages.get(i) != null)
				return armyImages.get(i);
		}
		return new Image(
			ImageManager.loadTexture_RGB888("game/units/unitsImages/" + CFG.getRescouresPath_Short() + "0.png"),
			Texture.TextureFilter.Linear,
			Texture.TextureWrap.ClampToEdge);
	}
	
	public static final void ensureImagesLoaded(){
		ensureLoaded();
		// The list is cleared first because loadArmyImages appends, and the flag is set only if
		// loading finishes without an exception.
		if(!imagesLoaded || armyImages.isEmpty()){
			try{
				armyImages.clear();
				loadArmyImages();
				imagesLoaded = true;
			}catch(Exception e){
				CFG.exceptionStack(e);
			}
		}
	}
	
	/**
	 * Checks only the next tier (armyID + 1): it must exist in both lArmySize and lArmy, and its
	 * required tech must be researched; an exception counts as false.
	 */
	public static boolean armyCanBeUpgraded(int civID, int unitID, int armyID){
		if(unitID < 0 || unitID >= lArmySize.size() || armyID<0 || armyID+1 >= lArmySize.get(unitID))
			return false;
		if(unitID >= lArmy.size() || armyID+1 >= lArmy.get(unitID).size()){
			return false;
		}
			
		try{
			if(!Game.getCiv(civID).getTechResearched(lArmy.get(unitID).get(armyID + 1).RequiredTechID)){
				return false;
			}
				
		}catch(Exception e){
			CFG.exceptionStack(e);
			return false;
		}
		return true;
	}
	
	/**
	 * Linear search over the ArmyManager IDs recorded by syncToArmyManager.
	 */
	public static final boolean isMappedNavalUnitType(int unitTypeID){
		ensureLoaded();
		for(int i = 0; i < armyManagerUnitTypeIDs.size(); i++){
			if(armyManagerUnitTypeIDs.get(i) == unitTypeID){
				return true;
			}
		}
		return false;
	}
	
	public static final boolean isCoastalOrSeaProvince(int provinceID){
		if(provinceID < 0 || provinceID >= Game.getProvincesSize())
			return false;
		// True for sea provinces and for land provinces with at least one neighbouring sea
		// province.
		return Game.getProvince(provinceID).getSeaProvince() || Game.getProvince(provinceID).getNeighboringSeaProvincesSize() > 0;
	}
	
	public static final boolean isNavalArmyDivision(int provinceID, String armyDivisionName){
		if(provinceID < 0 || armyDivisionName == null || armyDivisionName.length() == 0)
			return false;
		try{
			ArmyDivision armyDivision = Game.getProvince(provinceID).getArmy(armyDivisionName);
			if(armyDivision == null)
				return false;
			for(int i = 0; i < armyDivision.iArmyRegimentSize; i++){
				// Regiment uIDs are compared with ArmyManager type IDs, so one mapped regiment
				// marks the whole division as naval; exceptions are logged and give false.
				if(isMappedNavalUnitType(armyDivision.lArmyRegiment.get(i).uID))
					return true;
			}
		}catch(Exception e){
			CFG.exceptionStack(e);
		}
		return false;
	}
	
	/**
	 * Scans from the highest tier down to aID and returns the first one whose tech is researched,
	 * or aID if none is; with 4 tiers, aID 1 and only tier 2 researched above it, it returns 2.
	 */
	public static int getUpgradeMaxArmyID(int civID, int uID, int aID){
		if(uID < 0 || uID >= lArmySize.size()){
			return aID;
		}
			
		for(int i = lArmySize.get(uID) - 1; i >= aID; i--){
			if(Game.getCiv(civID).getTechResearched(lArmy.get(uID).get(i).RequiredTechID)){
				return i;
			}
		}
		return aID;
	}
	
	public static boolean loaded = false;
	public static final void ensureLoaded(){
		// An empty list also triggers a reload, so a load that found nothing is retried on each
		// call.
		if(!loaded || lUnitsTypes.isEmpty() || lArmy.isEmpty()){
			reloadUnits();
		}
	}
	
	public static final void reloadUnits(){
		lUnitsTypes.clear();
		lArmy.clear();
		lArmySize.clear();
		armyImages.clear();
		averageArmyCost = 0;
		iUnitsTypesSize = 0;
		imagesLoaded = false;
		loadUnits();
		loaded = true;
	}
	
	/**
	 * Maps a naval type ID to its ArmyManager ID; IDs out of range are returned unchanged.
	 */
	public static final int getArmyManagerUnitTypeID(int uID){
		ensureLoaded();
		if(uID < 0 || uID >= armyManagerUnitTypeIDs.size())
			return uID;
		return armyManagerUnitTypeIDs.get(uID);
	}
	
	public static final boolean isUnitBestForCiv(int civID, int uID, int aID){
		ensureLoaded();
		try{
			// Asks the civ using the mapped ID first and ignores any exception, then falls back to
			// the best researched tier computed here.
			if(Game.getCiv(civID).isUnitBest(getArmyManagerUnitTypeID(uID), aID))
				return true;
		}catch(Exception e){
		}
		return aID == getBestResearchedArmyIDForCiv(civID, uID);
	}
	
	public static final boolean isUnitResearchedForCiv(int civID, int uID, int aID){
		ensureLoaded();
		if(!isValidUnit(uID, aID))
			return false;
		try{
			if(Game.getCiv(civID).isUnitResearched(getArmyManagerUnitTypeID(uID), aID))
				return true;
		}catch(Exception e){
		}
		// Falls back to the tier's own tech requirement when the civ's check is false or throws.
		return isRequiredTechResearched(civID, lArmy.get(uID).get(aID).RequiredTechID);
	}
	
	public static final boolean shouldDisplayUnitForCiv(int civID, int uID, int aID){
		ensureLoaded();
		if(!isUnitResearchedForCiv(civID, uID, aID))
			return false;
		// A researched single-tier type is always shown; with several tiers, only the best one is.
		if(lArmy.get(uID).size() == 1)
			return true;
		try{
			return isUnitBestForCiv(civID, uID, aID);
		}catch(Exception e){
			return true;
		}
	}
	
	private static boolean isValidUnit(int uID, int aID){
		return uID >= 0 && uID < lArmy.size() && aID >= 0 && aID < lArmy.get(uID).size();
	}
	
	private static boolean isRequiredTechResearched(int civID, int requiredTechID){
		// A negative tech ID means the tier has no requirement.
		if(requiredTechID < 0)
			return true;
		try{
			return Game.getCiv(civID).getTechResearched(requiredTechID);
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Returns -1 when the type is invalid or no tier is researched.
	 */
	private static int getBestResearchedArmyIDForCiv(int civID, int uID){
		if(uID < 0 || uID >= lArmy.size())
			return -1;
		int bestID = -1;
		int bestScore = Integer.MIN_VALUE;
		for(int i=0; i<lArmy.get(uID).size(); i++){
			if(!isUnitResearchedForCiv(civID, uID, i))
				continue;
			Data_Army a = lArmy.get(uID).get(i);
			// Ranks by level, then base attack, then defense; level 2, attack 5, defense 3 scores
			// 200503. Because the comparison uses >=, ties go to the later tier.
			int score = a.UnitLevel * 100000 + a.getAttack() * 100 + a.getDefense();
			if(score >= bestScore){
				bestScore = score;
				bestID = i;
			}
		}
		return bestID;
	}
	
	// Registers the naval unit types with ArmyManager, copying each unit through JSON
	private static final void syncToArmyManager(){
		// Both guards return once any IDs are recorded, so types are appended to ArmyManager only
		// once.
		if(syncedToArmyManager && !armyManagerUnitTypeIDs.isEmpty())
			return;
		if(!armyManagerUnitTypeIDs.isEmpty())
			return;
		Json json = new Json();
		for(int i=0; i<iUnitsTypesSize; i++){
			ArmyManager.Data_UnitTypes type = new ArmyManager.Data_UnitTypes();
			type.File = lUnitsTypes.get(i).File;
			type.ID = lUnitsTypes.get(i).ID;
			type.Line = lUnitsTypes.get(i).Line;
			ArmyManager.lUnitsTypes.add(type);
			ArmyManager.lArmy.add(new ArrayList< ArmyManager.Data_Army >());
			// The new type goes after any types ArmyManager already holds, so its ID is the last
			// index.
			int armyManagerTypeID = ArmyManager.lUnitsTypes.size() - 1;
			armyManagerUnitTypeIDs.add(Integer.valueOf(armyManagerTypeID));
			for(int j=0; j<lArmy.get(i).size(); j++){
				Data_Army source = lArmy.get(i).get(j);
				String sourceJson = json.toJson(source);
				ArmyManager.Data_Army target = json.fromJson(ArmyManager.Data_Army.class, sourceJson);
				ArmyManager.lArmy.get(armyManagerTypeID).add(target);
			}
			ArmyManager.lArmySize.add(ArmyManager.lArmy.get(armyManagerTypeID).size());
		}
		// Covers the land types as well as the naval ones just appended.
		ArmyManager.iUnitsTypesSize = ArmyManager.lUnitsTypes.size();
		syncedToArmyManager = true;
	}
	
	/**
	 * Visits every army position of the civ and each army there that the civ owns, raising each
	 * upgradable regiment to its highest researched tier. It deducts the flat upgrade cost per
	 * regiment and returns how many were raised.
	 */
	public static final int upgradeAllArmies(int civID){
		int regimentsUpgraded = 0;
		for(int i = 0; i < Game.getCiv(civID).iArmyPositionSize; i++){
			int provinceID = Game.getCiv(civID).getArmyPosition(i);
			if(provinceID < 0)
				continue;
			for(int armyID = Game.getProvince(provinceID).getArmySize() - 1; armyID >= 0; armyID--){
				if(Game.getProvince(provinceID).getArmy(armyID).civID != civID)
					continue;
				for(int j = Game.getProvince(provinceID).getArmy(armyID).iArmyRegimentSize - 1; j >= 0; j--){
					if(armyCanBeUpgraded(civID, 
						Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).uID, 
						Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).aID)){
						int upgradedID = getUpgradeMaxArmyID(civID, 
							Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).uID, 
							Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).aID);
						if(Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).aID < upgradedID){
							Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).aID = upgradedID;
							Game.getCiv(civID).fGold -= getUpgradeRegimentCost(civID);
							regimentsUpgraded++;
						}
					}
				}
			}
		}
		return regimentsUpgraded;
	}
	
	public static final void upgradeDivisionArmy(int civID, int uID, int aID, int provinceID, int armyID){
		// Does nothing when the army belongs to another civ; the target tier is computed once and
		// applied to every regiment of type uID below it, each charged separately.
		if(civID != Game.getProvince(provinceID).getArmy(armyID).civID)
			return;
		int upgradedID = getUpgradeMaxArmyID(civID, uID, aID);
		for(int j = Game.getProvince(provinceID).getArmy(armyID).iArmyRegimentSize - 1; j >= 0; j--){
			if(Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).uID == uID &&
				Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).aID < upgradedID){
				Game.getProvince(provinceID).getArmy(armyID).lArmyRegiment.get(j).aID = upgradedID;
				Game.getCiv(civID).fGold -= getUpgradeRegimentCost(civID);
			}
		}
	}
	
	public static float getUpgradeRegimentCost(int civID){
		// Returns the same flat cost for every civ.
		return GameValues.army.UPGRADE_REGIMENT_COST;
	}
	
	public static int getRegimentsAvailableToUpgrade(int civID){
		return 0;
	}

}
