/*
 * Builds and runs the in-game menu for staging a new naval army. The player picks unit types
 * regiment by regiment, and the menu shows the running regiment count and gold cost before queuing
 * the recruitment. Unit buttons call updateCreateNewArmy, which changes the shared static
 * createNewArmy list through addUnit or removeUnit and then calls updateCost to recompute iCost,
 * iRegiments and fMaintenance and push them into the header buttons. The static
 * actionCreateNewArmy checks the staged list and the chosen iProvinceID, then queues one
 * ArmyRecruit per staged regiment under a freshly generated key. The static state is reset each
 * time the menu is constructed, so a fresh menu always starts with an empty army and no province.
 */
package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.AI.Army.AI_Army_Composition;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_CreateNewArmy;
import aoc.kingdoms.lukasz.league.navy.LeagueNavyRecruitBridge;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.battles.BattleManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.menu.ClickAnimation;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_DoubleText;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame_Style_NewArmy;
import aoc.kingdoms.lukasz.menu_element.button.ButtonNavalUnit_NewArmy;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsOnlyIMG;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Active_Click;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonusFlag;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG_Center;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon_Vertical;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions2;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * A Menu subclass whose staging data is held in static fields, so the static actionCreateNewArmy
 * and other menus read the same army the player is building here.
 */
public class InGame_RecruitNavy_NewArmy extends Menu {
    /**
     * X position for hover panels, set by the constructor to just right of this menu (menuPosX +
     * menuWidth + PADDING).
     */
    public static int HOVER_POSX = 0;
    /**
     * Length in milliseconds of the slide-in animation that draw applies after each show or hide.
     */
    protected static final int ANIMATION_TIME = 60;

    /**
     * Time of the last setVisible call; it drives the slide-in in draw and is also returned by the
     * title's getTime so both animate from the same moment.
     */
    public static long lTime = 0;
    public static String key = "";

    /**
     * Totals for the staged army, rebuilt from createNewArmy by updateCost; addUnit reads iCost
     * and iRegiments before they are recomputed, so they must be current before each add.
     */
    public static int iCost = 0;
    public static int iRegiments = 0;
    public static float fMaintenance = 0;

    /**
     * Province chosen to station the new army in; -1 means none, and the constructor resets it to
     * that value.
     */
    public static int iProvinceID = -1;

    /**
     * One staged row: a (unit type, army id) pair with how many regiments of it are queued.
     * addUnit and removeUnit keep at most one row per pair, and a row is removed when its count
     * reaches zero.
     */
    public static class CreateNewArmy {
        public int iUnitID = 0;
        public int iArmyID = 0;
        public int numOfRegiments = 1;
        /**
         * Pixel width of numOfRegiments drawn in the bold font, cached so each unit button's draw
         * can size its count badge without measuring text every frame.
         */
        public int textWidth = 0;

        public CreateNewArmy(int iUnitID, int iArmyID) {
            this.iUnitID = iUnitID;
            this.iArmyID = iArmyID;

            // The count starts at 1, so the badge width is measured once here for the first
            // regiment.
            updateTextWidth();
        }

        /**
         * Must be called after every change to numOfRegiments, or the badge drawn over the unit
         * button keeps the old width; it measures through the shared Renderer.glyphLayout.
         */
        public void updateTextWidth() {
            Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), "" + numOfRegiments);
            textWidth = (int) Renderer.glyphLayout.width;
        }
    }

    /**
     * The staged army, shared by all unit buttons, updateCost, updateArmyComposition and
     * actionCreateNewArmy. The list is not cleared after an army is created, only when the menu is
     * rebuilt or updateArmyComposition runs.
     */
    public static List<CreateNewArmy> createNewArmy = new ArrayList<>();

    /**
     * Single entry point for button clicks. The list is changed first and the totals recomputed
     * after, so the next call's manpower and gold checks in addUnit see the new iRegiments and
     * iCost. This matters for the CTRL/SHIFT loops that call it five times in a row.
     */
    public final void updateCreateNewArmy(int iUnitID, int iArmyID, boolean bAdd) {
        if (bAdd) {
            addUnit(iUnitID, iArmyID);

        } else {
            removeUnit(iUnitID, iArmyID);
        }

        // Runs even when addUnit refused or removeUnit found nothing, so the header always shows
        // totals consistent with the list.
        updateCost();
    }

    /**
     * Adds one regiment of the pair only if the civ can afford it. On failure it shows a toast and
     * leaves the list unchanged.
     */
    public final void addUnit(int iUnitID, int iArmyID) {
        // Manpower for all staged regiments plus this one. Example: REGIMENT_SIZE 1000 with 2
        // staged needs 3000, so a civ with 2500 manpower gets the insufficient toast and nothing
        // is added.
        if (Game.getCiv(Game.player.iCivID).fManpower < (iRegiments + 1) * Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE) {
            Game.menuManager.addToastInsufficient(
                    Game.lang.get("Manpower") + ": ",
                    CFG.getPrecision2(Game.getCiv(Game.player.iCivID).fManpower, 1) + " / " + (iRegiments + 1) * Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE,
                    Game_Calendar.IMG_MANPOWER);
            return;
        }

        // Gold check against the staged cost plus this regiment's price. The price is multiplied
        // by REGIMENTS_LIMIT_RECRUIT_COST_OVER when existing regiments plus recruits in progress
        // plus already staged ones reach iRegimentsLimit. This is the same rule updateCost applies
        // to the next regiment in its count.
        if (Game.getCiv(Game.player.iCivID).fGold < iCost
                + (NavalArmyManager.lArmy.get(iUnitID).get(iArmyID).Cost
                * (Game.getCiv(Game.player.iCivID).getArmyRegimentSize() + Game.getCiv(Game.player.iCivID).iArmyRecruitSize_Total + iRegiments >= Game.getCiv(Game.player.iCivID).iRegimentsLimit ? GameValues.army.REGIMENTS_LIMIT_RECRUIT_COST_OVER : 1)))
        {
            // The toast shows only the price of the regiment being added, with the over-limit
            // multiplier applied, and not the full staged total.
            Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ",
                    "" + CFG.getPrecision2(
                            NavalArmyManager.lArmy.get(iUnitID).get(iArmyID).Cost
                                    * (Game.getCiv(Game.player.iCivID).getArmyRegimentSize() + Game.getCiv(Game.player.iCivID).iArmyRecruitSize_Total + iRegiments >= Game.getCiv(Game.player.iCivID).iRegimentsLimit ? GameValues.army.REGIMENTS_LIMIT_RECRUIT_COST_OVER : 1)
                            ,10),
                    Images.gold);
            return;
        }

        // If the pair is already staged, its count is raised and its badge width refreshed instead
        // of adding a duplicate row.
        for (int i = createNewArmy.size() - 1; i >= 0; i--) {
            if (createNewArmy.get(i).iUnitID == iUnitID
                    && createNewArmy.get(i).iArmyID == iArmyID) {
                createNewArmy.get(i).numOfRegiments++;
                createNewArmy.get(i).updateTextWidth();
                return;
            }
        }

        // First regiment of this pair; the new row starts with numOfRegiments 1.
        createNewArmy.add(new CreateNewArmy(iUnitID, iArmyID));
    }

    /**
     * Removes one regiment of the pair. If the pair is not staged, nothing happens, so pressing
     * minus on an empty unit is harmless.
     */
    public final void removeUnit(int iUnitID, int iArmyID) {
        for (int i = createNewArmy.size() - 1; i >= 0; i--) {
            if (createNewArmy.get(i).iUnitID == iUnitID
                    && createNewArmy.get(i).iArmyID == iArmyID) {
                createNewArmy.get(i).numOfRegiments--;

                // A row is dropped at zero so the list never holds empty entries;
                // actionCreateNewArmy's empty check and the badge drawing rely on that.
                if (createNewArmy.get(i).numOfRegiments == 0) {
                    createNewArmy.remove(i);

                } else {
                    createNewArmy.get(i).updateTextWidth();
                }
                return;
            }
        }
    }

    /**
     * Rebuilds the totals from scratch by walking every staged regiment. The over-limit multiplier
     * is decided per regiment from the running iRegiments. Example: with 8 existing plus
     * recruiting regiments, a limit of 10 and three staged regiments costing 100, the counts 8 and
     * 9 cost 100 each and the third, at 10, costs 100 times the multiplier.
     */
    public final void updateCost() {
        iCost = 0;
        fMaintenance = 0;
        iRegiments = 0;

        // Rows are walked from last to first, so when only some regiments fall over the limit,
        // those taking the multiplier come from the rows listed first.
        for (int i = createNewArmy.size() - 1; i >= 0; i--) {
            for (int k = 0 ; k < createNewArmy.get(i).numOfRegiments; k++) {
                iCost += NavalArmyManager.lArmy.get(createNewArmy.get(i).iUnitID).get(createNewArmy.get(i).iArmyID).Cost
                        * (Game.getCiv(Game.player.iCivID).getArmyRegimentSize() + Game.getCiv(Game.player.iCivID).iArmyRecruitSize_Total + iRegiments >= Game.getCiv(Game.player.iCivID).iRegimentsLimit ? GameValues.army.REGIMENTS_LIMIT_RECRUIT_COST_OVER : 1);
                fMaintenance += NavalArmyManager.lArmy.get(createNewArmy.get(i).iUnitID).get(createNewArmy.get(i).iArmyID).MaintenanceCost;
                iRegiments++;
            }
        }

        // Indices 1 and 4 are the manpower and gold stat buttons, by the order the constructor
        // adds elements. Inserting or reordering elements ahead of them would write these numbers
        // into the wrong buttons.
        getMenuElement (1).setText("" + iRegiments);
        getMenuElement (4).setText(CFG.getNumberWithSpaces("" + iCost));
    }

    /**
     * Replaces the staged army with an AI-style composition of iRegiments + iDir regiments,
     * clamped at zero. Each regiment still goes through addUnit's manpower and gold checks, with
     * the totals refreshed after each one.
     */
    public void updateArmyComposition(int iDir) {
        // The requested size is computed from the current iRegiments before it is reset below; it
        // is clamped so a minus step on an empty army asks for zero regiments.
        iRegiments = Math.max(0, iRegiments + iDir);
        AI_Army_Composition composition = new AI_Army_Composition(Game.player.iCivID, iRegiments);

        // Reset before re-adding, because addUnit's manpower and gold checks read iRegiments and
        // iCost, and leftover values would make it reject regiments that are affordable.
        iCost = 0;
        iRegiments = 0;
        fMaintenance = 0;
        createNewArmy.clear();

        // Each role is filled with the first unit of the civ's matching best-unit list. Each add
        // goes through updateCreateNewArmy, so regiments stop being added once manpower or gold
        // runs out, with a toast for each refused one.
        for (int i = 0; i < composition.numFirstLine; i++) {
            updateCreateNewArmy(Game.getCiv(Game.player.iCivID).unitsBest_FirstLine.get(0).unitID, Game.getCiv(Game.player.iCivID).unitsBest_FirstLine.get(0).armyID, true);
        }
        for (int i = 0; i < composition.numFlank; i++) {
            updateCreateNewArmy(Game.getCiv(Game.player.iCivID).unitsBest_Flank.get(0).unitID, Game.getCiv(Game.player.iCivID).unitsBest_Flank.get(0).armyID, true);
        }
        for (int i = 0; i < composition.numSupport; i++) {
            updateCreateNewArmy(Game.getCiv(Game.player.iCivID).unitsBest_Support.get(0).unitID, Game.getCiv(Game.player.iCivID).unitsBest_Support.get(0).armyID, true);
        }
        for (int i = 0; i < composition.numSiege; i++) {
            updateCreateNewArmy(Game.getCiv(Game.player.iCivID).unitsBest_Siege.get(0).unitID, Game.getCiv(Game.player.iCivID).unitsBest_Siege.get(0).armyID, true);
        }
    }

    /**
     * Builds the layout top to bottom. A first row holds the back button, manpower count, province
     * picker and info button. A second row holds the gold cost and create button. Three sections
     * of unit rows follow. offsetY accumulates the height used.
     */
    public InGame_RecruitNavy_NewArmy() {
        // Naval unit tables must be loaded before the loops below read iUnitsTypesSize, lArmySize
        // and lUnitsTypes.
        NavalArmyManager.ensureLoaded();
        List<MenuElement> lElements = new ArrayList<>();

        // Clears the static staging state left by any previous instance, so each newly built menu
        // starts with an empty army and no province.
        iCost = 0;
        iRegiments = 0;
        fMaintenance = 0;
        createNewArmy.clear();
        iProvinceID = -1;

        // Inner horizontal margin, the standard padding plus the title box border width.
        int padding = CFG.PADDING + Images.boxTitleBORDERWIDTH;
        int menuWidth = ImageManager.getImage(Images.insideTop).getWidth();
        int menuPosX = InGame_CourtOptions2.getOtherMenuPosX_2();
        int menuPosY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + ImageManager.getImage(Images.title1Red).getHeight();
        int offsetY = CFG.PADDING;
        int offsetX = padding;
        // Tall enough for two stacked battle-army icons or one text line, whichever is larger.
        int titleHeight = Math.max(ImageManager.getImage(Images.battleArmy0).getHeight() * 2 + CFG.PADDING * 3, (CFG.TEXT_HEIGHT + CFG.PADDING * 6));
        int buttonHeight2 = (CFG.isDesktop() ? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2);
        // The content width is split 3:2 between the wide and narrow columns with integer
        // division. Example: 375 pixels of content gives wide 225 and narrow 150.
        int wideWidth = (menuWidth - padding * 2 - CFG.PADDING) * 3 / 5;
        int narrowWidth = (menuWidth - padding * 2 - CFG.PADDING) * 2 / 5;
        int manpowerIconWidth = ImageManager.getImage(Game_Calendar.IMG_MANPOWER).getWidth();
        int buttonWidth = manpowerIconWidth + CFG.PADDING * 3;

        // Element 0: the back button, as tall as both header rows.
        lElements.add(new TextIcon_Vertical(Game.lang.get("Back"), Game_Calendar.IMG_MANPOWER, 0, offsetX, offsetY, buttonWidth, buttonHeight2 * 2 + CFG.PADDING
                                                                                                                                                 ) {
                          @Override
                          public void actionElement() {
                              // Leaves the province-choosing map mode first so the map does not
                              // stay in selection mode after the menu is swapped.
                              if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE) {
                                  Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
                              }
                              LeagueNavyRecruitBridge.showRecruitMenu();
                          }

                          @Override
                          public void buildElementHover() {
                              List<MenuElement_HoverElement> lHover = new ArrayList<>();
                              List lElementHover = new ArrayList<>();

                              lElementHover.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Back") + ": ", Colors.HOVER_GOLD));
                              lElementHover.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));

                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              menuElementHover = new MenuElement_Hover(lHover, true);
                          }
                      });
        // Element 1: its text starts at "0" and is overwritten with the staged regiment count by
        // updateCost; clicking it does nothing.
        lElements.add(new ButtonStatsRectIMG_Active_Click("0", Game_Calendar.IMG_MANPOWER, offsetX + buttonWidth + CFG.PADDING, offsetY, narrowWidth - buttonWidth + CFG.PADDING, buttonHeight2, manpowerIconWidth, 0) {
                          @Override
                          public void actionElement() {
                          }

                          @Override
                          public void buildElementHover() {
                              List<MenuElement_HoverElement> lHover = new ArrayList<>();
                              List lElementHover = new ArrayList<>();

                              lElementHover.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(Game.lang.get("Cost"), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("RecruitRegiments") + ": ", getText(), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              // Manpower the staged regiments will use, iRegiments times the
                              // current age's REGIMENT_SIZE, which is the same figure addUnit
                              // checks against.
                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ", " + Game.lang.get("Manpower") + ": ", CFG.getNumberWithSpaces("" + (iRegiments * Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE)), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Line());
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag("", Game.getCiv(Game.player.iCivID).getCivName(), Game.player.iCivID, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Manpower") + ": ", CFG.getNumberWithSpaces("" + (int) Game.getCiv(Game.player.iCivID).fManpower), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              menuElementHover = new MenuElement_Hover(lHover);
                          }
                      });

        // Element 2: the province picker. The initial iProvinceID of -1 is passed as its id, which
        // getTextToDraw and getColor compare against.
        lElements.add(new ButtonStatsRectIMG_Active_Click(Game.lang.get("ChooseAProvince"), Images.provinces, offsetX + CFG.PADDING + narrowWidth, offsetY, wideWidth - buttonHeight2 - CFG.PADDING, buttonHeight2, manpowerIconWidth, iProvinceID, true) {
            @Override
            public void actionElement() {
                // Toggles the province-choosing map mode. Entering it first clears the active
                // province and hides the province info panel.
                if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE) {
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);

                } else {
                    Game.gameActiveProvince.resetLastActiveProvince();
                    Game.setActiveProvinceID(-1);
                    Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE);
                }
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> lHover = new ArrayList<>();
                List lElementHover = new ArrayList<>();

                lElementHover.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ChooseAProvince"), Colors.HOVER_GOLD));
                lElementHover.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.provinces, CFG.PADDING, 0));

                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                // The chosen province's name and a separator are added only once a province has
                // been picked.
                if (iProvinceID >= 0) {
                    lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Province") + ": ", Game.getProvince(iProvinceID).getProvinceName(), Images.provinces, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                    lHover.add(new MenuElement_HoverElement(lElementHover));
                    lElementHover.clear();

                    lElementHover.add(new MenuElement_HoverElement_Type_Line());
                    lHover.add(new MenuElement_HoverElement(lElementHover));
                    lElementHover.clear();
                }

                lElementHover.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("ProvinceInWhichTheArmyWillBeStationed"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));

                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                menuElementHover = new MenuElement_Hover(lHover);
            }

            @Override
            public String getTextToDraw() {
                // Lazily syncs the label to iProvinceID. When the static value changes and is
                // valid, the name is set once and id remembers it, so the text is not rebuilt
                // every frame.
                if (iProvinceID != id
                && iProvinceID >= 0)
                {
                    setText(Game.getProvince(iProvinceID).getProvinceName());

                    id = iProvinceID;
                }
                return super.getTextToDraw();
            }

            @Override
            public void setText(String sText) {
                super.setText(sText);

                // Shortens a name that is too wide by cutting three characters and appending "..",
                // a net loss of one character per pass. Example: a 14-character name becomes 13
                // characters ending in "..". Because setText calls itself, each shortened string
                // runs the loop again in a nested call.
                int safety = 0;
                try {
                    // Stops when the text fits, is five characters or fewer, or after 100 passes
                    // in this call.
                    while (iTextWidth >= getWidth() - CFG.PADDING * 2 + maxIconWidth
                            && getText().length() > 5
                            && ++safety < 100) {
                        setText(getText().substring(0, Math.max(1, getText().length() - 3)) + "..");
                    }
                } catch (Exception e) {
                    CFG.exceptionStack(e);
                }
            }

            @Override
            protected Color getColor(boolean bHovered) {
                // Stays gold while no province has been chosen (id still negative), drawing
                // attention to the missing choice.
                if (id < 0) {
                    return Colors.HOVER_GOLD;

                } else {
                    return super.getColor(bHovered);
                }
            }
        });

        // Element 3: a square information button to the right of the province picker that toggles
        // the battlefield deployment menu.
        lElements.add(new ButtonStatsOnlyIMG(Images.information, offsetX + CFG.PADDING * 2 + narrowWidth + wideWidth - buttonHeight2 - CFG.PADDING, offsetY, buttonHeight2, buttonHeight2) {
            @Override
            public void actionElement() {
                InGame_RecruitNavy_NewArmy_Battlefield.hideShowMenu();
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> lHover = new ArrayList<>();
                List lElementHover = new ArrayList<>();

                lElementHover.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ArmyDeployment"), Colors.HOVER_GOLD));
                lElementHover.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.battle, CFG.PADDING, 0));

                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("ArmyComposition0"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));

                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Line());
                // The false flag on these hover rows is passed to MenuElement_HoverElement, unlike
                // the earlier rows, which use the one-argument form.
                lHover.add(new MenuElement_HoverElement(lElementHover, false));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine1"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));

                lHover.add(new MenuElement_HoverElement(lElementHover, false));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Line());
                lHover.add(new MenuElement_HoverElement(lElementHover, false));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine2"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));

                lHover.add(new MenuElement_HoverElement(lElementHover, false));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Line());
                lHover.add(new MenuElement_HoverElement(lElementHover, false));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("SecondLine3"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));

                lHover.add(new MenuElement_HoverElement(lElementHover, false));
                lElementHover.clear();

                menuElementHover = new MenuElement_Hover(lHover);
            }
        });

        // Moves down past the first row using the info button's height, which equals buttonHeight2
        // like the rest of that row.
        offsetY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

        // Element 4: the staged gold cost, written by updateCost with thousands spacing.
        lElements.add(new ButtonStatsRectIMG_Active_Click("0", Images.gold, offsetX + buttonWidth + CFG.PADDING, offsetY, narrowWidth - buttonWidth + CFG.PADDING, buttonHeight2, manpowerIconWidth, 0) {
            @Override
            public void actionElement() {
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> lHover = new ArrayList<>();
                List lElementHover = new ArrayList<>();

                lElementHover.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(Game.lang.get("Cost"), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("RecruitRegiments") + ": ", "" + iRegiments, Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", getText(), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Line());
                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag("", Game.getCiv(Game.player.iCivID).getCivName(), Game.player.iCivID, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Treasury") + ": ", CFG.getNumberWithSpaces("" + (int) Game.getCiv(Game.player.iCivID).fGold), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                lHover.add(new MenuElement_HoverElement(lElementHover));
                lElementHover.clear();

                menuElementHover = new MenuElement_Hover(lHover);
            }
        });
        // Element 5: the create button; the click animation plays only when actionCreateNewArmy
        // reports that regiments were queued.
        lElements.add(new ButtonGame(Game.lang.get("CreateArmy"), CFG.FONT_REGULAR, -1, offsetX + CFG.PADDING + narrowWidth, offsetY, wideWidth, buttonHeight2, true) {
                          @Override
                          public int getSFX() {
                              return SoundsManager.SOUND_CREATE_ARMY;
                          }

                          @Override
                          public void actionElement() {
                              if (actionCreateNewArmy()) {
                                  // The animation is placed in screen space by adding the menu's
                                  // own position to the button's position within the menu.
                                  MenuManager.addClickAnimation(new ClickAnimation(getPosX() + getWidth() / 2 + InGame_RecruitNavy_NewArmy.this.getMenuPosX(), getPosY() + getHeight() / 2 + InGame_RecruitNavy_NewArmy.this.getMenuPosY(), getWidth(), getHeight()) {
                                      public Color getColor() {
                                          return DiplomacyManager.COLOR_WAR;
                                      }
                                  });
                              }
                          }

                          @Override
                          public void drawButtonBG(SpriteBatch batch, int posX, int posY, boolean bImageOver) {
                              super.drawButtonBG(batch, posX, posY, bImageOver);

                              // Adds the sparks overlay on hover and restores the batch colour to
                              // white so later draws are not tinted.
                              if (getIsHovered() || bImageOver) {
                                  batch.setColor(MainMenu.sparksColors);
                                  MenuManager.sparksAnimationHover.draw2(batch, getPosX() + posX, getPosY() + posY, getWidth(), getHeight());
                                  batch.setColor(Color.WHITE);
                              }
                          }

                          @Override
                          public void buildElementHover() {
                              List<MenuElement_HoverElement> lHover = new ArrayList<>();
                              List lElementHover = new ArrayList<>();

                              lElementHover.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Confirm"), Colors.HOVER_GOLD));
                              lElementHover.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.regimentsLimit, CFG.PADDING, 0));

                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("RecruitRegiments") + ": ", "" + iRegiments, Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Line());
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", "" + iCost, Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ", " + Game.lang.get("Manpower") + ": ", CFG.getNumberWithSpaces("" + (iRegiments * Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE)), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              // Maintenance is shown with the precision argument 100, finer than
                              // the gold cost line above.
                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MaintenanceCost") + ": ", "" + CFG.getPrecision2(fMaintenance, 100), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Line());
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag("", Game.getCiv(Game.player.iCivID).getCivName(), Game.player.iCivID, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover, false));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Treasury") + ": ", CFG.getNumberWithSpaces("" + (int) Game.getCiv(Game.player.iCivID).fGold), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              lElementHover.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Manpower") + ": ", CFG.getNumberWithSpaces("" + (int) Game.getCiv(Game.player.iCivID).fManpower), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                              lHover.add(new MenuElement_HoverElement(lElementHover));
                              lElementHover.clear();

                              menuElementHover = new MenuElement_Hover(lHover);
                          }
                      }
        );

        offsetY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

        // First section: units whose Line equals FIRST_LINE_MIDDLE. Each shown unit gets a main
        // button plus stacked + and - buttons on its right.
        lElements.add(InGame_RecruitNavy.getTitleFirstLine(offsetY, menuWidth, titleHeight));
        offsetY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

        int numOfElements = 0;
        for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
            for (int k = 0; k < NavalArmyManager.lArmySize.get(i); k++) {
                if (NavalArmyManager.lUnitsTypes.get(i).Line == NavalArmyManager.FIRST_LINE_MIDDLE) {
                    // Units this civ should not see are skipped and not counted, so a section with
                    // only hidden units shows "None".
                    if (!NavalArmyManager.shouldDisplayUnitForCiv(Game.player.iCivID, i, k)) {
                        continue;
                    }
                    numOfElements++;

                    // The main unit button is narrower than the content by BUTTON_HEIGHT, leaving
                    // room for the +/- column.
                    lElements.add(new ButtonNavalUnit_NewArmy(i, k, offsetX, offsetY, menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT, true) {
                        @Override
                        public void draw(SpriteBatch batch, int posX, int posY, boolean isActive, boolean isHover) {
                            super.draw(batch, posX, posY, isActive, isHover);

                            // Finds this unit's staged row, if any, and draws a translucent badge
                            // with its regiment count sized from the cached textWidth. Only the
                            // first match is drawn, which is the only one because rows are unique
                            // per pair.
                            for (int i = createNewArmy.size() - 1; i >= 0; i--) {
                                if (createNewArmy.get(i).iUnitID == unitTypeID
                                && createNewArmy.get(i).iArmyID == armyID) {

                                    batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.75f));
                                    Renderer.drawBox(batch, Images.statsRectBG,
                                            getPosX() + CFG.PADDING + posX,
                                            getPosY() + getPaddingIMG() + CFG.PADDING + posY,
                                            createNewArmy.get(i).textWidth + CFG.PADDING * 4, CFG.TEXT_HEIGHT + CFG.PADDING * 2, 1f);
                                    batch.setColor(Color.WHITE);

                                    Renderer.drawText(batch, CFG.FONT_BOLD, "" + createNewArmy.get(i).numOfRegiments, getPosX() + CFG.PADDING * 3 + posX, getPosY() + getPaddingIMG() + CFG.PADDING * 2 + posY, Colors.HOVER_GOLD);

                                    break;
                                }
                            }
                        }

                        @Override
                        public void actionElement() {
                            // CTRL or SHIFT repeats the step five times. Each repetition runs
                            // addUnit's checks again, so an add may stop early, with a toast for
                            // every refused step.
                            if (AA_KeyManager.CTRL_HOLD
                                || AA_KeyManager.SHIFT_HOLD) {
                                for (int i = 0; i < 5; i++) {
                                    // Left click tests getCurrent() == 0 while the right-click
                                    // handler tests == 1, so the two clicks always do opposite
                                    // things whatever the button's current state.
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                                }

                            } else {
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }
                            // Keeps the battlefield deployment view in step with the staged army
                            // whenever it is open.
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }

                        @Override
                        public void actionElementPPM() {
                            if (AA_KeyManager.CTRL_HOLD
                                    || AA_KeyManager.SHIFT_HOLD) {
                                for (int i = 0; i < 5; i++) {
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                                }

                            } else {
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    // The + and - buttons share one column, each (getTopH() - PADDING) / 2 high.
                    // Example: getTopH 60 and PADDING 5 give 27 each, with the minus button
                    // starting 32 below the row top so both fit inside the row.
                    lElements.add(new ButtonGame_Style_NewArmy(i, k, true, "+", CFG.FONT_REGULAR, -1, offsetX + menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT + CFG.PADDING, offsetY, CFG.BUTTON_HEIGHT - CFG.PADDING, (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2, true) {
                        public void actionElement() {
                            // Whether this adds or removes depends on getCurrent(), with the
                            // boolean passed to the constructor telling the + button from the -
                            // button.
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });

                    lElements.add(new ButtonGame_Style_NewArmy(i, k, false, "-", CFG.FONT_REGULAR, -1, offsetX + menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT + CFG.PADDING, offsetY + (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2 + CFG.PADDING, CFG.BUTTON_HEIGHT - CFG.PADDING, (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2, true) {
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });

                    // Advances by one unit row, using the same getTopH() the +/- buttons were
                    // sized from.
                    offsetY += ButtonNavalUnit_NewArmy.getTopH() + CFG.PADDING;
                }
            }
        }

        // Placeholder row when no unit in this section was shown.
        if (numOfElements == 0) {
            lElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, offsetX, offsetY, menuWidth -  offsetX * 2, CFG.BUTTON_HEIGHT2));
            offsetY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
        }


        //first line side units
        numOfElements = 0;
        // Second section: units whose Line equals FIRST_LINE_FLANK, built with the same row layout
        // and handlers as the first section.
        lElements.add(InGame_RecruitNavy.getTitleFirstLineSide(offsetY, menuWidth, titleHeight));
        offsetY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

        for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
            for (int k = 0; k < NavalArmyManager.lArmySize.get(i); k++) {
                if (NavalArmyManager.lUnitsTypes.get(i).Line == NavalArmyManager.FIRST_LINE_FLANK) {
                    if (!NavalArmyManager.shouldDisplayUnitForCiv(Game.player.iCivID, i, k)) {
                        continue;
                    }
                    numOfElements++;

                    lElements.add(new ButtonNavalUnit_NewArmy(i, k, offsetX, offsetY, menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT, true) {
                        @Override
                        public void draw(SpriteBatch batch, int posX, int posY, boolean isActive, boolean isHover) {
                            super.draw(batch, posX, posY, isActive, isHover);

                            // Same count badge as the first section, looked up by this button's
                            // unitTypeID and armyID.
                            for (int i = createNewArmy.size() - 1; i >= 0; i--) {
                                if (createNewArmy.get(i).iUnitID == unitTypeID
                                && createNewArmy.get(i).iArmyID == armyID) {

                                    batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.75f));
                                    Renderer.drawBox(batch, Images.statsRectBG,
                                            getPosX() + CFG.PADDING + posX,
                                            getPosY() + getPaddingIMG() + CFG.PADDING + posY,
                                            createNewArmy.get(i).textWidth + CFG.PADDING * 4, CFG.TEXT_HEIGHT + CFG.PADDING * 2, 1f);
                                    batch.setColor(Color.WHITE);

                                    Renderer.drawText(batch, CFG.FONT_BOLD, "" + createNewArmy.get(i).numOfRegiments, getPosX() + CFG.PADDING * 3 + posX, getPosY() + getPaddingIMG() + CFG.PADDING * 2 + posY, Colors.HOVER_GOLD);

                                    break;
                                }
                            }
                        }

                        @Override
                        public void actionElement() {
                            // Same five-step CTRL/SHIFT behaviour, with left and right clicks
                            // testing opposite getCurrent() values.
                            if (AA_KeyManager.CTRL_HOLD
                                || AA_KeyManager.SHIFT_HOLD) {
                                for (int i = 0; i < 5; i++) {
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                                }

                            } else {
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }

                        @Override
                        public void actionElementPPM() {
                            if (AA_KeyManager.CTRL_HOLD
                                    || AA_KeyManager.SHIFT_HOLD) {
                                for (int i = 0; i < 5; i++) {
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                                }

                            } else {
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    // Same + and - column as the first section, sized from getTopH().
                    lElements.add(new ButtonGame_Style_NewArmy(i, k, true, "+", CFG.FONT_REGULAR, -1, offsetX + menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT + CFG.PADDING, offsetY, CFG.BUTTON_HEIGHT - CFG.PADDING, (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2, true) {
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });

                    lElements.add(new ButtonGame_Style_NewArmy(i, k, false, "-", CFG.FONT_REGULAR, -1, offsetX + menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT + CFG.PADDING, offsetY + (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2 + CFG.PADDING, CFG.BUTTON_HEIGHT - CFG.PADDING, (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2, true) {
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });

                    offsetY += ButtonNavalUnit_NewArmy.getTopH() + CFG.PADDING;
                }
            }
        }

        // Placeholder when this civ has no visible flank units.
        if (numOfElements == 0) {
            lElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, offsetX, offsetY, menuWidth -  offsetX * 2, CFG.BUTTON_HEIGHT2));
            offsetY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
        }



        //second line units
        numOfElements = 0;
        // Third section: every unit type whose Line value is above 1.
        lElements.add(InGame_RecruitNavy.getTitleSecondLine(offsetY, menuWidth, titleHeight));
        offsetY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

        for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
            for (int k = 0; k < NavalArmyManager.lArmySize.get(i); k++) {
                if (NavalArmyManager.lUnitsTypes.get(i).Line > 1) {
                    if (!NavalArmyManager.shouldDisplayUnitForCiv(Game.player.iCivID, i, k)) {
                        continue;
                    }
                    numOfElements++;

                    lElements.add(new ButtonNavalUnit_NewArmy(i, k, offsetX, offsetY, menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT, true) {
                        @Override
                        public void draw(SpriteBatch batch, int posX, int posY, boolean isActive, boolean isHover) {
                            super.draw(batch, posX, posY, isActive, isHover);

                            // Same count badge as the other sections.
                            for (int i = createNewArmy.size() - 1; i >= 0; i--) {
                                if (createNewArmy.get(i).iUnitID == unitTypeID
                                && createNewArmy.get(i).iArmyID == armyID) {
                                    batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.75f));
                                    Renderer.drawBox(batch, Images.statsRectBG,
                                            getPosX() + CFG.PADDING + posX,
                                            getPosY() + getPaddingIMG() + CFG.PADDING + posY,
                                            createNewArmy.get(i).textWidth + CFG.PADDING * 4, CFG.TEXT_HEIGHT + CFG.PADDING * 2, 1f);
                                    batch.setColor(Color.WHITE);

                                    Renderer.drawText(batch, CFG.FONT_BOLD, "" + createNewArmy.get(i).numOfRegiments, getPosX() + CFG.PADDING * 3 + posX, getPosY() + getPaddingIMG() + CFG.PADDING * 2 + posY, Colors.HOVER_GOLD);

                                    break;
                                }
                            }
                        }

                        @Override
                        public void actionElement() {
                            // Same click handling as the other sections: five steps with CTRL or
                            // SHIFT held, otherwise one.
                            if (AA_KeyManager.CTRL_HOLD
                                || AA_KeyManager.SHIFT_HOLD) {
                                for (int i = 0; i < 5; i++) {
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                                }

                            } else {
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 0);
                            }
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }

                        @Override
                        public void actionElementPPM() {
                            if (AA_KeyManager.CTRL_HOLD
                                    || AA_KeyManager.SHIFT_HOLD) {
                                for (int i = 0; i < 5; i++) {
                                    updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                                }

                            } else {
                                updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            }
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });
                    // Same + and - pair, stacked in the right column of the row.
                    lElements.add(new ButtonGame_Style_NewArmy(i, k, true, "+", CFG.FONT_REGULAR, -1, offsetX + menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT + CFG.PADDING, offsetY, CFG.BUTTON_HEIGHT - CFG.PADDING, (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2, true) {
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });

                    lElements.add(new ButtonGame_Style_NewArmy(i, k, false, "-", CFG.FONT_REGULAR, -1, offsetX + menuWidth - offsetX * 2 - CFG.BUTTON_HEIGHT + CFG.PADDING, offsetY + (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2 + CFG.PADDING, CFG.BUTTON_HEIGHT - CFG.PADDING, (ButtonNavalUnit_NewArmy.getTopH() - CFG.PADDING) / 2, true) {
                        public void actionElement() {
                            updateCreateNewArmy(getValue1(), getValue2(), getCurrent() == 1);
                            InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
                        }
                    });

                    offsetY += ButtonNavalUnit_NewArmy.getTopH() + CFG.PADDING;
                }
            }
        }

        // Placeholder when no unit of this section is shown.
        if (numOfElements == 0) {
            lElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, offsetX, offsetY, menuWidth -  offsetX * 2, CFG.BUTTON_HEIGHT2));
            offsetY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
        }

        // The visible height is capped to the screen space below the menu's top, leaving room for
        // padding.
        int menuHeight = Math.min(offsetY, CFG.GAME_HEIGHT - menuPosY - CFG.PADDING * 3);

        // menuHeight never exceeds offsetY, so this spacer always spans the full content height,
        // giving the menu its scroll range when the height was capped.
        lElements.add(new Empty(0, 0, menuWidth, Math.max(offsetY, menuHeight)));

        HOVER_POSX = menuPosX + menuWidth + CFG.PADDING;

        // The title shows the player's battle width. getTime returns lTime so the title's
        // animation restarts together with the menu body.
        initMenu(new MenuTitleIMG_DoubleText(Game.lang.get("CreateNewArmy"), Game.lang.get("BattleWidth") + ": " + BattleManager.getBattleWidth(Game.player.iCivID), false, false, Images.title1Red) {
            @Override
            public long getTime() {
                return lTime;
            }
        }, menuPosX, menuPosY, menuWidth, menuHeight, lElements, true, true);

        drawScrollPositionAlways = false;
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean bImageOver, Status chosenElement) {
        // Slide-in for ANIMATION_TIME ms after showing or hiding, moving from BUTTON_WIDTH left of
        // the resting position to it. Example: BUTTON_WIDTH 200 and 30 ms elapsed shift the menu
        // 100 pixels left.
        if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis) {
            posX = posX - CFG.BUTTON_WIDTH + (int) ((float) CFG.BUTTON_WIDTH * (CFG.currentTimeMillis - lTime) / ANIMATION_TIME);
        }
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        Renderer.drawMenusBox(batch, getPosX() + posX, getPosY() + posY, getWidth(), getHeight() + CFG.PADDING, false);

        // The overlay image is centred on the menu and cut to the menu height when the menu is
        // shorter than the image.
        ImageManager.getImage(Images.recruitArmyOver).draw2(batch, getPosX() + getWidth() / 2 - ImageManager.getImage(Images.recruitArmyOver).getWidth() / 2 + posX, getPosY() + posY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.recruitArmyOver).getHeight()));

        // Sparks along the top edge while the player's civ is at war, with the batch colour
        // restored afterwards.
        if (Game.getCiv(Game.player.iCivID).diplomacy.isAtWar()) {
            batch.setColor(InGame_RecruitNavy.sparksColor);
            InGame_RecruitNavy.sparksAnimation.draw2(batch, getPosX() + posX, getPosY() + posY, getWidth(), Images.sparkHeight, false, true);
            batch.setColor(Color.WHITE);
        }

        super.draw(batch, posX, posY, bImageOver, chosenElement);
    }

    /**
     * Both showing and hiding restart the slide-in timer. Hiding also closes the battlefield menu
     * and leaves the province-choosing map mode so neither outlives this menu.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        lTime = CFG.currentTimeMillis;
        if (!visible) {
            Game.menuManager.setVisibleInGame_RecruitArmy_Battlefield(false);
            if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE) {
                Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
            }
        }
    }


    /**
     * Closing through the menu's own close action also ends the province-choosing map mode.
     */
    @Override
    public void actionCloseMenu() {
        super.actionCloseMenu();

        if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE) {
            Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
        }
    }

    /**
     * Validates the staged army and queues its recruitment, returning true only when regiments
     * were queued. The checks run in order: a non-empty list, a chosen province, a coastal or sea
     * province, and a civ that owns provinces. Each failed check except the last shows an error
     * toast; a civ with no provinces returns false silently. The staged list is left as it is.
     */
    public static final boolean actionCreateNewArmy() {
        boolean isNewArmyCreated = false;
        if (InGame_RecruitNavy_NewArmy.createNewArmy.size() > 0) {
            if (InGame_RecruitNavy_NewArmy.iProvinceID >= 0) {
                if (NavalArmyManager.isCoastalOrSeaProvince(InGame_RecruitNavy_NewArmy.iProvinceID)) {
                    if (Game.getCiv(Game.player.iCivID).getNumOfProvinces() > 0) {
                        // A random tag links this request. The civ's lCreateNewArmy map records
                        // the chosen province under it, and every ArmyRecruit below carries the
                        // same tag.
                        String key = CFG.extraRandomTag();
                        Game.getCiv(Game.player.iCivID).lCreateNewArmy.put(key, InGame_RecruitNavy_NewArmy.iProvinceID);

                        // The same civ, province and tag are sent as a multiplayer command.
                        M_CreateNewArmy.serializeCommand(Game.player.iCivID, InGame_RecruitNavy_NewArmy.iProvinceID, key);

                        List<Integer> lProvinces = new ArrayList<>();

                        // Candidate recruitment sites are the player's own coastal or sea
                        // provinces that are not occupied. These may differ from the chosen
                        // station province.
                        for(int i = 0 ; i < Game.getCiv(Game.player.iCivID).getNumOfProvinces(); i++) {
                            int provinceID = Game.getCiv(Game.player.iCivID).getProvinceID(i);

                            if (Game.getProvince(provinceID).isOccupied()) {
                                continue;
                            }

                            if (NavalArmyManager.isCoastalOrSeaProvince(provinceID)) {
                                lProvinces.add(provinceID);
                            }
                        }

                        int rndSz = lProvinces.size();

                        if (rndSz > 0) {
                            int createNewArmySize = createNewArmy.size();
                            // One ArmyRecruit per staged regiment, each in a province drawn at
                            // random from the candidates. The naval unit id is mapped to the
                            // general army manager's type id first.
                            for (int i = 0; i < createNewArmySize; i++) {
                                for (int q = 0; q < createNewArmy.get(i).numOfRegiments; q++) {
                                    Game.getCiv(Game.player.iCivID).recruitArmy(new ArmyRecruit(lProvinces.get(Game.oR.nextInt(rndSz)), NavalArmyManager.getArmyManagerUnitTypeID(createNewArmy.get(i).iUnitID), createNewArmy.get(i).iArmyID, key));
                                }
                            }
                            Game.menuManager.addToastGold(Game.lang.get("Done"), Game_Calendar.IMG_MANPOWER);
                            isNewArmyCreated = true;

                        } else {
                            Game.menuManager.addToast_Error(Game.lang.get("ChooseAProvince") + ": " + Game.lang.get("PortCity"), Images.provinces);
                        }
                    }
                } else {
                    Game.menuManager.addToast_Error(Game.lang.get("ChooseAProvince") + ": " + Game.lang.get("PortCity"), Images.provinces);
                }

            } else {
                Game.menuManager.addToast_Error(Game.lang.get("ChooseAProvince"), Images.provinces);
            }

        } else {
            // Empty army; the toast shows iRegiments, which is zero when the staged list is empty.
            Game.menuManager.addToast_Error(Game.lang.get("Army") + ": " + iRegiments, Game_Calendar.IMG_MANPOWER);
        }

        return isNewArmyCreated;
    }
}
