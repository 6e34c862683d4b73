/*
 * Creates every interface picture as a single-colour texture of a fixed size. Three are kept as
 * Image objects directly; all others are appended to ImageManager's list, and the returned list
 * index is stored in an int field. load must run before any code reads these fields, because until
 * then each int field is 0 and each Image field is null.
 */
package aoc.kingdoms.lukasz.textures;

import aoc.kingdoms.lukasz.jakowski.CFG;

import com.badlogic.gdx.graphics.Color;

/**
 * Ids of the interface pictures. The game has no art for them: each is a blank placeholder of
 * the size the layout reads off it; those the code tints or draws over are light or clear.
 */
public class Images
{
	/**
	 * A plain constant that load never changes.
	 */
	public static int boxTitleBORDERWIDTH = 4;
	/**
	 * A plain constant that load never changes.
	 */
	public static int sparkHeight = 6;

	/**
	 * These three come from createPlaceholder, which does not add to ImageManager's list, so they
	 * have no id and are used through the field itself.
	 */
	public static Image gradientFull;
	public static Image gradientXY;
	public static Image pix;

	/**
	 * Each value is an index into ImageManager's list, read back with ImageManager.getImage(id).
	 */
	public static int aggressiveExpansion, alliance, armyMaintenance, armyMilitaryAcademyBig, attack, battle, battleArmy0, battleArmy1, battleArmy2, battleOver, battleWidth, brush, capital, center, civInfoOver, council, defense, disbandArmy, discipline, flagBG, flagDiplomacyOver, flag_rect, frontLine, general, generalFrame, gold, goods, government, gradientHorizontal2, gradientVertical, infoAtomic, infoDiplomacy, infoGeneral, information, insideBot500, insideBot600, insideTop, insideTop500, insideTop600, insult, legacy, manpower, mapModesCivs, mergeArmy, militaryAccess, movementCancel, movementSpeed, newGameOver, peace, pin, play, population, populationGrowth, provinces, randomCivilizationFlag, recruitArmyOver, regimentsLimit, religion, reorganizeArmy, settings, siege, splitArmy, statsRectBG, statsRectBGBorder, tax, time, title1Red, title2, title500, title600, unitsFrame, upgrade, v, vassal, vassalBig, victoryPoints, warDemands, warPeace, warPeaceBig, world, x;

	/**
	 * Ids follow call order, because addPlaceholder returns the list size minus one right after
	 * appending. If load is the first code to add to the list, aggressiveExpansion gets 0,
	 * alliance 1 and x the last index. A second call to load appends a fresh set and reassigns
	 * every field.
	 */
	public static void load()
	{
		// White at alpha 0.35 and 0.25 gives translucent textures that lighten whatever lies
		// beneath them.
		gradientFull = ImageManager.createPlaceholder(8, 8, new Color(1f, 1f, 1f, 0.35f));
		gradientXY = ImageManager.createPlaceholder(8, 8, new Color(1f, 1f, 1f, 0.25f));
		// A 1x1 opaque white pixel, which can be stretched to any rectangle.
		pix = ImageManager.createPlaceholder(1, 1, Color.WHITE);
		// Icons share 20x20 pixels and one opaque colour; the larger ones (armyMilitaryAcademyBig,
		// vassalBig, warPeaceBig, the battleArmy set, frontLine) use the same colour at 48 or 40
		// pixels.
		aggressiveExpansion = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		alliance = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		armyMaintenance = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		armyMilitaryAcademyBig = ImageManager.addPlaceholder(48, 48, new Color(0.75f, 0.72f, 0.6f, 1f));
		attack = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		battle = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		battleArmy0 = ImageManager.addPlaceholder(40, 40, new Color(0.75f, 0.72f, 0.6f, 1f));
		battleArmy1 = ImageManager.addPlaceholder(40, 40, new Color(0.75f, 0.72f, 0.6f, 1f));
		battleArmy2 = ImageManager.addPlaceholder(40, 40, new Color(0.75f, 0.72f, 0.6f, 1f));
		// White at alpha 0.25 makes the hover textures (battleOver, civInfoOver,
		// flagDiplomacyOver, recruitArmyOver) translucent overlays.
		battleOver = ImageManager.addPlaceholder(40, 40, new Color(1f, 1f, 1f, 0.25f));
		battleWidth = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		brush = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		capital = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		center = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		civInfoOver = ImageManager.addPlaceholder(500, 40, new Color(1f, 1f, 1f, 0.25f));
		council = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		defense = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		disbandArmy = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		discipline = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		// Backgrounds, title bars, frames and stats rectangles share a dark colour at alpha 0.95,
		// almost opaque.
		flagBG = ImageManager.addPlaceholder(500, 30, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		flagDiplomacyOver = ImageManager.addPlaceholder(31, 22, new Color(1f, 1f, 1f, 0.25f));
		// Alpha 0 makes this texture fully transparent, so drawing it shows nothing but it still
		// reports a 31x22 size; newGameOver (64x64) and unitsFrame (80x100) are set up the same
		// way.
		flag_rect = ImageManager.addPlaceholder(31, 22, new Color(1f, 1f, 1f, 0f));
		frontLine = ImageManager.addPlaceholder(40, 40, new Color(0.75f, 0.72f, 0.6f, 1f));
		general = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		generalFrame = ImageManager.addPlaceholder(60, 70, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		gold = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		goods = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		government = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		gradientHorizontal2 = ImageManager.addPlaceholder(64, 64, new Color(1f, 1f, 1f, 0.25f));
		gradientVertical = ImageManager.addPlaceholder(64, 64, new Color(1f, 1f, 1f, 0.25f));
		infoAtomic = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		infoDiplomacy = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		infoGeneral = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		information = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		// The 500- and 600-wide variants match the widths in their names; insideTop is 400 wide.
		insideBot500 = ImageManager.addPlaceholder(500, 20, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		insideBot600 = ImageManager.addPlaceholder(600, 20, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		insideTop = ImageManager.addPlaceholder(400, 20, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		insideTop500 = ImageManager.addPlaceholder(500, 20, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		insideTop600 = ImageManager.addPlaceholder(600, 20, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		insult = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		legacy = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		manpower = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		mapModesCivs = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		mergeArmy = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		militaryAccess = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		movementCancel = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		movementSpeed = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		newGameOver = ImageManager.addPlaceholder(64, 64, new Color(1f, 1f, 1f, 0f));
		peace = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		pin = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		play = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		population = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		populationGrowth = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		provinces = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		// Its size comes from CFG.CIV_FLAG_WIDTH and CFG.CIV_FLAG_HEIGHT rather than a literal, so
		// it follows any change to the flag size there.
		randomCivilizationFlag = ImageManager.addPlaceholder(CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT, new Color(0.75f, 0.72f, 0.6f, 1f));
		recruitArmyOver = ImageManager.addPlaceholder(64, 64, new Color(1f, 1f, 1f, 0.25f));
		regimentsLimit = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		religion = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		reorganizeArmy = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		settings = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		siege = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		splitArmy = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		// statsRectBG and statsRectBGBorder are created with the same size and colour, so they
		// look the same.
		statsRectBG = ImageManager.addPlaceholder(8, 8, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		statsRectBGBorder = ImageManager.addPlaceholder(8, 8, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		tax = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		time = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		title1Red = ImageManager.addPlaceholder(400, 36, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		title2 = ImageManager.addPlaceholder(400, 36, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		// The menus in this package pass this 500x36 texture as their title image, so the title
		// height they read comes from it.
		title500 = ImageManager.addPlaceholder(500, 36, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		title600 = ImageManager.addPlaceholder(600, 36, new Color(0.16f, 0.17f, 0.2f, 0.95f));
		unitsFrame = ImageManager.addPlaceholder(80, 100, new Color(1f, 1f, 1f, 0f));
		upgrade = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		v = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		vassal = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		vassalBig = ImageManager.addPlaceholder(48, 48, new Color(0.75f, 0.72f, 0.6f, 1f));
		victoryPoints = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		warDemands = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		warPeace = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		warPeaceBig = ImageManager.addPlaceholder(48, 48, new Color(0.75f, 0.72f, 0.6f, 1f));
		world = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
		// Last in the order, so x gets the highest id that load assigns.
		x = ImageManager.addPlaceholder(20, 20, new Color(0.75f, 0.72f, 0.6f, 1f));
	}
}
