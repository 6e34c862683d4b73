/*
 * Builds a preview panel showing how the fleet being assembled on the naval recruit screen would
 * line up on a battlefield, as a first row and a second row of regiment slots. rebuildMenuArmy
 * turns the pending recruit orders into a throwaway ArmyDivision kept in a static field. The
 * constructor calls it, sorts the regiments by their unit type's line, places them into the static
 * firstLine and secondLineReg slot lists through BattleManager.FILL_ORDER, and then creates header
 * rows plus one button per slot. Clicking any element hides the panel, and the static autoVisible
 * flag decides whether rebuilds through LeagueNavyRecruitBridge show it again.
 */
package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.RomanNumber;
import aoc.kingdoms.lukasz.league.navy.LeagueNavyRecruitBridge;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.battles.Battle;
import aoc.kingdoms.lukasz.map.battles.BattleManager;
import aoc.kingdoms.lukasz.map.battles.BattleRegiment;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonBattleRegiment;
import aoc.kingdoms.lukasz.menu_element.button.ButtonBattleRegimentEmpty;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Army;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Empty;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Flag;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_FlagCiv_Title;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Image;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Battle;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2_TextLR;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battle;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions2;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_RecruitNavy_NewArmy_Battlefield extends Menu
{
	/**
	 * Temporary division rebuilt from the pending recruit orders each time the panel is built. The
	 * constructor and the hover callbacks read it through this static field, so a newer build
	 * replaces what older buttons see.
	 */
	public static ArmyDivision armyDivision = new ArmyDivision();
	/**
	 * Front-row slots, one entry per column up to BATTLE_MAX_BATTLE_WIDTH, where null means
	 * nothing is placed there. Regiment buttons look their regiment up here by column when
	 * hovered.
	 */
	public static List<BattleRegiment> firstLine = new ArrayList<BattleRegiment>();
	/**
	 * Second-row slots, indexed by the same columns as firstLine, with null for an empty slot.
	 */
	public static List<BattleRegiment> secondLineReg = new ArrayList<BattleRegiment>();
	/**
	 * Height of the shaded band that draw paints across the top of the panel.
	 */
	public static int boxH;

	/**
	 * Whether the panel should be shown. It is passed to initMenu, flipped by hideShowMenu and
	 * cleared by hideMenu, so a rebuild respects a panel the user has closed.
	 */
	public static boolean autoVisible = true;

	public InGame_RecruitNavy_NewArmy_Battlefield()
	{
		// Must run before any lookup in NavalArmyManager.lUnitsTypes or lArmy below, since both
		// are indexed by unit and army ids.
		NavalArmyManager.ensureLoaded();
		List<MenuElement> e = new ArrayList<MenuElement>();
		
		// Runs first so that armyDivision reflects the current orders before its regiments are
		// sorted into lines.
		rebuildMenuArmy();
		
		// The static lists still hold the previous layout here. They are emptied and then padded
		// with nulls below, because set() at a FILL_ORDER index needs the list to already have
		// that many entries.
		firstLine.clear();
		secondLineReg.clear();		
		
		// Width is one slot image plus a 2 px gap for every possible column, plus side padding.
		// For example, a 40 px image and a maximum width of 20 give 42 * 20 + 4 * PADDING. This
		// height only covers two rows and is replaced by the measured height further down.
		int menuW = (ImageManager.getImage(Images.battleArmy0).getWidth() + 2) * GameValues.battle.BATTLE_MAX_BATTLE_WIDTH + CFG.PADDING * 4;
		int menuH = (ImageManager.getImage(Images.battleArmy0).getHeight() + 2) * 2 + 4 * CFG.PADDING ;
		

		// Places the panel just right of the position reported by InGame_CourtOptions2, past the
		// insideTop image, and just below the flag background.
		int menuX = InGame_CourtOptions2.getOtherMenuPosX_2() + ImageManager.getImage(Images.insideTop).getWidth() + CFG.PADDING * 2;
		int menuY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING ;
		
		// startY0 is the running vertical cursor. Each added row moves it down by that row's
		// height plus some padding.
		int startY0 = 0;
		int startXMargin1 = CFG.PADDING * 2;
		int startY1 = CFG.PADDING;
		int boxW = ImageManager.getImage(Images.battleWidth).getWidth();
		
		
		// Fills both rows with nulls so that every column exists before regiments are placed into
		// it.
		for (int i = 0; i < GameValues.battle.BATTLE_MAX_BATTLE_WIDTH; i ++)
		{
			firstLine.add(null);
			secondLineReg.add(null);
		}
		
		// Buckets that keep regiments in recruit order. The placement loops below always take the
		// head of a bucket, so earlier orders get earlier columns.
		List<BattleRegiment> firstLineTmp = new ArrayList<BattleRegiment>();
		List<BattleRegiment> flankLineTmp = new ArrayList<BattleRegiment>();
		List<BattleRegiment> secondLineRegTmp = new ArrayList<BattleRegiment>();
		
		BattleRegiment battleRegiment = null;
		
		// Every regiment is wrapped in a new BattleRegiment carrying the division's civ and key.
		// It is sorted by its unit type's Line value: middle units and flank units go to the
		// front-row buckets, and every other line value goes to the second row.
		for (int i = 0; i < armyDivision.iArmyRegimentSize; i ++)
		{			
			switch (NavalArmyManager.lUnitsTypes.get(armyDivision.lArmyRegiment.get(i).uID).Line)
			{
				case NavalArmyManager.FIRST_LINE_MIDDLE:
				{
					battleRegiment = new BattleRegiment(armyDivision.civID, armyDivision.lArmyRegiment.get(i), armyDivision.key);
					firstLineTmp.add(battleRegiment);
					
					break;
				}
				case NavalArmyManager.FIRST_LINE_FLANK:
				{
					battleRegiment = new BattleRegiment(armyDivision.civID, armyDivision.lArmyRegiment.get(i), armyDivision.key);
					flankLineTmp.add(battleRegiment);
					
					break;
				}
				default:
				{
					battleRegiment = new BattleRegiment(armyDivision.civID, armyDivision.lArmyRegiment.get(i), armyDivision.key);
					secondLineRegTmp.add(battleRegiment);
					
					break;
				}
			}
		}

		// Usable width for this civ. It can be smaller than BATTLE_MAX_BATTLE_WIDTH; the slots
		// outside it are drawn as unavailable.
		int battleWidth = BattleManager.getBattleWidth(armyDivision.civID);

		// getArmyInFirstLine works on a list of divisions, so the single preview division is
		// wrapped in one and the list is cleared after the call.
		List<ArmyDivision> armyDivisions = new ArrayList<ArmyDivision>();
		armyDivisions.add(armyDivision);

		int numOfSoldiersInFirstLine = Battle.getArmyInFirstLine(armyDivisions);

		armyDivisions.clear();

		// Number of front steps reserved for middle units: the width minus the share kept for the
		// sides, capped by the first-line soldier count. For example, width 15 and a ratio of 0.3
		// give 15 - (int) 4.5 = 11, and with 8 first-line soldiers emptySpaces becomes 8.
		int emptySpaces = Math.min(battleWidth - (int)(battleWidth * GameValues.battle.BATTLE_SIDES_RATIO), numOfSoldiersInFirstLine);

		int fillIndex = 0;

		int secondLineIndex = 0;
		boolean emptySpacesFinished = false;
		// Each pass places exactly one regiment, because the loop only runs while a front bucket
		// is non-empty, so fillIndex moves up and the loop ends. The first emptySpaces steps take
		// middle units, and later steps take flank units before leftover middle ones. For example,
		// with emptySpaces 2, middle M1 M2 M3 and flank F1, the steps go M1, M2, F1, M3.
		// FILL_ORDER turns each step into a column and is read up to battleWidth - 1.
		while (fillIndex < battleWidth
				&& (firstLineTmp.size() > 0 || flankLineTmp.size() > 0))
		{
			// Once fillIndex reaches emptySpaces, the reserved centre steps are used up and flank
			// units take priority.
			emptySpacesFinished = fillIndex >= emptySpaces;
			if(emptySpacesFinished == false && firstLineTmp.size() > 0)
			{
				firstLine.set(BattleManager.FILL_ORDER[fillIndex++], firstLineTmp.get(0));
				firstLineTmp.remove(0);
			}
			else
			{
				if(flankLineTmp.size() > 0)
				{
					firstLine.set(BattleManager.FILL_ORDER[fillIndex++], flankLineTmp.get(0));
					flankLineTmp.remove(0);
				}
				else {
					if(firstLineTmp.size() > 0)
					{
						firstLine.set(BattleManager.FILL_ORDER[fillIndex++], firstLineTmp.get(0));
						firstLineTmp.remove(0);
					}
				}

			}
		}
		
		secondLineIndex = 0;
		
		// remaining regiments fill free front slots first, then the second line
		while (secondLineIndex < battleWidth
				&& secondLineRegTmp.size() > 0)
		{
			// Trace with three columns a b c in FILL_ORDER, where a and b hold front units and c
			// is empty, and S1 to S4 are waiting. S1 goes behind a, S2 goes behind b, S3 fills the
			// front at c, and S4 goes behind c, which brings secondLineIndex to 3 and ends the
			// loop.
			if (secondLineRegTmp.size() > 0)
			{
				// secondLineIndex only advances when a regiment goes into the second line. After an empty
				// front slot is taken, the next regiment lands behind it in the same column. So
				// each column in FILL_ORDER is settled before the next one.
				if(firstLine.get(BattleManager.FILL_ORDER[secondLineIndex]) == null)
					firstLine.set(BattleManager.FILL_ORDER[secondLineIndex], secondLineRegTmp.get(0));
				else
					secondLineReg.set(BattleManager.FILL_ORDER[secondLineIndex++], secondLineRegTmp.get(0));
				// The head is removed whichever row it went to, so every pass uses up one
				// regiment. Regiments still waiting when all battleWidth columns have a second-row
				// entry stay in the bucket and are not shown.
				secondLineRegTmp.remove(0);
			}
		}
		
		//header
		e.add(new Text_Title_v2_TextLR(Game.lang.get("ArmyDeployment"), CFG.BUTTON_WIDTH / 4, 0, startY0, menuW, CFG.TEXT_HEIGHT + CFG.PADDING * 4,
		"" + Game.lang.get("BattleWidth") + ": " + BattleManager.getBattleWidth(armyDivision.civID) + " / " + GameValues.battle.BATTLE_MAX_BATTLE_WIDTH)
		{
			// The header shows the civ's usable width against the maximum. Its tooltip repeats
			// that width under the civ flag, explains battle width and ends with a Close hint,
			// since clicking the header hides the panel.
			@Override
			public void buildElementHover()
			{
				// Tooltip rows are built one at a time: hoverList is filled, wrapped in a
				// MenuElement_HoverElement, and cleared before the next row is started.
				List<MenuElement_HoverElement> list = new ArrayList<MenuElement_HoverElement>();
				List<MenuElement_HoverElement_Type> hoverList = new ArrayList<MenuElement_HoverElement_Type>();

				hoverList.add(new MenuElement_HoverElement_Type_FlagCiv_Title(armyDivision.civID, "" + Game.lang.get("BattleWidth")
					+ ": " + BattleManager.getBattleWidth(armyDivision.civID) + " / " + GameValues.battle.BATTLE_MAX_BATTLE_WIDTH));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("BattleWidthRefersToTheNumberOfUnitsThatCanBeDeployedInAFormationOnTheBattlefield"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Empty());
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Close"), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				
				menuElementHover = new MenuElement_Hover(list, true);
			}
			
			@Override
			public void actionElement()
			{
				InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
			}
		});
		// Moves the cursor below the header, with the extra startY1 gap, before the enemy rows are
		// added.
		startY0 += startY1 
				+ e.get(e.size() - 1).getHeight();
		
		//enemies: second line
		e.add(new Text_StaticBG_Battle(Game.lang.get("Enemies") + ": " + Game.lang.get("SecondLine"), CFG.FONT_REGULAR_SMALL, -1, startXMargin1, startY0, menuW - startXMargin1 * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 2) {	
			
			// The enemy row labels are not interactive beyond closing; a click hides the panel
			// like everywhere else.
			@Override
			public void actionElement()
			{
				InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
			}

			// The tooltip starts with the Close hint and then gives the composition and
			// second-line texts, separated by divider lines.
			@Override
			public void buildElementHover()
			{
				List<MenuElement_HoverElement> list = new ArrayList<MenuElement_HoverElement>();
				List<MenuElement_HoverElement_Type> hoverList = new ArrayList<MenuElement_HoverElement_Type>();
				
				hoverList.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Close"), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("ArmyComposition0"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Line());
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine1"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Line());
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine2"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Line());
				list.add(new MenuElement_HoverElement(hoverList));

				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine3"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();		
				menuElementHover = new MenuElement_Hover(list);
			}					
		});
		// The next label sits directly under this one, with a single padding gap between them.
		startY0 += e.get(e.size() - 1).getHeight() 
				+ CFG.PADDING;
		
		//enemies: first line
		e.add(new Text_StaticBG_Battle(Game.lang.get("Enemies") + ": " + Game.lang.get("FirstLine"), CFG.FONT_REGULAR_SMALL, -1, startXMargin1, startY0, menuW - startXMargin1 * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 2) {	
			
			// Same close-on-click behaviour as the second-line label above.
			@Override
			public void actionElement()
			{
				InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
			}

			@Override
			public void buildElementHover()
			{
				List<MenuElement_HoverElement> list = new ArrayList<MenuElement_HoverElement>();
				List<MenuElement_HoverElement_Type> hoverList = new ArrayList<MenuElement_HoverElement_Type>();
				
				hoverList.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Close"), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("ArmyComposition0"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Line());
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine1"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Line());
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine2"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Line());
				list.add(new MenuElement_HoverElement(hoverList));

				hoverList.clear();
				hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine3"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
				list.add(new MenuElement_HoverElement(hoverList));
				
				hoverList.clear();		
				menuElementHover = new MenuElement_Hover(list);
			}
			
			
		});
		// A double padding gap separates the enemy labels from the player's own slot rows.
		startY0 += e.get(e.size() - 1).getHeight() + CFG.PADDING * 2;
		
		// colX is the horizontal cursor within a row. It starts at the same margin the labels use,
		// so the slots line up under them.
		int colX = startXMargin1;
		
		// centre the usable battle width within the maximum width
		int leftOffset = GameValues.battle.BATTLE_MAX_BATTLE_WIDTH / 2 - battleWidth / 2;
		// For example, a maximum of 25 and a width of 20 give leftOffset 12 - 10 = 2 and
		// rightOffset 22, so columns 2 to 21 count as usable. Integer division rounds both halves
		// down.
		int rightOffset = leftOffset + battleWidth;		
		
		// first line
		for (int i = 0; i < firstLine.size(); i++)
		{
			if (firstLine.get(i) == null)
			{
				if (i >= leftOffset
					&& i < rightOffset)
				{
					e.add(new ButtonBattleRegimentEmpty(Images.battleArmy2, colX, startY0) {
						
						@Override
						public void draw(SpriteBatch spriteBatch, int addPosX, int addPosY, boolean isSelected, boolean canInteract)
						{

							// Paints the slot in the civ's colour at low alpha, then darkens it
							// with a vertical gradient that gets stronger while hovered, and then
							// draws the base image on top. The colour is reset to white after each
							// tinted draw so that later draws are not tinted.
							spriteBatch.setColor(Game.getCiv(armyDivision.civID).getRGB(0.25f));
							Images.pix.draw(spriteBatch, getPosX() + 1 + addPosX, getPosY() + 1 + addPosY, ImageManager.getImage(imageID).getWidth(), ImageManager.getImage(imageID).getHeight());
							spriteBatch.setColor(Color.WHITE);

							spriteBatch.setColor(new Color(0, 0, 0, (getIsHovered()) ? 0.4f : 0.25f));
							ImageManager.getImage(Images.gradientVertical).draw(spriteBatch, getPosX() + 1 + addPosX, getPosY() + 1 + addPosY, ImageManager.getImage(imageID).getWidth(), ImageManager.getImage(imageID).getHeight());
							spriteBatch.setColor(Color.WHITE);
							super.draw(spriteBatch, addPosX, addPosY, isSelected, canInteract);
						}

						@Override
						public float getImageAlpha(boolean isSelected)
						{
							// The slot image is drawn faint until it is hovered or selected.
							return (getIsHovered() || isSelected) ? 0.8f : 0.4f;
						}

						@Override
						public void actionElement()
						{
							InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
						}

						@Override
						public void buildElementHover()
						{
							List<MenuElement_HoverElement> list = new ArrayList<MenuElement_HoverElement>();
							List<MenuElement_HoverElement_Type> hoverList = new ArrayList<MenuElement_HoverElement_Type>();
							hoverList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("NoUnits"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							
							menuElementHover = new MenuElement_Hover(list);
						}
					});
				}
				else
				{
					// A column outside the usable range. Its tooltip explains that the column is
					// unavailable by showing the civ and its battle width.
					e.add(new ButtonBattleRegimentEmpty(Images.battleArmy2, colX, startY0) {
						
						@Override
						public void actionElement()
						{
							InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
						}

						@Override
						public void buildElementHover()
						{
							List<MenuElement_HoverElement> list = new ArrayList<MenuElement_HoverElement>();
							List<MenuElement_HoverElement_Type> hoverList = new ArrayList<MenuElement_HoverElement_Type>();
							hoverList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("NotAvailable"), CFG.FONT_BOLD_SMALL, Colors.HOVER_NEGATIVE));
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							hoverList.add(new MenuElement_HoverElement_Type_Line());
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							
							hoverList.add(new MenuElement_HoverElement_Type_Flag(armyDivision.civID, 0, CFG.PADDING));
							hoverList.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(armyDivision.civID).getCivName(), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));			
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();

							hoverList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BattleWidth") + ": ", CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
							hoverList.add(new MenuElement_HoverElement_Type_Text("" + BattleManager.getBattleWidth(armyDivision.civID) + " / " + GameValues.battle.BATTLE_MAX_BATTLE_WIDTH, CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
							hoverList.add(new MenuElement_HoverElement_Type_Image(Images.battleWidth, CFG.PADDING, 0));	
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							hoverList.add(new MenuElement_HoverElement_Type_Line());
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("DeploymentPhase2"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							
							menuElementHover = new MenuElement_Hover(list);
						}
					});
				}					
			}
			else
			{
				// The image is chosen by the unit type's line, and the button receives its column
				// index and the unit's attack range. The only difference from the second-row call
				// is that the first boolean is false here and true there.
				e.add(new ButtonBattleRegiment(armyDivision.civID, InGame_Battle.getImageRegimentID(NavalArmyManager.lUnitsTypes.get(firstLine.get(i).aR.uID).Line), colX, startY0
					, i, 0, NavalArmyManager.lArmy.get(firstLine.get(i).aR.uID).get(firstLine.get(i).aR.aID).AttackRange, false, true)
				{
					
					@Override
					public void actionElement()
					{
						InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
					}

					@Override
					public void buildElementHover()
					{
						// The regiment is looked up by the button's id in the static firstLine at
						// hover time, so the list must still hold this layout when the tooltip is
						// built.
						menuElementHover = InGame_RecruitNavy_NewArmy_Battlefield.this.getHover(firstLine.get(id));							
					}

				});
			}
			
			// Moving by the width of the element just added keeps the columns packed edge to edge.
			colX += e.get(e.size() - 1).getWidth();
		}
		
		colX = startXMargin1;
		// The second row starts at the same left margin, directly under the first row with no
		// extra gap.
		startY0 += e.get(e.size() - 1).getHeight();
		
		// second line
		for (int i = 0; i < secondLineReg.size(); i++)
		{
			// Mirrors the first row, column by column, so each second-row slot sits under the
			// front slot of the same index.
			if (secondLineReg.get(i) == null)
			{
				if (i >= leftOffset
					&& i < rightOffset)
				{
					e.add(new ButtonBattleRegimentEmpty(Images.battleArmy2, colX, startY0) {
						
						@Override
						public void draw(SpriteBatch spriteBatch, int addPosX, int addPosY, boolean isSelected, boolean canInteract)
						{

							spriteBatch.setColor(Game.getCiv(armyDivision.civID).getRGB(0.25f));
							Images.pix.draw(spriteBatch, getPosX() + 1 + addPosX, getPosY() + 1 + addPosY, ImageManager.getImage(imageID).getWidth(), ImageManager.getImage(imageID).getHeight());
							spriteBatch.setColor(Color.WHITE);

							spriteBatch.setColor(new Color(0, 0, 0, (getIsHovered()) ? 0.4f : 0.25f));
							ImageManager.getImage(Images.gradientVertical).draw(spriteBatch, getPosX() + 1 + addPosX, getPosY() + 1 + addPosY, ImageManager.getImage(imageID).getWidth(), ImageManager.getImage(imageID).getHeight());
							spriteBatch.setColor(Color.WHITE);
							super.draw(spriteBatch, addPosX, addPosY, isSelected, canInteract);
						}

						@Override
						public float getImageAlpha(boolean isSelected)
						{
							return (getIsHovered() || isSelected) ? 0.8f : 0.4f;
						}

						@Override
						public void actionElement()
						{
							InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
						}

						@Override
						public void buildElementHover()
						{
							List<MenuElement_HoverElement> list = new ArrayList<MenuElement_HoverElement>();
							List<MenuElement_HoverElement_Type> hoverList = new ArrayList<MenuElement_HoverElement_Type>();
							hoverList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("NoUnits"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							
							menuElementHover = new MenuElement_Hover(list);
						}
					});
				}
				else
				{
					e.add(new ButtonBattleRegimentEmpty(Images.battleArmy2, colX, startY0) {
						
						@Override
						public void actionElement()
						{
							InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
						}

						@Override
						public void buildElementHover()
						{
							List<MenuElement_HoverElement> list = new ArrayList<MenuElement_HoverElement>();
							List<MenuElement_HoverElement_Type> hoverList = new ArrayList<MenuElement_HoverElement_Type>();
							hoverList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("NotAvailable"), CFG.FONT_BOLD_SMALL, Colors.HOVER_NEGATIVE));
							list.add(new MenuElement_HoverElement(hoverList));
							hoverList.clear();
							hoverList.add(new MenuElement_HoverElement_Type_Line());
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							
							hoverList.add(new MenuElement_HoverElement_Type_Flag(armyDivision.civID, 0, CFG.PADDING));
							hoverList.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(armyDivision.civID).getCivName(), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));			
							list.add(new MenuElement_HoverElement(hoverList));
							hoverList.clear();

							hoverList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BattleWidth") + ": ", CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
							hoverList.add(new MenuElement_HoverElement_Type_Text("" + BattleManager.getBattleWidth(armyDivision.civID) + " / " + GameValues.battle.BATTLE_MAX_BATTLE_WIDTH, CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
							hoverList.add(new MenuElement_HoverElement_Type_Image(Images.battleWidth, CFG.PADDING, 0));	
							list.add(new MenuElement_HoverElement(hoverList));
							hoverList.clear();
							hoverList.add(new MenuElement_HoverElement_Type_Line());
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							hoverList.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("DeploymentPhase2"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
							list.add(new MenuElement_HoverElement(hoverList));
							
							hoverList.clear();
							
							menuElementHover = new MenuElement_Hover(list);
						}
					});
				}					
			}
			else
			{
				// Same as the front-row button, except that the first boolean is true, and the
				// regiment comes from secondLineReg.
				e.add(new ButtonBattleRegiment(armyDivision.civID, InGame_Battle.getImageRegimentID(NavalArmyManager.lUnitsTypes.get(secondLineReg.get(i).aR.uID).Line), colX, startY0
					, i, 0, NavalArmyManager.lArmy.get(secondLineReg.get(i).aR.uID).get(secondLineReg.get(i).aR.aID).AttackRange, true, true)
				{
					
					@Override
					public void actionElement()
					{
						InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
					}

					@Override
					public void buildElementHover()
					{
						// Reads secondLineReg by id at hover time, in the same way as the
						// front-row buttons.
						menuElementHover = InGame_RecruitNavy_NewArmy_Battlefield.this.getHover(secondLineReg.get(id));							
					}

				});
			}
			
			colX += e.get(e.size() - 1).getWidth();
		}
		
		colX = startXMargin1;
		startY0 += e.get(e.size() - 1).getHeight() + CFG.PADDING;
		
		// Regiments that did not fit in either row are dropped here; they appear nowhere in the
		// preview.
		firstLineTmp.clear();
		flankLineTmp.clear();
		secondLineRegTmp.clear();
		
		//biggest height
		
		int h = 0;
		
		// h ends up as the lowest element bottom found, plus padding, which gives the content
		// height.
		for (int i = 0, s = e.size(); i < s; i ++)
		{
			if (h < e.get(i).getPosY() + e.get(i).getHeight() + CFG.PADDING * 2)
				h = e.get(i).getPosY() + e.get(i).getHeight() + CFG.PADDING * 3;
		}

		// The panel is capped to the screen space below menuY. For example, GAME_HEIGHT 1080,
		// menuY 100 and PADDING 5 give at most 970.
		menuH = Math.min(h, CFG.GAME_HEIGHT - menuY - CFG.PADDING * 2);
				
		//lastly button type "fullscreen"
		e.add(new Empty(0, 0, menuW, Math.max(h, menuH)) {
			
			@Override
			public void actionElement()
			{
				InGame_RecruitNavy_NewArmy_Battlefield.hideMenu();
			}
			
		});
		e.get(e.size() - 1).setClickable(true);

		
		// Passing autoVisible lets a rebuild keep the panel hidden if the user has closed it.
		this.initMenu(null, menuX, menuY, menuW, menuH, e, autoVisible);
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch, int addPosX, int addPosY, boolean isSelected, Status s)
	{
        // Paints the framed, translucent background first. The remaining drawing happens inside
        // the clip so that nothing spills past the panel edges.
        Renderer.drawBoxCorner(spriteBatch, this.getPosX() + addPosX,
        		this.getPosY() + addPosY, this.getWidth(), this.getHeight());
        spriteBatch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g,
        	Colors.COLOR_STATS_RECT_BG.b, 0.85f));
        Renderer.drawBox(spriteBatch, Images.statsRectBG, this.getPosX() + addPosX,
        		this.getPosY() + addPosY, this.getWidth(), this.getHeight(), 1f);
         
        spriteBatch.setColor(Color.WHITE);
        
        this.beginClip(spriteBatch, addPosX, addPosY, isSelected);
        
		spriteBatch.setColor(Color.WHITE);
        // Centres the battleOver picture in the panel behind the elements.
        ImageManager.getImage(Images.battleOver).draw(spriteBatch, this.getPosX()
			+ this.getWidth() / 2
			- ImageManager.getImage(Images.battleOver).getWidth() / 2 + addPosX,
			this.getPosY() + this.getHeight() / 2
			- ImageManager.getImage(Images.battleOver).getHeight() / 2 + addPosY);
        
        spriteBatch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g,
    		Colors.COLOR_STATS_RECT_BG.b, 0.7f));
        // Shades the top band of height boxH and then lays gradients over it, including a 2 *
        // PADDING strip along the band's lower edge.
        Renderer.drawBox(spriteBatch, Images.statsRectBG, this.getPosX() + addPosX,
        		this.getPosY() + addPosY, this.getWidth(), InGame_RecruitNavy_NewArmy_Battlefield.boxH, 1f);
         
        spriteBatch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g,
    		Colors.COLOR_STATS_RECT_BG.b, 0.7f));
        Images.gradientXY.draw(spriteBatch, this.getPosX() + addPosX, this.getPosY() + addPosY, this.getWidth(), InGame_RecruitNavy_NewArmy_Battlefield.boxH, false, true);        
        Images.gradientXY.draw(spriteBatch, this.getPosX() + addPosX, this.getPosY() + InGame_RecruitNavy_NewArmy_Battlefield.boxH - (CFG.PADDING * 2) + addPosY, this.getWidth(), (CFG.PADDING * 2));

		spriteBatch.setColor(Color.WHITE);
		
		// A dark strip PADDING tall along the bottom edge of the panel.
		spriteBatch.setColor(new Color(0, 0, 0, 0.75f));
        ImageManager.getImage(Images.gradientVertical).draw(spriteBatch, this.getPosX() + CFG.PADDING + addPosX, this.getPosY() + this.getHeight() - CFG.PADDING + addPosY, this.getWidth() - CFG.PADDING * 2, CFG.PADDING, false, true);        
        Images.gradientXY.draw(spriteBatch, this.getPosX() + addPosX, this.getPosY() + this.getHeight() - CFG.PADDING + addPosY, this.getWidth(), CFG.PADDING);
		
		spriteBatch.setColor(Color.WHITE);
        
        // Child elements are drawn last, still inside the clip, so they appear over all the
        // background layers.
        this.drawMenu(spriteBatch, addPosX, addPosY, isSelected);
        
        this.endClip(spriteBatch, addPosX, addPosY, isSelected, s);
	}
	
	/**
	 * Builds the tooltip for a placed regiment: a title with its Roman-numbered regiment label
	 * under the civ flag, its unit count and type, then its attack range and siege ability read
	 * from NavalArmyManager.lArmy by unit and army id.
	 */
	public MenuElement_Hover getHover(BattleRegiment reg)
	{
		List<MenuElement_HoverElement> list = new ArrayList<MenuElement_HoverElement>();
		List<MenuElement_HoverElement_Type> hoverList = new ArrayList<MenuElement_HoverElement_Type>();

		hoverList.add(new MenuElement_HoverElement_Type_FlagCiv_Title(reg.c, RomanNumber.getRoman(reg.rn) + Game.lang.get("Regiment")));
		list.add(new MenuElement_HoverElement(hoverList));
		
		hoverList.clear();
		hoverList.add(new MenuElement_HoverElement_Type_Army("" + reg.aR.num, reg.aR.uID, reg.aR.aID, reg.c));
		list.add(new MenuElement_HoverElement(hoverList));
		
		hoverList.clear();
		hoverList.add(new MenuElement_HoverElement_Type_Line());
		list.add(new MenuElement_HoverElement(hoverList));
		
		hoverList.clear();
		hoverList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("AttackRange") + ": ", CFG.FONT_REGULAR_SMALL));
		hoverList.add(new MenuElement_HoverElement_Type_Text("" + NavalArmyManager.lArmy.get(reg.aR.uID).get(reg.aR.aID).AttackRange, CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
		list.add(new MenuElement_HoverElement(hoverList));
		
		hoverList.clear();
		hoverList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("SiegeAbility") + ": ", CFG.FONT_REGULAR_SMALL));
		hoverList.add(new MenuElement_HoverElement_Type_Text("" + CFG.getPrecision2(NavalArmyManager.lArmy.get(reg.aR.uID).get(reg.aR.aID).SiegeProgress, 100), CFG.FONT_BOLD_SMALL, Colors.HOVER_RIGHT));
		hoverList.add(new MenuElement_HoverElement_Type_Image(Images.siege, CFG.PADDING, 0));
		list.add(new MenuElement_HoverElement(hoverList));		
		
		hoverList.clear();
		
		return new MenuElement_Hover(list);			
	}
	
	public static void rebuildMenuArmy()
	{
		// Starts a new division on every call, so nothing from an earlier preview carries over.
		// The province is the one picked on the recruit screen when its id is 0 or more, and
		// otherwise the player's capital.
		armyDivision = new ArmyDivision();
		armyDivision.civID = Game.player.iCivID;
		armyDivision.provinceID = InGame_RecruitNavy_NewArmy.iProvinceID >= 0 ? InGame_RecruitNavy_NewArmy.iProvinceID : Game.getCiv(Game.player.iCivID).getCapitalProvinceID();
		armyDivision.iArmyOfProvinceID = armyDivision.provinceID;
		
		// A random tag gives every BattleRegiment built from this division the same key.
		armyDivision.key = CFG.extraRandomTag();
			
		armyDivision.lArmyRegiment.clear();
		// Expands each order into that many identical regiments. For example, an entry with
		// numOfRegiments 3 adds three ArmyRegiment objects with the same unit and army ids.
		for (int i = 0, s = InGame_RecruitNavy_NewArmy.createNewArmy.size(); i < s; i++)
		{
			InGame_RecruitNavy_NewArmy.CreateNewArmy cna = InGame_RecruitNavy_NewArmy.createNewArmy.get(i);
			for (int j = 0; j < cna.numOfRegiments; j++)
			{
				armyDivision.lArmyRegiment.add(new ArmyRegiment(cna.iUnitID, cna.iArmyID));
			}
		}
		// The constructor loops up to iArmyRegimentSize, not the list size, so this count has to
		// be updated after the list is filled.
		armyDivision.iArmyRegimentSize = armyDivision.lArmyRegiment.size();
	}
	
	/**
	 * Rebuilds the panel only while it is meant to be visible, so a panel the user has hidden
	 * stays hidden when the orders change.
	 */
	public static void rebuildMenuIfVisible()
	{
		if (autoVisible)
			LeagueNavyRecruitBridge.rebuildNewArmyBattlefield();
	}
	
	/**
	 * When turned on, the panel is rebuilt through the bridge so that it shows the current orders.
	 * When turned off, the existing panel is only hidden.
	 */
	public static void hideShowMenu()
	{
		autoVisible = !autoVisible;
		if (autoVisible)
			LeagueNavyRecruitBridge.rebuildNewArmyBattlefield();
		else
			Game.menuManager.setVisibleInGame_RecruitArmy_Battlefield(autoVisible);
	}
	
	/**
	 * The flag is cleared as well as the panel being hidden, so later rebuildMenuIfVisible calls
	 * do not reopen it.
	 */
	public static void hideMenu()
	{
		autoVisible = false;
		Game.menuManager.setVisibleInGame_RecruitArmy_Battlefield(false);
	}
}
