/*
 * Builds the in-game peace treaty window, where the player picks an enemy to make demands on and
 * an ally to receive provinces, adjusts demands such as gold, vassalization, subject transfers,
 * liberations and provinces, and switches map modes. The constructor reads the player's
 * PeaceTreaty and the matching war from WarManager.lWars. It stacks every element top to bottom by
 * advancing a running y position, then passes the list to initMenu. setVisible stamps a shared
 * start time that draw uses to slide the window in from the left, and draw paints the box before
 * the elements. Showing the window refreshes the selectable provinces and switches the map to the
 * peace view; hiding or closing it turns off the brush tool and restores the default map mode if
 * the peace view is still active.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Ages;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static_ID;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions2;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu whose content is fixed when it is constructed; a changed target or treaty state shows
 * only in a newly built instance.
 */
public class InGame_Peace extends Menu {

	/**
	 * Length of the slide-in animation, in the same units as CFG.currentTimeMillis; draw measures
	 * the time since lTime against it.
	 */
	protected static final int ANIMATION_TIME = 60;
	/**
	 * Static, so all instances share one animation start time; setVisible writes it on both show
	 * and hide, and draw reads it.
	 */
	public static long lTime = 0;

	/**
	 * Civ whose demands are shown. It defaults to 1 and is replaced from the treaty or the war;
	 * the subject, liberation and province sections below all list data for this civ.
	 */
	public int iCivID;
	public int activeMapModeID;
	
	public int iNumOfProvinces_Prov;
	public int iNumOfProvinces_Pop;

	public float fAggressiveExpansion;
	public float fAggressiveExpansion2;
 
	/**
	 * Static and reset to false on every construction, so a newly built window never starts with
	 * brush demand mode on.
	 */
	public static boolean brushModeDemand = false;

	
	public boolean enforceDemandsConfirm;
	
	/**
	 * Builds the whole element list in a single pass. The order of the add calls is also the
	 * vertical order on screen, because each section starts at the running iTempPosY.
	 */
	public InGame_Peace() {	
		iCivID = 1;

		// The nested checks let this first pick run even with no player or treaty; a target ID of
		// 0 or less means none is chosen, and the default of 1 stays.
		if (Game.player != null) {
			if (Game.player.peaceTreaty != null) {
				if (Game.player.peaceTreaty.currentDemandTargetCivID > 0) {
					iCivID = Game.player.peaceTreaty.currentDemandTargetCivID;
				}
			}
		}
		
		activeMapModeID = 0;
		
		iNumOfProvinces_Prov = 0;
		iNumOfProvinces_Pop = 0;

		fAggressiveExpansion = 0;
		fAggressiveExpansion2 = 0;
		
		enforceDemandsConfirm = false;
		
		List<MenuElement> lElements = new ArrayList<MenuElement>();

		// Horizontal inset of the content inside the box: the title border plus two paddings. It
		// is applied on both sides, so the inner width is WIDTH - 2 * POSX_IN_BOX.
		final int POSX_IN_BOX = Images.boxTitleBORDERWIDTH + CFG.PADDING * 2;
		final int HEIGHT_TITLE = ImageManager.getImage(Images.title500).getHeight();
		final int WIDTH = ImageManager.getImage(Images.insideTop500).getWidth();

		final int POSX = InGame_CourtOptions2.getOtherMenuPosX_2(); 
		// The menu body starts below the flag background, the extra box offset, one padding and
		// the title; draw later paints the title band above getPosY() by subtracting the title
		// height.
		final int POSY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + HEIGHT_TITLE;

		final int POSY_IN_BOX = CFG.PADDING;
		final int ELEMENT_HEIGHT = CFG.isDesktop() ? CFG.BUTTON_HEIGHT2 : CFG.BUTTON_HEIGHT;
		
		InGame_Civ.updateMaxIconH();

		activeMapModeID = 0;
		
		int tempPosition, iTempPosY;

		brushModeDemand = false;		
		
		// WINDOW WITH MAKE PEACE
		final int FLAG_SPACE = ImageManager.getImage(Images.warPeaceBig).getWidth() + 4 * CFG.PADDING;
		
		final int FLAG_HEIGHT = ImageManager.getImage(Images.flagDiplomacyOver).getHeight() + CFG.PADDING * 2;
		final int FLAG_WIDTH_PADDING = CFG.PADDING * 2;
		
		// Width left for each civ name: half the box, minus the inset, the flag padding, half the
		// central icon gap and one flag width, so a name on either side ends before its flag.
		final int CIV_NAME_SPACE = WIDTH / 2 - POSX_IN_BOX - FLAG_WIDTH_PADDING - FLAG_SPACE / 2 - ImageManager.getImage(Images.flagDiplomacyOver).getWidth();
		
		// Without a treaty, or when its war key is no longer in WarManager.lWars, the window holds
		// only an Error label.
		if (Game.player.peaceTreaty != null) {
			if (WarManager.lWars.containsKey(Game.player.peaceTreaty.warKey)) {

				//ADD AGRESSOR/DEFENDER TARGET DETAILS
				if (Game.player.peaceTreaty.currentDemandTargetCivID > 0) {
					iCivID = Game.player.peaceTreaty.currentDemandTargetCivID;
					Game.player.peaceTreaty.loadDemandData(Game.player.peaceTreaty.currentDemandTargetCivID);
					
				} else {				
					if (WarManager.lWars.get(Game.player.peaceTreaty.warKey).isAggressor(Game.player.iCivID)) {
						iCivID = WarManager.lWars.get(Game.player.peaceTreaty.warKey).lDefenders.get(0).iCivID;
					}else {
						iCivID = WarManager.lWars.get(Game.player.peaceTreaty.warKey).lAggressors.get(0).iCivID;
					}
				}

				// The player's flag sits left of centre and the target's flag right of centre,
				// separated by FLAG_SPACE around the central peace icon.
				lElements.add(new Peace_PlayerFlag(this, Game.player.iCivID, (WIDTH / 2) - FLAG_SPACE / 2 - FLAG_WIDTH_PADDING - ImageManager.getImage(Images.flagDiplomacyOver).getWidth(), POSY_IN_BOX + CFG.PADDING, true));
				lElements.add(new Peace_TargetFlag(this, iCivID, (WIDTH / 2) + FLAG_SPACE / 2 + FLAG_WIDTH_PADDING, POSY_IN_BOX + CFG.PADDING, true));

				lElements.add(new Text_Static_ID(iCivID, Game.getCiv(iCivID).getCivName(), CFG.FONT_REGULAR, -1,
						(WIDTH / 2) + FLAG_SPACE / 2 + FLAG_WIDTH_PADDING + ImageManager.getImage(Images.flagDiplomacyOver).getWidth(),
						POSY_IN_BOX, CIV_NAME_SPACE,
						FLAG_HEIGHT));
				
				lElements.add(new Text_Static_ID(Game.player.iCivID, Game.getCiv(Game.player.iCivID).getCivName(), CFG.FONT_REGULAR, -1,
						POSX_IN_BOX,
						POSY_IN_BOX, CIV_NAME_SPACE,
						FLAG_HEIGHT));

				lElements.add(new Peace_Header(this, Images.warPeaceBig, POSX_IN_BOX, POSY_IN_BOX, WIDTH - POSX_IN_BOX * 2, FLAG_HEIGHT, FLAG_SPACE));

				// iTempPosY is the running vertical cursor. Each step adds the height of the
				// element just added plus one padding, so the next section starts below it.
				iTempPosY = POSY_IN_BOX + lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				lElements.add(new Text_Title_v2("Target Country", CFG.FONT_REGULAR_SMALL, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, iTempPosY, WIDTH - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 4));
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				// Enemies are the side opposite the player: the defenders when the player is an
				// aggressor, otherwise the aggressors. Each one becomes a Peace_ChooseTarget
				// button that carries its civ ID.
				List<Integer> lEnemies = new ArrayList<>();
				if (WarManager.lWars.get(Game.player.peaceTreaty.warKey).isAggressor(Game.player.iCivID)) {
					for (int i = 0; i < WarManager.lWars.get(Game.player.peaceTreaty.warKey).lDefenders.size(); ++i) {
						if (Game.player.peaceTreaty.currentDemandTargetCivID > 0) {
							iCivID = Game.player.peaceTreaty.currentDemandTargetCivID;
						}
						lEnemies.add(WarManager.lWars.get(Game.player.peaceTreaty.warKey).lDefenders.get(i).iCivID);
					}
				}else {
					for (int i = 0; i < WarManager.lWars.get(Game.player.peaceTreaty.warKey).lAggressors.size(); ++i) {
						if (Game.player.peaceTreaty.currentDemandTargetCivID > 0) {
							iCivID = Game.player.peaceTreaty.currentDemandTargetCivID;
						}
						lEnemies.add(WarManager.lWars.get(Game.player.peaceTreaty.warKey).lAggressors.get(i).iCivID);
					}
				}

				
				for (int i = 0; i < lEnemies.size(); ++i) {
					
					final int CHOOSE_BUTTON_HEIGHT = CFG.BUTTON_HEIGHT3;
					
					// All target buttons span the full inner width and stack one per row.
					lElements.add(new Peace_ChooseTarget(this, Game.getCiv(lEnemies.get(i)).getCivName(), CFG.FONT_REGULAR_SMALL, CFG.PADDING*2, POSX_IN_BOX, iTempPosY, WIDTH - POSX_IN_BOX * 2, CHOOSE_BUTTON_HEIGHT, lEnemies.get(i)));

					iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				}
				
				
				lElements.add(new Text_Title_v2("Province Recipient", CFG.FONT_REGULAR_SMALL, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, iTempPosY, WIDTH - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 4));
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				// Allies are the player's own side in the war, listed in the same order as the
				// war's list and shown as Peace_ChooseRecipient buttons.
				List<Integer> lAllies = new ArrayList<>();
				if (WarManager.lWars.get(Game.player.peaceTreaty.warKey).isAggressor(Game.player.iCivID)) {
					for (int i = 0; i < WarManager.lWars.get(Game.player.peaceTreaty.warKey).lAggressors.size(); ++i) {
						if (Game.player.peaceTreaty.currentDemandTargetCivID > 0) {
							iCivID = Game.player.peaceTreaty.currentDemandTargetCivID;
						}
						lAllies.add(WarManager.lWars.get(Game.player.peaceTreaty.warKey).lAggressors.get(i).iCivID);
					}
				}else {
					for (int i = 0; i < WarManager.lWars.get(Game.player.peaceTreaty.warKey).lDefenders.size(); ++i) {
						if (Game.player.peaceTreaty.currentDemandTargetCivID > 0) {
							iCivID = Game.player.peaceTreaty.currentDemandTargetCivID;
						}
						lAllies.add(WarManager.lWars.get(Game.player.peaceTreaty.warKey).lDefenders.get(i).iCivID);
					}
				}

				
				for (int i = 0; i < lAllies.size(); ++i) {
					
					final int CHOOSE_BUTTON_HEIGHT = CFG.BUTTON_HEIGHT3;
					
					lElements.add(new Peace_ChooseRecipient(this, Game.getCiv(lAllies.get(i)).getCivName(), CFG.FONT_REGULAR_SMALL, CFG.PADDING*2, POSX_IN_BOX, iTempPosY, WIDTH - POSX_IN_BOX * 2, CHOOSE_BUTTON_HEIGHT, lAllies.get(i)));

					iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				}

				
				
				//ADD PROVINCES DEMANDED
				
				final int BUTTON_HEIGHT = CFG.BUTTON_HEIGHT3;
				// Four demand buttons share a row with three gaps between them; for example, an
				// inner width of 400 with padding 5 gives (400 - 15) / 4 = 96 wide and (int) (96 *
				// 1.1) = 105 high.
				final int DEMAND_BUTTON_WIDTH = (WIDTH - POSX_IN_BOX * 2 - CFG.PADDING * 3) / 4;
				final int DEMAND_BUTTON_HEIGHT = (int) (DEMAND_BUTTON_WIDTH * 1.1f);
				
				// The province and population counts split the row into two halves with one
				// padding gap; the population figure is shortened by CFG.getShortNumber.
				lElements.add(new Peace_DemandedProvinces(this, Game.lang.get("Provinces") + ": " ,
						"" + Game.player.peaceTreaty.getAllDemandedProvincesSize(), Images.provinces, POSX_IN_BOX, iTempPosY, (WIDTH - POSX_IN_BOX*2 - CFG.PADDING)/2, BUTTON_HEIGHT, ImageManager.getImage(Images.gold).getWidth()));


				lElements.add(new Peace_DemandedPopulation(this, Game.lang.get("Population") + ": " ,
						"" + CFG.getShortNumber(Game.player.peaceTreaty.getAllDemandedPopulation()), Images.population, POSX_IN_BOX + CFG.PADDING + (WIDTH - POSX_IN_BOX*2 - CFG.PADDING)/2, iTempPosY, (WIDTH - POSX_IN_BOX*2 - CFG.PADDING)/2, BUTTON_HEIGHT, ImageManager.getImage(Images.gold).getWidth()));

				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				// Integer arithmetic is applied left to right, (x * 3) / 4; with x = 385 this
				// gives 288 and 96, leaving room for the padding between the two boxes.
				final int CURRENT_WIDTH = (WIDTH - POSX_IN_BOX*2 - CFG.PADDING) * 3/4;
				final int CURRENT_WIDTH_2 = (WIDTH - POSX_IN_BOX*2 - CFG.PADDING) * 1/4;

				lElements.add(new Peace_TreatyAggressiveExpansion(this, Game.lang.get("AggressiveExpansion") + ": " ,
				"" + CFG.getPrecision2(Game.player.peaceTreaty.fAggressiveExpansion, 100), Images.aggressiveExpansion, POSX_IN_BOX, iTempPosY, CURRENT_WIDTH, BUTTON_HEIGHT, ImageManager.getImage(Images.gold).getWidth()));
				
				// Shows the civ's current aggressive expansion plus the amount this treaty adds,
				// so the player sees the total after the peace is enforced.
				lElements.add(new Peace_TotalAggressiveExpansion(this, "" ,
				"" + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).getAggressiveExpansion()+Game.player.peaceTreaty.fAggressiveExpansion, 10), Images.aggressiveExpansion, POSX_IN_BOX + CFG.PADDING + CURRENT_WIDTH, iTempPosY, CURRENT_WIDTH_2, BUTTON_HEIGHT, ImageManager.getImage(Images.gold).getWidth()));
				
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				
			    
				//MAKE PEACE
				lElements.add(new Peace_EnforceDemands(this, Game.lang.get("EnforceDemands"), CFG.FONT_REGULAR, -1, POSX_IN_BOX, iTempPosY, WIDTH - POSX_IN_BOX*2, CFG.BUTTON_HEIGHT2, true, Images.warDemands));

				
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				
				// The map mode row follows the enforce button; its title is taller than the
				// earlier titles (six paddings instead of four).
				lElements.add(new Text_Title_v2(Game.lang.get("MapMode"), CFG.FONT_REGULAR_SMALL, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, iTempPosY, WIDTH - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 6));
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				//MAP MODES

					int WAR_VIEW_WIDTH, MODE_BOX_HEIGHT;
					
					MODE_BOX_HEIGHT = ImageManager.getImage(Images.provinces).getHeight() + CFG.PADDING * 4;
					// Six buttons with five gaps between them; with an inner width of 400 and
					// padding 5 each is (400 - 25) / 6 = 62 pixels wide.
					WAR_VIEW_WIDTH = (WIDTH - POSX_IN_BOX * 2 - CFG.PADDING * 5) / 6;
					
					tempPosition = POSX_IN_BOX;

					lElements.add(new Peace_MapModeDefault(this, "", Images.mapModesCivs, tempPosition, iTempPosY, WAR_VIEW_WIDTH, MODE_BOX_HEIGHT));
					// tempPosition moves right by each button's width plus a padding, so the
					// buttons line up with no overlap.
					tempPosition += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;

					lElements.add(new Peace_MapModeVictoryPoints(this, "", Images.victoryPoints, tempPosition, iTempPosY, WAR_VIEW_WIDTH, MODE_BOX_HEIGHT));
					tempPosition += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;

					lElements.add(new Peace_MapModePopulation(this, "", Images.population, tempPosition, iTempPosY, WAR_VIEW_WIDTH, MODE_BOX_HEIGHT));
					tempPosition += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;

					lElements.add(new Peace_MapModeEconomy(this, "", Game_Calendar.IMG_ECONOMY, tempPosition, iTempPosY, WAR_VIEW_WIDTH, MODE_BOX_HEIGHT));
					tempPosition += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;

					lElements.add(new Peace_MapModeGoods(this, "", Images.goods, tempPosition, iTempPosY, WAR_VIEW_WIDTH, MODE_BOX_HEIGHT));
					tempPosition += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;

					lElements.add(new Peace_MapModeReligion(this, "", Images.religion, tempPosition, iTempPosY, WAR_VIEW_WIDTH, MODE_BOX_HEIGHT));

				// The advance uses the last map mode button; all six share MODE_BOX_HEIGHT, so any
				// of them would give the same row height.
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING*1;
				
				//Add demands title
				lElements.add(new Text_Title_v2(Game.lang.get("Demands"), CFG.FONT_REGULAR_SMALL, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, iTempPosY, WIDTH - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 6));
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				
				lElements.add(new Peace_Score(this, Game.lang.get("Score") + ": " ,
						POSX_IN_BOX, iTempPosY, WIDTH - POSX_IN_BOX*2, BUTTON_HEIGHT));

				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				
				// The gold row is split 60/20/20 between the amount and the "-" and "+" buttons,
				// with two paddings between them.
				final int CURRENT_WIDTH1 = (int) ((WIDTH - POSX_IN_BOX*2 - CFG.PADDING * 2) * 0.6f);
				final int CURRENT_WIDTH2 = (int) ((WIDTH - POSX_IN_BOX*2 - CFG.PADDING * 2) * 0.2f);
				
				final int PLUS_GOLD_BUTTON_H = CFG.isDesktop() ? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2;
				
				// A "+" sign is prefixed only when demandGold is positive; the value shown comes
				// from getGold_PerDemand.
				lElements.add(new Peace_DemandedGold(this, Game.lang.get("Gold") + ": " ,
						"" + (Game.player.peaceTreaty.demandGold > 0 ? "+" : "") + CFG.getPrecision2(Game.player.peaceTreaty.getGold_PerDemand(), 100), Images.gold, POSX_IN_BOX, iTempPosY, CURRENT_WIDTH1, PLUS_GOLD_BUTTON_H, ImageManager.getImage(Images.gold).getWidth()));

				int PLUS_GOLD_BUTTON_POSX = POSX_IN_BOX + lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;
				lElements.add(new Peace_DemandGoldLess(this, "-", PLUS_GOLD_BUTTON_POSX, iTempPosY, CURRENT_WIDTH2, PLUS_GOLD_BUTTON_H, CFG.FONT_BOLD));
			
				PLUS_GOLD_BUTTON_POSX += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;
				lElements.add(new Peace_DemandGoldMore(this, "+", PLUS_GOLD_BUTTON_POSX, iTempPosY, CURRENT_WIDTH2, PLUS_GOLD_BUTTON_H, CFG.FONT_BOLD));
				
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				tempPosition = POSX_IN_BOX;

				String tempDescription;
				float fScore;
				
				// Collected separately so the loop below can place them in a grid; the positions
				// passed to these constructors are overwritten there.
				final List<MenuElement> lTempElements = new ArrayList<MenuElement>();
				lTempElements.add(new Peace_Brush(this, Game.lang.get("Brush"), Images.brush, tempPosition, iTempPosY, DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT));
				
				fScore = Game.player.peaceTreaty.getScore_DemandWarReparations();
				// The precision argument shrinks as the score grows: 7.4 passes 100, 42 passes 10,
				// and 150 passes 1.
				tempDescription = CFG.getPrecision2(fScore, fScore < 10 ? 100 : fScore < 100 ? 10 : 1) + "";

				lTempElements.add(new Peace_DemandWarReparations(this, Game.lang.get("WarReparations"), Images.gold, tempPosition, iTempPosY, DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT, tempDescription));
					
				fScore = Game.player.peaceTreaty.getScore_DemandVassalization();
				tempDescription = CFG.getPrecision2(fScore, fScore < 10 ? 100 : fScore < 100 ? 10 : 1) + "";

				lTempElements.add(new Peace_DemandVassalization(this, Game.lang.get(Game_Ages.getDemandVassalization()), Images.vassal, tempPosition, iTempPosY, DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT, tempDescription));

				fScore = Game.player.peaceTreaty.getScore_DemandGovernmentChange();
				tempDescription = CFG.getPrecision2(fScore, fScore < 10 ? 100 : fScore < 100 ? 10 : 1) + "";

				lTempElements.add(new Peace_DemandGovernmentChange(this, Game.lang.get("GovernmentChange"), Images.government, tempPosition, iTempPosY, DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT, tempDescription));

				fScore = Game.player.peaceTreaty.getScore_DemandReligionConversion();
				tempDescription = CFG.getPrecision2(fScore, fScore < 10 ? 100 : fScore < 100 ? 10 : 1) + "";

				lTempElements.add(new Peace_DemandReligionConversion(this, Game.lang.get("DemandReligionConversion"), Images.religion, tempPosition, iTempPosY, DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT, tempDescription));

				fScore = Game.player.peaceTreaty.getScore_DemandHumiliate();
				tempDescription = CFG.getPrecision2(fScore, fScore < 10 ? 100 : fScore < 100 ? 10 : 1) + "";
				
				lTempElements.add(new Peace_DemandHumiliate(this, Game.lang.get("Humiliate"), Images.insult, tempPosition, iTempPosY, DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT, tempDescription));

				fScore = Game.player.peaceTreaty.getScore_DemandMilitaryAccess();
				tempDescription = CFG.getPrecision2(fScore, fScore < 10 ? 100 : fScore < 100 ? 10 : 1) + "";

				lTempElements.add(new Peace_DemandMilitaryAccess(this, Game.lang.get("DemandMilitaryAccess"), Images.militaryAccess, tempPosition, iTempPosY, DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT, tempDescription));
				
				
				// Lays the brush and six demand buttons out four per row. With seven elements, the
				// wrap fires at i = 3 and at i = 6 (the last one), giving rows of 4 and 3. The
				// final wrap also leaves tempPosition at POSX_IN_BOX, which the list sections
				// below start from.
				for (int i = 0, size = lTempElements.size(); i < size; ++i ) {
					lTempElements.get(i).setPosX(tempPosition);
					lTempElements.get(i).setPosY(iTempPosY);
					tempPosition += lTempElements.get(i).getWidth() + CFG.PADDING;
					lElements.add(lTempElements.get(i));

					// The last element also forces a new line, so iTempPosY ends below a partial
					// final row.
					if ((i+1)%4 == 0 || i == size - 1) {
						//Add new line
						iTempPosY += lTempElements.get(i).getHeight() + CFG.PADDING;
						tempPosition = POSX_IN_BOX;
					}
				}
				// Only the temporary list is emptied; the elements stay in lElements.
				lTempElements.clear();

				
				lElements.add(new Text_Title_v2(Game.lang.get("DemandProvinces"), CFG.FONT_REGULAR_SMALL, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, iTempPosY, WIDTH - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 6));
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				
				//GENERAL DEMANDS
				int DEMAND_WIDTH = (WIDTH - POSX_IN_BOX*2 - CFG.PADDING) / 2;
				// Suggest and Reset sit side by side, each half the inner width minus half a
				// padding.
				lElements.add(new Peace_SuggestProvinces(this, Game.lang.get("Suggest"), Images.provinces, POSX_IN_BOX, iTempPosY, DEMAND_WIDTH, CFG.BUTTON_HEIGHT3, ImageManager.getImage(Images.gold).getWidth() + CFG.PADDING * 4, true));

				lElements.add(new Peace_ResetProvinces(this, Game.lang.get("Reset"), Images.provinces, POSX_IN_BOX + CFG.PADDING + DEMAND_WIDTH, iTempPosY, DEMAND_WIDTH, CFG.BUTTON_HEIGHT3, ImageManager.getImage(Images.gold).getWidth() + CFG.PADDING * 4, true));

				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				//DEMAND SUBJECT/VASSALIZATION TRANSFER			
				final int WIDTH_TITLE_BIG = (int) ((WIDTH - Images.boxTitleBORDERWIDTH) * 0.75f);
				// Cost boxes in the subject, liberation and province lists use this quarter width,
				// while their name buttons use WIDTH_BUTTON1.
				final int WIDTH_TITLE_SMALL = (int) ((WIDTH - Images.boxTitleBORDERWIDTH) * 0.25f);
				final int WIDTH_BUTTON1 = (int) ((WIDTH - POSX_IN_BOX*2 - CFG.PADDING) * 0.75f);
				final int WIDTH_BUTTON2 = (int) ((WIDTH - POSX_IN_BOX*2 - CFG.PADDING) * 0.25f);
				// Desktop uses the smaller BUTTON_HEIGHT3 for list rows; other platforms use
				// BUTTON_HEIGHT2.
				final int DEMAND_SIZE = CFG.isDesktop() ? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2;
				lElements.add(new Text_Title_v2(Game.lang.get("DemandSubjectTransfer") ,CFG.FONT_REGULAR_SMALL, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, iTempPosY, WIDTH - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 6));
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				// Collects the target civ's vassals that still own at least one province; vassals
				// without provinces are left out.
				List<Integer> lCivSubjects = new ArrayList<>();
				for (int i = 0; i < Game.getCiv(iCivID).diplomacy.iVassalsSize; ++i) {
					if (Game.getCiv(Game.getCiv(iCivID).diplomacy.lVassals.get(i).c).getNumOfProvinces() > 0) {
						lCivSubjects.add(Game.getCiv(iCivID).diplomacy.lVassals.get(i).c);
					}
				}

				if (lCivSubjects.size() > 0) {
					// Selection sort: each pass scans the remaining IDs, keeps the one that
					// compareAlphabetic_TwoString ranks first, adds its row and removes it. This
					// takes O(n²) comparisons but leaves the rows in name order.
					while (lCivSubjects.size() > 0) {
						int iSmallestValue = 0;
						for (int i = 1, size = lCivSubjects.size(); i < size; ++i) {
							if (CFG.compareAlphabetic_TwoString(Game.getCiv(lCivSubjects.get(iSmallestValue)).getCivName(), Game.getCiv(lCivSubjects.get(i)).getCivName())) {
								iSmallestValue = i;
							}
						}
						lElements.add(new Peace_DemandSubjectTransfer(this, Game.getCiv(lCivSubjects.get(iSmallestValue)).getCivName(), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, tempPosition, iTempPosY, WIDTH_BUTTON1, DEMAND_SIZE, lCivSubjects.get(iSmallestValue), false));
						tempPosition += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;

						// The cost shown next to each subject comes from the treaty's
						// getScore_SubjectTransfer for that vassal.
						float fAttractiveness = Game.player.peaceTreaty.getScore_SubjectTransfer(lCivSubjects.get(iSmallestValue));
						lElements.add(new Peace_SubjectTransferCost(this, "" + CFG.getPrecision2(fAttractiveness, 10), Images.victoryPoints, tempPosition, iTempPosY, WIDTH_TITLE_SMALL, DEMAND_SIZE, ImageManager.getImage(Images.gold).getWidth(), lCivSubjects.get(iSmallestValue)));

						// Each row is a name button plus a cost box; the x position resets
						// afterwards so the next row starts at the inset.
						tempPosition = POSX_IN_BOX;
						iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
						
						lCivSubjects.remove(iSmallestValue);
					}
				}else {
					// A "None" label fills the section when there are no subjects, so the title
					// never stands alone.
					lElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, POSX_IN_BOX, iTempPosY, WIDTH - POSX_IN_BOX*2, CFG.BUTTON_HEIGHT2));

					iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				}

				//LIBERATE CIV
				lElements.add(new Text_Title_v2(Game.lang.get("LiberateCivilization") ,CFG.FONT_REGULAR_SMALL, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, iTempPosY, WIDTH - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 6));
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				// The while loop below removes entries from the returned list in place until it is
				// empty.
				List<Integer> lCivilizations = PeaceTreaty.getCivsPossibleToLiberate(iCivID);

				if (lCivilizations.size() > 0) {
					while (lCivilizations.size() > 0) {
						int iSmallestValue = 0;
						//SORT 
						for (int i = 1, size = lCivilizations.size(); i < size; ++i) {
							if (CFG.compareAlphabetic_TwoString(Game.getCiv(lCivilizations.get(iSmallestValue)).getCivName(), Game.getCiv(lCivilizations.get(i)).getCivName())) {
								iSmallestValue = i;
							}
						}

						lElements.add(new Peace_DemandLiberateCiv(this, Game.getCiv(lCivilizations.get(iSmallestValue)).getCivName(), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, tempPosition, iTempPosY, WIDTH_BUTTON1, DEMAND_SIZE, lCivilizations.get(iSmallestValue), false));
						tempPosition += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;

						// The liberation cost depends on both the target civ and the civ being
						// liberated.
						float fAttractiveness = Game.player.peaceTreaty.getScore_LiberateCiv(iCivID, lCivilizations.get(iSmallestValue));
						lElements.add(new Peace_LiberateCivCost(this, "" + CFG.getPrecision2(fAttractiveness, 10), Images.victoryPoints, tempPosition, iTempPosY, WIDTH_TITLE_SMALL, DEMAND_SIZE, ImageManager.getImage(Images.gold).getWidth(), lCivilizations.get(iSmallestValue)));

						tempPosition = POSX_IN_BOX;					
						iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
						
						lCivilizations.remove(iSmallestValue);
					}
				}else {
					lElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, POSX_IN_BOX, iTempPosY, WIDTH - POSX_IN_BOX*2, CFG.BUTTON_HEIGHT2));

					iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
				}

				
				//ADD PROVINCES DEMANDED
				lElements.add(new Text_Title_v2(Game.lang.get("DemandProvinces"), CFG.FONT_REGULAR_SMALL, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, iTempPosY, WIDTH - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 6));
				iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;

				// Copies the target civ's province IDs so they can be removed during sorting
				// without touching the civ's own data; if the civ owns no provinces, this section
				// adds only its title.
				List<Integer> lKingdomProvinces = new ArrayList<>();

				//SHOW PROVINCES OF TARGET CIV
				for (int j = 0; j < Game.getCiv(iCivID).getNumOfProvinces(); ++j) {
					lKingdomProvinces.add(Game.getCiv(iCivID).getProvinceID(j));
				}

				//SORT PROVINCES ALPHABETICALLY
				while (lKingdomProvinces.size() > 0) {
					int iSmallestValue = 0;
					//SORT 
					for (int i = 1, size = lKingdomProvinces.size(); i < size; ++i) {
						// The same selection sort as above, keyed on province names.
						if (CFG.compareAlphabetic_TwoString(Game.getProvince(lKingdomProvinces.get(iSmallestValue)).getProvinceName(), Game.getProvince(lKingdomProvinces.get(i)).getProvinceName())) {
							iSmallestValue = i;
						}
					}
					lElements.add(new Peace_DemandProvince(this, Game.getProvince(lKingdomProvinces.get(iSmallestValue)).getProvinceName(), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, tempPosition, iTempPosY, WIDTH_BUTTON1, DEMAND_SIZE, lKingdomProvinces.get(iSmallestValue), false));
					tempPosition += lElements.get(lElements.size()-1).getWidth() + CFG.PADDING;

					// The cost box shows the province's fProvinceValue directly rather than a
					// treaty score method.
					float fAttractiveness = Game.getProvince(lKingdomProvinces.get(iSmallestValue)).fProvinceValue;
					lElements.add(new Peace_ProvinceCost(this, "" + CFG.getPrecision2(fAttractiveness, 10), Images.victoryPoints, tempPosition, iTempPosY, WIDTH_TITLE_SMALL, DEMAND_SIZE, ImageManager.getImage(Images.gold).getWidth(), lKingdomProvinces.get(iSmallestValue)));

					tempPosition = POSX_IN_BOX;
					iTempPosY += lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
					
					lKingdomProvinces.remove(iSmallestValue);
				}
			}else {
				// The war this treaty refers to is gone: only an Error label is shown, and the
				// height is set from it alone.
				lElements.add(new Text_StaticBG(Game.lang.get("Error"), CFG.FONT_REGULAR, -1, POSX_IN_BOX, POSY_IN_BOX, WIDTH - POSX_IN_BOX*2, CFG.BUTTON_HEIGHT2));

				iTempPosY = POSY_IN_BOX + lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
			}
		}else {
			lElements.add(new Text_StaticBG(Game.lang.get("Error"), CFG.FONT_REGULAR, -1, POSX_IN_BOX, POSY_IN_BOX, WIDTH - POSX_IN_BOX*2, CFG.BUTTON_HEIGHT2));
			iTempPosY = POSY_IN_BOX + lElements.get(lElements.size()-1).getHeight() + CFG.PADDING;
		}

		// The visible height is capped at the screen space below POSY minus three paddings; for
		// example, 1400 px of content with GAME_HEIGHT 1080, POSY 150 and padding 5 gives
		// min(1400, 915) = 915.
		final int MENU_HEIGHT = Math.min(iTempPosY, CFG.GAME_HEIGHT - POSY - CFG.PADDING*3);

		// Because MENU_HEIGHT never exceeds iTempPosY, this Empty spans the full content height,
		// keeping the full extent in the element list even when the visible height is capped.
		lElements.add(new Empty(0, 0, WIDTH, Math.max(iTempPosY, MENU_HEIGHT) ));

		// The Peace_Title is built with the 500-wide title image, matching the insideTop500 width
		// used for WIDTH.
		initMenu(new Peace_Title(this, Game.lang.get("PeaceTreaty"), Game.lang.get("MakeDemands"), false, false, Images.title500), POSX, POSY, WIDTH, MENU_HEIGHT, lElements, false, true);
	}
	
	/**
	 * Paints the corner frame and box first, then the centred overlay, and only then the elements,
	 * so the elements stay on top.
	 */
	@Override
	public void draw(SpriteBatch batch, int addPosX, int addPosY, boolean hitbox, Status gameStatus) {

		// For ANIMATION_TIME after lTime, the window is shifted left by BUTTON_WIDTH, and the
		// shift shrinks linearly to zero; with BUTTON_WIDTH 200 and 30 elapsed, the offset is -200
		// + 200 * 30 / 60 = -100.
		addPosX = lTime + ANIMATION_TIME >= CFG.currentTimeMillis ? addPosX -  CFG.BUTTON_WIDTH + (int) ((float) CFG.BUTTON_WIDTH * (CFG.currentTimeMillis - lTime) / ANIMATION_TIME) : addPosX;

		// The corner frame starts a title height above the body and covers the title, the body and
		// one padding.
		Renderer.drawBoxCorner(batch, getPosX() + addPosX, getPosY() - getTitle().getHeight()  + addPosY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
		Renderer.drawMenusBox(batch, getPosX() + addPosX, getPosY() + addPosY, getWidth(), getHeight() + CFG.PADDING, false, Images.insideTop500, Images.insideBot500);

		// The overlay image is centred horizontally, and its drawn height is capped at the menu
		// height so it never spills below a short menu.
		ImageManager.getImage(Images.civInfoOver).draw2(batch, getPosX() + ((getWidth() / 2) -((ImageManager.getImage(Images.civInfoOver).getWidth()) / 2)) + addPosX
				, getPosY() + addPosY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.civInfoOver).getHeight()));

		super.draw(batch, addPosX, addPosY, hitbox, gameStatus);
	}

  	/**
  	 * Stamps lTime on every visibility change, so showing the window restarts the slide-in.
  	 */
  	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		lTime = CFG.currentTimeMillis;
		// On hide, the brush tool is turned off, and the map returns to the default view only if
		// the peace view is still active, so another mode chosen meanwhile is kept.
		if (!visible) {			
			CFG.brushTool = false;
			if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_PEACE_VIEW) {
				Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
			}
		}else {
			// On show, the treaty's selectable provinces are refreshed before the peace map view
			// takes over.
			if (Game.player.peaceTreaty != null) {
				Game.player.peaceTreaty.refreshSelectableProvinces();
			}
			
			if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_PEACE_VIEW) {
				Game.mapModes.setActiveViewID(Game.mapModes.MODE_PEACE_VIEW);
			}
		}
	}
	
	/**
	 * Repeats the hide cleanup after closing, so the brush tool and peace map view are reset on
	 * this path too.
	 */
	@Override
	public void actionCloseMenu() {
		super.actionCloseMenu();
		CFG.brushTool = false;
		if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_PEACE_VIEW) {
			Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
		}
	}
}
