/*
 * Builds and draws the side menu where the player recruits naval units and reads the army figures
 * behind recruitment: upgrade and army buttons, battle-line sections of unit buttons, the military
 * academy, battle width, discipline, regiment limit and manpower rows. The constructor stacks
 * elements top to bottom with one running y cursor and takes the unit sections from
 * getRecruitMenuElements. A click on a unit button fills the shared Game.armyRecruit and switches
 * the map into recruit mode, and setVisible leaves that mode when the menu hides. The static
 * fields lTime, HOVER_POSX and key are shared by every instance and by the static helpers.
 */
package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Ages;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Renderer.SparksAnimation;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.league.navy.LeagueNavyRecruitBridge;
import aoc.kingdoms.lukasz.map.allianceHRE.HREManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.battles.BattleManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_DoubleText;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonNavalUnit_Recruit;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Active_Click;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Active_Click_Sparks;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Bonuses_Style;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_BattleRegiment;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_BattleRegimentEmpty;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus_Perc;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Empty;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Image;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageFull;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG_Center;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG_Clear;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_TitleBlue;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_BattleLine;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battlefield;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions2;
import aoc.kingdoms.lukasz.menusInGame.InGame_Generals;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.menusInGame.Technology.InGame_TechnologyTree;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_RecruitNavy extends Menu {

    /**
     * One animation and one tint shared by all instances. draw plays the animation across the top
     * edge of the menu only while the player's civilization is at war, tinted white at a quarter
     * opacity. After drawing, the batch colour is set back to white.
     */
    public static SparksAnimation sparksAnimation = new SparksAnimation();
    public static com.badlogic.gdx.graphics.Color sparksColor = new com.badlogic.gdx.graphics.Color(1f, 1f, 1f, 0.25f);

    /**
     * Left bound for the section-title tooltips, read through their getMinPosX overrides. The
     * constructor sets it to the menu's x plus its width plus one padding, so those tooltips start
     * just right of the menu. It is 0 until a menu has been built, and afterwards it holds the
     * value from the latest build. Because getMinPosX reads the field each time it is called, a
     * later rebuild also moves tooltips created earlier.
     */
    public static int HOVER_POSX = 0;

    /**
     * Length of the slide-in, in the units of CFG.currentTimeMillis. draw offsets the menu while
     * no more than this has passed since lTime.
     */
    protected static final int ANIMATION_TIME = 60;
    /**
     * Start time of the slide-in, written by every setVisible call. The title's getTime override
     * returns it too, so the title and the menu body get the same start time.
     */
    public static long lTime = 0L;

    /**
     * Target key handed to every new ArmyRecruit through getRecruitTargetKey. It starts empty, and
     * nothing in this class assigns it afterwards.
     */
    public static String key = "";

    /**
     * Turns an absent key into null, so a recruit without a target carries null and never an empty
     * string. A key of "" or null gives null, and any non-empty key is returned unchanged.
     */
    static String getRecruitTargetKey() {
        return InGame_RecruitNavy.key != null && InGame_RecruitNavy.key.length() > 0 ? InGame_RecruitNavy.key : null;
    }

    public InGame_RecruitNavy() {
        // Must come first, because the sections below read NavalArmyManager counts and lists. That
        // includes getRecruitMenuElements and the to-be-researched loop.
        NavalArmyManager.ensureLoaded();
        int y;
        int h;

        List<MenuElement> e = new ArrayList<>();
        // Left inset of every full-width element: one padding plus the title box border. Those
        // elements span menuWidth - 2*bX, which leaves the same inset on the right.
        int bX = CFG.PADDING + Images.boxTitleBORDERWIDTH;

        int titleWidth = ImageManager.getImage(Images.insideTop).getWidth();

        // x is taken from InGame_CourtOptions2, so this menu opens where that helper places its
        // menus.
        int menuPosX = InGame_CourtOptions2.getOtherMenuPosX_2();
        // The box starts below the flag background, the renderer's extra box offset, one padding
        // and the red title image. draw paints the title area above getPosY, so this leaves room
        // for it under the flag.
        int menuPosY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + ImageManager.getImage(Images.title1Red).getHeight();

        int menuWidth = titleWidth;

        // Holds bX and is used only as the x position of the left-hand buttons.
        int statsLButtonsWidth = bX;

        int statsLeftWidth = menuWidth;

        // Used only by the "None" placeholder of the to-be-researched section.
        int textStaticWidth = statsLeftWidth - bX*2;

        y = CFG.PADDING;
        // Height of every section title. It must hold two stacked battleArmy0 icons with three
        // paddings, or one text line with six paddings, whichever is larger. With a 20 px icon, 5
        // px padding and 16 px text: max(40 + 15, 16 + 30) = 55.
        h = Math.max(ImageManager.getImage(Images.battleArmy0).getHeight()*2 + CFG.PADDING*3, CFG.TEXT_HEIGHT + CFG.PADDING*6);
        // Desktop builds get the BUTTON_HEIGHT3 buttons and other platforms BUTTON_HEIGHT2. Only
        // the buttons that take buttonHeight follow this choice. The stat rows further down always
        // use BUTTON_HEIGHT3.
        int buttonHeight = CFG.isDesktop() ? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2;

        // The upgrade button exists only while at least one regiment can be upgraded. The y cursor
        // advances inside this block, so with nothing to upgrade the next row starts at the top
        // padding.
        if (NavalArmyManager.getRegimentsAvailableToUpgrade(Game.player.iCivID) > 0) {
            e.add(new ButtonStatsRectIMG_Active_Click_Sparks(Game.lang.get("UpgradeRegiments"), Game_Calendar.IMG_MANPOWER_UP, statsLButtonsWidth, y, menuWidth - bX*2, buttonHeight, ImageManager.getImage(Game_Calendar.IMG_MANPOWER).getWidth(), 0, true) {
                @Override
                public void actionElement() {
                    // Toggles the armies list. A click while it is visible only closes it.
                    // Otherwise the list is rebuilt, shown, and the recruit-army menu is hidden.
                    // This is the same sequence as actionArmies.
                    if (Game.menuManager.getVisibleInGame_Armies()) {
                        Game.menuManager.setVisibleInGame_Armies(false);
                    } else {
                        Game.menuManager.rebuildInGame_Armies(false, false);
                        Game.menuManager.setVisibleInGame_Armies(true);
                        Game.menuManager.setVisibleInGame_RecruitArmy(false);
                    }
                }

                @Override
                public void buildElementHover() {
                    List e = new ArrayList<>();
                    List el = new ArrayList<>();

                    el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("UpgradeRegiments"), Colors.HOVER_GOLD));
                    el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_MANPOWER_UP, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    // Read again each time the hover is built. The number shown is therefore
                    // current at hover time, not the value that decided at construction whether
                    // this button exists.
                    int v = NavalArmyManager.getRegimentsAvailableToUpgrade(Game.player.iCivID);
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("AvailableUpgrades") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(CFG.getNumberWithSpaces(""+v), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.upgrade, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    menuElementHover = new MenuElement_Hover(e);
                }
            });

            // The last element added is the upgrade button, so this moves the cursor one button
            // height plus padding lower.
            y += e.get(e.size() - 1).getHeight() + CFG.PADDING;
        }

        // Splits the inner width, less the gap between the two buttons, into 3/5 and 2/5. With
        // statsLeftWidth 400, bX 10 and padding 5 the inner width is 375, giving 225 and 150.
        // Integer division can drop a pixel: with 376 the parts are still 225 and 150.
        int wideWidth = (statsLeftWidth - bX*2 - CFG.PADDING)*3/5;
        int narrowWidth = (statsLeftWidth - bX*2 - CFG.PADDING)*2/5;
        // Image width handed to every half-width button so their icons line up.
        int manpowerIMGW = ImageManager.getImage(Game_Calendar.IMG_MANPOWER).getWidth();

        // This button shares a row with the army-size button added next. It starts after that
        // button's width narrowWidth plus a padding, and y is advanced only once both are added.
        e.add(new ButtonStatsRectIMG_Active_Click_Sparks(Game.lang.get("CreateNewArmy"), Game_Calendar.IMG_MANPOWER, statsLButtonsWidth + CFG.PADDING + narrowWidth, y, wideWidth, buttonHeight, manpowerIMGW, 0, true) {
            @Override
            public void actionElement() {
                // Same handler as the static actionCreateNewArmy, which also ends the recruit map
                // mode first.
                InGame_RecruitNavy.actionCreateNewArmy();
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("CreateNewArmy"), Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("CreateArmyT"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT2));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // The shortcut letter is only displayed on desktop builds. Nothing in this class
                // binds the key.
                if (CFG.isDesktop()) {
                    el.add(new MenuElement_HoverElement_Type_Line());
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Shortcut") + ": ", CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
                    el.add(new MenuElement_HoverElement_Type_Text("V", CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                    el.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                menuElementHover = new MenuElement_Hover(e);
            }
        });

        // Label is current army size over regiment limit times the current age's REGIMENT_SIZE.
        // With a limit of 20 and a regiment size of 1,000 the right side is 20,000 before
        // getShortNumber formats it. The label is a string fixed when the menu is built, while the
        // hover reads the civilization again each time it is built.
        e.add(new ButtonStatsRectIMG_Active_Click("" + CFG.getShortNumber(Game.getCiv(Game.player.iCivID).getArmySize()) + " / " + CFG.getShortNumber(Game.getCiv(Game.player.iCivID).iRegimentsLimit*Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE), Game_Calendar.IMG_MANPOWER, statsLButtonsWidth, y, narrowWidth, buttonHeight, manpowerIMGW, 0) {
            @Override
            public void actionElement() {
                InGame_RecruitNavy.actionArmies();
            }

            @Override
            protected Color getColor(boolean state) {
                // Turns red only when regiments on the map plus regiments in recruitment exceed
                // the limit strictly. With 18 + 2 against a limit of 20 the colour stays normal.
                if (Game.getCiv(Game.player.iCivID).getArmyRegimentSize() + Game.getCiv(Game.player.iCivID).iArmyRecruitSize_Total > Game.getCiv(Game.player.iCivID).iRegimentsLimit) {
                    return Colors.COLOR_TEXT_MODIFIER_NEGATIVE;
                }
                return super.getColor(state);
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Armies"), Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("ArmySize") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(CFG.getNumberWithSpaces(""+Game.getCiv(Game.player.iCivID).getArmySize()), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("RegimentsLimit") + ": ", CFG.FONT_REGULAR_SMALL));
                // The limit figure uses the same strict comparison as getColor, so it turns red
                // only above the limit.
                el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(Game.player.iCivID).iRegimentsLimit+"", CFG.FONT_BOLD_SMALL, Game.getCiv(Game.player.iCivID).getArmyRegimentSize() + Game.getCiv(Game.player.iCivID).iArmyRecruitSize_Total > Game.getCiv(Game.player.iCivID).iRegimentsLimit ? Colors.COLOR_TEXT_MODIFIER_NEGATIVE : Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_Image(Images.regimentsLimit, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el, false));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BaseValue") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENTS_LIMIT_BASE_VALUE+"", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                el.add(new MenuElement_HoverElement_Type_Image(Images.regimentsLimit, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el, false));
                el.clear();

                // The breakdown rows list the parts of the limit: the age's base value,
                // civilization bonuses when positive, vassals, local manpower, alliances when
                // positive and the vassal penalty. Rows whose condition fails are left out rather
                // than shown as zero.
                if (Game.getCiv(Game.player.iCivID).civBonuses.RegimentsLimit > 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Bonuses") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(Game.player.iCivID).civBonuses.RegimentsLimit+"", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.regimentsLimit, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();
                }

                // Vassal share is REGIMENTS_LIMIT_PER_VASSAL times the vassal count. For example 2
                // per vassal with 3 vassals shows 6.
                if (Game.getCiv(Game.player.iCivID).diplomacy.iVassalsSize > 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Vassals") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(GameValues.army.REGIMENTS_LIMIT_PER_VASSAL * Game.getCiv(Game.player.iCivID).diplomacy.iVassalsSize+"", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.vassal, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();
                }

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("LocalManpower") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(Game.player.iCivID).getRegimentsLimit_Manpower()+"", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                el.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el, false));
                el.clear();

                // Read once into aV so the test and the shown value agree. The row appears only
                // for a positive amount.
                float aV = Game.getCiv(Game.player.iCivID).getRegimentsLimit_FromAllianceSpecial();
                if (aV > 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Alliances") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(CFG.getPrecision2(aV, 1) + "", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.alliance, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();
                }

                // Shown when getPuppetOfCivID returns a civ other than the player's own.
                // REGIMENTS_LIMIT_VASSAL is a fraction, multiplied by 100 before formatting and
                // shown in the negative colour.
                if (Game.getCiv(Game.player.iCivID).getPuppetOfCivID() != Game.player.iCivID) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Vassal") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text((CFG.getPrecision2(GameValues.army.REGIMENTS_LIMIT_VASSAL*100f, 1)) + "%", CFG.FONT_BOLD_SMALL, Colors.HOVER_NEGATIVE));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.vassal, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();
                }


                // Uses >= where the colour checks use >. At exactly the limit, for example 18 + 2
                // against 20, the button stays its normal colour, but this hover already shows the
                // extra recruitment cost, REGIMENTS_LIMIT_RECRUIT_COST_OVER times 100 as a
                // percent.
                if (Game.getCiv(Game.player.iCivID).getArmyRegimentSize() + Game.getCiv(Game.player.iCivID).iArmyRecruitSize_Total >= Game.getCiv(Game.player.iCivID).iRegimentsLimit) {
                    el.add(new MenuElement_HoverElement_Type_Line());
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    el.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("WhenTheMaximumRegimentLimitIsReachedArmyRecruitmentCostIncreasesBy") + ": " + CFG.getPrecision2(GameValues.army.REGIMENTS_LIMIT_RECRUIT_COST_OVER * 100f, 10) + "%", CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    el.add(new MenuElement_HoverElement_Type_Line());
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BattleWidth") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(BattleManager.getBattleWidth(Game.player.iCivID)+"", CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_Image(Images.battleWidth, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Discipline") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(CFG.getPrecision2(Game.getCiv(Game.player.iCivID).civBonuses.Discipline*100f, 10)+"%", CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_Image(Images.discipline, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // The recovery share comes from Game as a fraction and is shown times 100. For
                // example 0.5 appears as 50 before formatting.
                el.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("ManpowerRecoveryFromADisbandedArmy") + ": " + CFG.getPrecision2(Game.getManpowerRecoveryFromADisbandedArmy(Game.player.iCivID)*100f, 10) + "%", CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                if (CFG.isDesktop()) {
                    el.add(new MenuElement_HoverElement_Type_Line());
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Shortcut") + ": ", CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
                    el.add(new MenuElement_HoverElement_Type_Text("M", CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                    el.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                menuElementHover = new MenuElement_Hover(e);
            }
        });

        // Both buttons of the row share one y and one height, so advancing by the last one, the
        // army-size button, clears the whole row.
        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // Only narrowWidth wide at the left, so the right part of this row stays empty. The label
        // holds getTotalGenerals at build time.
        e.add(new ButtonStatsRectIMG_Active_Click("" + Game.getCiv(Game.player.iCivID).getTotalGenerals(), Images.general, statsLButtonsWidth, y, narrowWidth, buttonHeight, manpowerIMGW, 0) {
            @Override
            public int getSFX() {
                return SoundsManager.GENERALS_CLICK;
            }

            @Override
            public void actionElement() {
                // actionGenerals sets backButton to false as its last step, so assigning true
                // again afterwards is what leaves it true after this click. The first assignment
                // is overwritten by that call.
                InGame_Generals.backButton = true;
                InGame_RecruitNavy.actionGenerals();
                InGame_Generals.backButton = true;
            }


            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Generals"), Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.general, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Generals") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(Game.player.iCivID).getTotalGenerals()+"", CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_Image(Images.general, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("UnassignedGenerals") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(Game.player.iCivID).getGeneralsNotAssignedSize()+"", CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_Image(Images.general, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MilitaryAcademyForGenerals"), CFG.FONT_BOLD_SMALL));
                el.add(new MenuElement_HoverElement_Type_Image(Images.general, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Level") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(Game.player.iCivID).getMilitaryAcademyForGeneralsLevel() + " / " + Game.getMilitaryAcademyForGenerals_MaxLvl(Game.player.iCivID), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                if (CFG.isDesktop()) {
                    el.add(new MenuElement_HoverElement_Type_Line());
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Shortcut") + ": ", CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
                    el.add(new MenuElement_HoverElement_Type_Text("G", CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.general, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                menuElementHover = new MenuElement_Hover(e);
            }
        });

        // From here on the unit sections are built in a separate list and merged.
        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // getRecruitMenuElements advances its own local copy of y and does not return it. The loop
        // below recovers the cursor from the positions of the returned elements.
        List<MenuElement> e2 = getRecruitMenuElements(y, menuWidth, bX, CFG.PADDING, h);
        int size = e2.size();
        for (int i = 0; i < size; i++) {
            e.add(e2.get(i));
            // Keeps the lowest bottom edge plus padding among the merged elements. The result does
            // not depend on list order. Since the sections are built downward, it ends at the last
            // one.
            y = Math.max(y, e2.get(i).getPosY() + e2.get(i).getHeight() + CFG.PADDING);
        }

        // The blue "Army" title heads the stat rows. Its empty drawLines override draws nothing
        // for the title's lines.
        e.add(new Text_TitleBlue(Game.lang.get("Army"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, y, menuWidth - Images.boxTitleBORDERWIDTH * 2, h) {
            @Override
            public void drawLines(SpriteBatch batch, int posX, int posY, boolean hover, boolean hoverGlow) {

            }

            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("More"), CFG.FONT_BOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                menuElementHover = new MenuElement_Hover(e) {
                    @Override
                    public int getMinPosX() {
                        return HOVER_POSX;
                    }
                };
            }
        });

        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // Label shows current over maximum academy level for the player. Its hover comes from the
        // shared getHoverMilitaryAcademy, so the text matches what other menus show for the
        // academy.
        e.add(new ButtonStatsRectIMG_Bonuses_Style(Game.lang.get("MilitaryAcademy") + ": ", "" + Game.getCiv(Game.player.iCivID).getMilitaryAcademyLevel() + " / " + Game.getMilitaryAcademy_MaxLvl(Game.player.iCivID), Game_Calendar.IMG_MANPOWER, bX, y, statsLeftWidth - bX*2, buttonHeight, ImageManager.getImage(Images.battleWidth).getWidth()) {
            @Override
            public Color getColorBonus() {
                return Colors.HOVER_GOLD;
            }

            @Override
            public void actionElement() {
                // At the maximum level the click only raises a toast with the level, and nothing
                // opens.
                if (Game.getCiv(Game.player.iCivID).getMilitaryAcademyLevel() >= Game.getMilitaryAcademy_MaxLvl(Game.player.iCivID)) {
                    Game.menuManager.addToastInsufficient(Game.lang.get("MaximumLevel") + ": ", "" + Game.getCiv(Game.player.iCivID).getMilitaryAcademyLevel() + " / " + Game.getMilitaryAcademy_MaxLvl(Game.player.iCivID), Game_Calendar.IMG_MANPOWER);
                } else {
                    // A click while the pop-up with id 2 is visible closes it. Any other state
                    // rebuilds the upgrade pop-up, so the button toggles it.
                    if (Game.menuManager.getVisibleInGame_PopUp() && MenuManager.IN_GAME_POP_UP_MENU_ID == 2) {
                        Game.menuManager.setVisibleInGame_PopUp(false);
                    } else {
                        Game.menuManager.rebuildInGame_UpgradeMilitaryAcademy();
                    }
                }
            }

            @Override
            public void buildElementHover() {
                menuElementHover = InGame_RecruitNavy.getHoverMilitaryAcademy();
            }
        });

        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // Shows the player's battle width against the global BATTLE_MAX_BATTLE_WIDTH cap. This
        // button always uses BUTTON_HEIGHT3, unlike the buttons above that take buttonHeight.
        e.add(new ButtonStatsRectIMG_Bonuses_Style(Game.lang.get("BattleWidth") + ": ", "" + BattleManager.getBattleWidth(Game.player.iCivID) + " / " + GameValues.battle.BATTLE_MAX_BATTLE_WIDTH, Images.battleWidth, bX, y, statsLeftWidth - bX*2, CFG.BUTTON_HEIGHT3, ImageManager.getImage(Images.battleWidth).getWidth()) {
            @Override
            public Color getColorBonus() {
                return Colors.HOVER_GOLD;
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("BattleWidth") + ": "));
                el.add(new MenuElement_HoverElement_Type_TextTitle(BattleManager.getBattleWidth(Game.player.iCivID) + " / " + GameValues.battle.BATTLE_MAX_BATTLE_WIDTH, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle(Images.battleWidth, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("BattleWidthRefersToTheNumberOfUnitsThatCanBeDeployedInAFormationOnTheBattlefield"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Empty());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("ArmyDeployment"), Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.battleWidth, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                menuElementHover = new MenuElement_Hover(e, true);
            }

            @Override
            public void actionElement() {
                // With no army positions nothing happens. Otherwise the battlefield pop-up (id 51)
                // toggles for the civ's first army, index 0 of its position list.
                if (Game.getCiv(Game.player.iCivID).iArmyPositionSize > 0) {
                    try {
                        if (Game.menuManager.getVisibleInGame_PopUp() && MenuManager.IN_GAME_POP_UP_MENU_ID == 51) {
                            Game.menuManager.setVisibleInGame_PopUp(false);
                        } else {
                            // The army is found through its province and key at position 0. If
                            // that lookup yields null, the pop-up is closed instead of being
                            // opened empty.
                            InGame_Battlefield.armyDivision = Game.getProvince(Game.getCiv(Game.player.iCivID).getArmyPosition(0)).getArmy(Game.getCiv(Game.player.iCivID).getArmyPositionKey(0));
                            if (InGame_Battlefield.armyDivision != null) {
                                Game.menuManager.rebuildInGame_Battlefield();
                            } else {
                                Game.menuManager.setVisibleInGame_PopUp(false);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown by the lookup chain is logged through
                        // CFG.exceptionStack and swallowed. A failed lookup leaves the pop-up
                        // state as it was.
                        CFG.exceptionStack(e);
                    }
                }
            }
        });

        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // civBonuses.Discipline is a fraction shown times 100, so 0.05 appears as 5 before the
        // percent sign.
        e.add(new ButtonStatsRectIMG_Bonuses_Style(Game.lang.get("Discipline") + ": ", "" + CFG.getPrecision2(Game.getCiv(Game.player.iCivID).civBonuses.Discipline*100f, 10) + "%", Images.discipline, bX, y, statsLeftWidth - bX*2, CFG.BUTTON_HEIGHT3, ImageManager.getImage(Images.battleWidth).getWidth()) {
            @Override
            public Color getColorBonus() {
                return Colors.HOVER_GOLD;
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Civilizations")+": " + Game.lang.get("Discipline"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.discipline, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Discipline")+": "));
                el.add(new MenuElement_HoverElement_Type_TextTitle(CFG.getPrecision2(Game.getCiv(Game.player.iCivID).civBonuses.Discipline*100f, 10) + "%", Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle(Images.discipline, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("DisciplineSignifiesOrganizationAndCoordinationOfTheArmyInBattleIncreasingUnitsAttack"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                menuElementHover = new MenuElement_Hover(e);
            }

            @Override
            public void actionElement() {
                // Opens the civilization regiments view. If the map shows the population hover
                // mode, it is swapped for diplomacy. Every other mode is left as it is.
                Game.menuManager.rebuildInGame_Civ_Regiments();
                if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_CIV_POPULATION_HOVER) {
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_DIPLOMACY);
                }
            }
        });

        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // The label shows iRegimentsLimit as it was when the menu was built. The hover reads the
        // limit again and lists the same parts as the army-size hover above, plus maximum
        // manpower.
        e.add(new ButtonStatsRectIMG_Bonuses_Style(Game.lang.get("RegimentsLimit") + ": ", CFG.getNumberWithSpaces("" + Game.getCiv(Game.player.iCivID).iRegimentsLimit), Images.regimentsLimit, bX, y, statsLeftWidth - bX*2, CFG.BUTTON_HEIGHT3, ImageManager.getImage(Images.battleWidth).getWidth()) {
            @Override
            public Color getColorBonus() {
                return Colors.HOVER_GOLD;
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Civilizations") + ": " + Game.lang.get("RegimentsLimit"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.regimentsLimit, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("RegimentsLimit") + ": ", Game.getCiv(Game.player.iCivID).iRegimentsLimit + "", Images.regimentsLimit, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // fManpowerMax is a float cut to an int for display, so 6,000.9 shows as 6 000
                // under getNumberWithSpaces.
                el.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MaximumManpower") + ": ", ""+CFG.getNumberWithSpaces("" + (int)Game.getCiv(Game.player.iCivID).fManpowerMax), Game_Calendar.IMG_MANPOWER_UP, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BaseValue") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENTS_LIMIT_BASE_VALUE+"", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                el.add(new MenuElement_HoverElement_Type_Image(Images.regimentsLimit, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                if (Game.getCiv(Game.player.iCivID).civBonuses.RegimentsLimit > 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Bonuses") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(Game.player.iCivID).civBonuses.RegimentsLimit+"", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.regimentsLimit, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                if (Game.getCiv(Game.player.iCivID).diplomacy.iVassalsSize > 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Vassals") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(GameValues.army.REGIMENTS_LIMIT_PER_VASSAL * Game.getCiv(Game.player.iCivID).diplomacy.iVassalsSize+"", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.vassal, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("LocalManpower") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(Game.player.iCivID).getRegimentsLimit_Manpower()+"", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                el.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                float aV = Game.getCiv(Game.player.iCivID).getRegimentsLimit_FromAllianceSpecial();
                if (aV > 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Alliances") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(CFG.getPrecision2(aV, 1) + "", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.alliance, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                if (Game.getCiv(Game.player.iCivID).getPuppetOfCivID() != Game.player.iCivID) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Vassal") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text((CFG.getPrecision2(GameValues.army.REGIMENTS_LIMIT_VASSAL*100f, 1)) + "%", CFG.FONT_BOLD_SMALL, Colors.HOVER_NEGATIVE));
                    el.add(new MenuElement_HoverElement_Type_Image(Images.vassal, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                menuElementHover = new MenuElement_Hover(e);
            }

            @Override
            public void actionElement() {
                Game.menuManager.rebuildInGame_Civ_Regiments();
                if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_CIV_POPULATION_HOVER) {
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_DIPLOMACY);
                }
            }
        });

        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // The percentage clamps current over maximum manpower to 1 and truncates. 4,500 of 6,000
        // gives 75%, and 7,000 of 6,000 gives 100%. If the maximum is 0 and manpower positive, the
        // quotient is infinite and clamps to 100%. If both are 0 the quotient is NaN, Math.min
        // passes it through and the int cast yields 0%.
        e.add(new ButtonStatsRectIMG_Bonuses_Style(Game.lang.get("Manpower") + ": ", CFG.getNumberWithSpaces("" + (int)Game.getCiv(Game.player.iCivID).fManpower) + " [" + ((int)(Math.min(1.0, Game.getCiv(Game.player.iCivID).fManpower/Game.getCiv(Game.player.iCivID).fManpowerMax) * 100.0)) + "%]", Game_Calendar.IMG_MANPOWER, bX, y, statsLeftWidth - bX*2, CFG.BUTTON_HEIGHT3, ImageManager.getImage(Images.battleWidth).getWidth()) {
            @Override
            public Color getColorBonus() {
                return Colors.HOVER_GOLD;
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Civilizations") + ": " + Game.lang.get("MaximumManpower"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // m is the same clamped fill ratio as in the label. It is reused for the bar
                // passed as the last argument of the Perc row and for the time estimate.
                float m = Math.min(1f, Game.getCiv(Game.player.iCivID).fManpower/Game.getCiv(Game.player.iCivID).fManpowerMax);
                // Treats a month as 30 days and uses the base recovery months without the speed
                // bonus. With m = 0.75 and 12 months: 0.25 × 12 × 30 = 90 days.
                int days = (int)((1f-m) * GameValues.manpower.MANPOWER_FULL_RECOVERY_MONTHS*30f);
                el.add(new MenuElement_HoverElement_Type_Button_TextBonus_Perc(Game.lang.get("Manpower") + ": ", ""+CFG.getNumberWithSpaces("" + (int)Game.getCiv(Game.player.iCivID).fManpower) + " [" + ((int)(m * 100f)) + "%]", Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR, CFG.FONT_BOLD, Colors.HOVER_LEFT, Colors.HOVER_GOLD, m));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MaximumManpower") + ": ", ""+CFG.getNumberWithSpaces("" + (int)Game.getCiv(Game.player.iCivID).fManpowerMax), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // The partial-recovery row appears only below 98% fill and only when the calendar
                // turns the day count into a non-empty string. At 0.985 fill it is omitted.
                if (m < 0.98f && Game_Calendar.getNumOfDays_ByTurnsPlayed(days).length() > 0) {
                    el.add(new MenuElement_HoverElement_Type_Button_TextBonus((int)(m*100f) + "% -> 100%: ", Game_Calendar.getNumOfDays_ByTurnsPlayed(days), Game_Calendar.IMG_MANPOWER_TIME, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }
                // The full-recovery time scales the base months by one plus ManpowerRecoverySpeed
                // and truncates. With 12 months and a bonus of 0.25 that is (int) 15.0 = 15
                // months.
                el.add(new MenuElement_HoverElement_Type_Button_TextBonus("0% -> 100%: ", "" + Game.lang.get("MonthsX", (int) (GameValues.manpower.MANPOWER_FULL_RECOVERY_MONTHS * (1f + Game.getCiv(Game.player.iCivID).civBonuses.ManpowerRecoverySpeed))), Game_Calendar.IMG_MANPOWER_TIME, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                Civilization civ = Game.getCiv(Game.player.iCivID);

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BaseValue") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + GameValues.manpower.MANPOWER_MAX_BASE), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                e.add(new MenuElement_HoverElement(el, false));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Provinces") + ": ", CFG.FONT_REGULAR_SMALL));
                // The provinces share is clamped at 0 and floored, so a negative sum shows 0, and
                // 1,234.9 shows as 1 234.
                el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + (int)Math.floor(Math.max(0, civ.getManpowerMax_Provinces_INFO()))), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                e.add(new MenuElement_HoverElement(el, false));
                el.clear();

                // The rank table is indexed by iCivRankID. The row is shown only when the entry
                // for the civilization's rank is non-zero.
                if (GameValues.civRank.CIV_RANK_MANPOWER_MAX[civ.iCivRankID] != 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("CivilizationRank") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + CFG.getPrecision2(GameValues.civRank.CIV_RANK_MANPOWER_MAX[civ.iCivRankID], 1)), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();
                }

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("CivilizationBonuses") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + CFG.getPrecision2(civ.civBonuses.MaxManpower, 1)), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                e.add(new MenuElement_HoverElement(el, false));
                el.clear();

                float mvi = civ.getManpowerMax_Vassals_INFO();
                if (mvi > 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(Game_Ages.getVassals()) + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + (int)Math.floor(mvi)), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();
                }

                // The manpower given to the lord is stored as a positive amount and shown negated.
                // A stored 500 appears as -500 in the negative colour.
                if (civ.fManpowerMax_ToLord != 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(Game_Ages.getLord()) + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(""+ CFG.getPrecision2(civ.fManpowerMax_ToLord*-1.0, 1), CFG.FONT_BOLD_SMALL, Colors.HOVER_NEGATIVE));
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();
                }

                // For each alliance the civilization belongs to, a row is added only if the player
                // leads it and its typeOfAlliance is 0. The value comes from
                // HREManager.getManpower_Emperor for that alliance id.
                for (int i = 0; i < civ.inAllianceSize; i++) {
                    if (Game.alliancesSpecial.get(civ.inAlliance.get(i)).iLeaderCivID == Game.player.iCivID && Game.alliancesSpecial.get(civ.inAlliance.get(i)).typeOfAlliance == 0) {
                        el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(Game.alliancesSpecial.get(civ.inAlliance.get(i)).Name_Alliance) + ": ", CFG.FONT_REGULAR_SMALL));
                        el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + CFG.getPrecision2(HREManager.getManpower_Emperor(civ.inAlliance.get(i)), 1)), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                        e.add(new MenuElement_HoverElement(el, false));
                        el.clear();
                    }
                }

                // The percentage bonus is a fraction scaled by 100, with a plus sign only when
                // positive. 0.15 appears as +15 and -0.1 as -10 before formatting. A zero bonus
                // adds no separator and no row.
                if (civ.civBonuses.MaxManpower_Percentage != 0) {
                    el.add(new MenuElement_HoverElement_Type_Line());
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();

                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MaximumManpower") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(((civ.civBonuses.MaxManpower_Percentage > 0 ? "+" : "")+CFG.getPrecision2(civ.civBonuses.MaxManpower_Percentage * 100f, 100)) + "%", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    e.add(new MenuElement_HoverElement(el, false));
                    el.clear();
                }

                menuElementHover = new MenuElement_Hover(e);
            }

            @Override
            public void actionElement() {
                Game.menuManager.rebuildInGame_Civ_Regiments();
                if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_CIV_POPULATION_HOVER) {
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_DIPLOMACY);
                }
            }
        });

        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // The hover repeats the Manpower button's hover row for row. The only difference is that
        // its breakdown rows use the one-argument MenuElement_HoverElement constructor.
        e.add(new ButtonStatsRectIMG_Bonuses_Style(Game.lang.get("MaximumManpower") + ": ", CFG.getNumberWithSpaces("" + (int)Game.getCiv(Game.player.iCivID).fManpowerMax), Game_Calendar.IMG_MANPOWER, bX, y, statsLeftWidth - bX*2, CFG.BUTTON_HEIGHT3, ImageManager.getImage(Images.battleWidth).getWidth()) {
            @Override
            public Color getColorBonus() {
                return Colors.HOVER_GOLD;
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Civilizations") + ": " + Game.lang.get("MaximumManpower"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                float m = Math.min(1f, Game.getCiv(Game.player.iCivID).fManpower/Game.getCiv(Game.player.iCivID).fManpowerMax);
                int days = (int)((1f-m) * GameValues.manpower.MANPOWER_FULL_RECOVERY_MONTHS*30f);
                el.add(new MenuElement_HoverElement_Type_Button_TextBonus_Perc(Game.lang.get("Manpower") + ": ", ""+CFG.getNumberWithSpaces("" + (int)Game.getCiv(Game.player.iCivID).fManpower) + " [" + ((int)(m * 100f)) + "%]", Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR, CFG.FONT_BOLD, Colors.HOVER_LEFT, Colors.HOVER_GOLD, m));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MaximumManpower") + ": ", ""+CFG.getNumberWithSpaces("" + (int)Game.getCiv(Game.player.iCivID).fManpowerMax), Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                if (m < 0.98f && Game_Calendar.getNumOfDays_ByTurnsPlayed(days).length() > 0) {
                    el.add(new MenuElement_HoverElement_Type_Button_TextBonus((int)(m*100f) + "% -> 100%: ", Game_Calendar.getNumOfDays_ByTurnsPlayed(days), Game_Calendar.IMG_MANPOWER_TIME, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }
                el.add(new MenuElement_HoverElement_Type_Button_TextBonus("0% -> 100%: ", ""+ Game.lang.get("MonthsX", (int)(GameValues.manpower.MANPOWER_FULL_RECOVERY_MONTHS * (1f + Game.getCiv(Game.player.iCivID).civBonuses.ManpowerRecoverySpeed))), Game_Calendar.IMG_MANPOWER_TIME, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                Civilization civ = Game.getCiv(Game.player.iCivID);

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BaseValue") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + GameValues.manpower.MANPOWER_MAX_BASE), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Provinces") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + (int)Math.floor(Math.max(0, civ.getManpowerMax_Provinces_INFO()))), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                if (GameValues.civRank.CIV_RANK_MANPOWER_MAX[civ.iCivRankID] != 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("CivilizationRank") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + CFG.getPrecision2(GameValues.civRank.CIV_RANK_MANPOWER_MAX[civ.iCivRankID], 1)), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("CivilizationBonuses") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + CFG.getPrecision2(civ.civBonuses.MaxManpower, 1)), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                float mvi = civ.getManpowerMax_Vassals_INFO();
                if (mvi > 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(Game_Ages.getVassals()) + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + (int)Math.floor(mvi)), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                if (civ.fManpowerMax_ToLord != 0) {
                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(Game_Ages.getLord()) + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(""+ CFG.getPrecision2(civ.fManpowerMax_ToLord*-1.0, 1), CFG.FONT_BOLD_SMALL, Colors.HOVER_NEGATIVE));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                for (int i = 0; i < civ.inAllianceSize; i++) {
                    if (Game.alliancesSpecial.get(civ.inAlliance.get(i)).iLeaderCivID == Game.player.iCivID && Game.alliancesSpecial.get(civ.inAlliance.get(i)).typeOfAlliance == 0) {
                        el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get(Game.alliancesSpecial.get(civ.inAlliance.get(i)).Name_Alliance) + ": ", CFG.FONT_REGULAR_SMALL));
                        el.add(new MenuElement_HoverElement_Type_Text(""+CFG.getNumberWithSpaces("" + CFG.getPrecision2(HREManager.getManpower_Emperor(civ.inAlliance.get(i)), 1)), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                        e.add(new MenuElement_HoverElement(el));
                        el.clear();
                    }
                }

                if (civ.civBonuses.MaxManpower_Percentage != 0) {
                    el.add(new MenuElement_HoverElement_Type_Line());
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MaximumManpower") + ": ", CFG.FONT_REGULAR_SMALL));
                    el.add(new MenuElement_HoverElement_Type_Text(((civ.civBonuses.MaxManpower_Percentage > 0 ? "+" : "")+CFG.getPrecision2(civ.civBonuses.MaxManpower_Percentage * 100f, 100)) + "%", CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();
                }

                menuElementHover = new MenuElement_Hover(e);
            }

            @Override
            public void actionElement() {
                Game.menuManager.rebuildInGame_Civ_Regiments();
                if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_CIV_POPULATION_HOVER) {
                    Game.mapModes.setActiveViewID(Game.mapModes.MODE_DIPLOMACY);
                }
            }
        });

        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // This note shows only the base recovery months. The speed bonus applied in the hovers'
        // "0% -> 100%" rows is not included here.
        e.add(new Text_Desc(Game.lang.get("Manpower") + ": 0% -> 100%: " + Game.lang.get("MonthsX", (int) GameValues.manpower.MANPOWER_FULL_RECOVERY_MONTHS), bX, y, statsLeftWidth - bX*2));

        y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

        // The whole to-be-researched section, with its title, exists only when this game setting
        // is on.
        if (GameValues.inGame.SHOW_TO_BE_RESEARCHED_UNITS) {
            int unitsShown = 0;

            e.add(new Text_Title(Game.lang.get("ToBeResearched"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, y, menuWidth - Images.boxTitleBORDERWIDTH * 2, h) {
                @Override
                public void drawLines(SpriteBatch batch, int posX, int posY, boolean hover, boolean hoverGlow) {

                }

                public void buildElementHover() {
                    List e = new ArrayList<>();
                    List el = new ArrayList<>();

                    el.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("ToBeResearched"), CFG.FONT_BOLD));
                    el.add(new MenuElement_HoverElement_Type_ImageTitle(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                    e.add(new MenuElement_HoverElement(el));
                    el.clear();

                    menuElementHover = new MenuElement_Hover(e) {
                        @Override
                        public int getMinPosX() {
                            return HOVER_POSX;
                        }
                    };
                }
            });

            y += e.get(e.size() - 1).getHeight() + CFG.PADDING;

            for (int line = 0; line < 3; line++) {
                for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
                    for (int j = 0; j < NavalArmyManager.lArmySize.get(i); j++) {
                        if (NavalArmyManager.lUnitsTypes.get(i).Line == line && !NavalArmyManager.isUnitResearchedForCiv(Game.player.iCivID, i, j)) {
                            unitsShown++;

                            e.add(new ButtonNavalUnit_Recruit(i, j, bX, y, menuWidth - bX * 2, true, false) {
                                @Override
                                public void actionElement() {
                                    if (Game.menuManager.getVisibleInGame_TechnologyTree()) {
                                        Game.menuManager.setVisibleInGame_TechnologyTree(false);
                                    } else {
                                        Game.menuManager.setVisibleInGame_TechnologyChoose(false);
                                        // Before opening the tree, the technology chooser is
                                        // hidden and the tree is told to centre on the tech this
                                        // unit requires. A click while the tree is visible only
                                        // closes it.
                                        InGame_TechnologyTree.centerToTechID = NavalArmyManager.lArmy.get(getValue1()).get(getValue2()).RequiredTechID;
                                        Game.menuManager.rebuildInGame_TechnologyTree(false, true);
                                    }
                                }
                            });

                            y += e.get(e.size() - 1).getHeight() + CFG.PADDING;
                        }
                    }
                }
            }

            // Every section with no matching unit gets a "None" row, so its title is never left
            // alone without content.
            if (unitsShown == 0) {
                e.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, bX, y, textStaticWidth, CFG.BUTTON_HEIGHT2));
                y += e.get(e.size() - 1).getHeight() + CFG.PADDING;
            }

        }

        // Caps the visible height so the box ends three paddings above the bottom of the screen.
        // With GAME_HEIGHT 720, menuPosY 100 and padding 5 the cap is 605. Content that ends at y
        // = 900 then gives a 605 px menu.
        int menuHeight = Math.min(y, CFG.GAME_HEIGHT - menuPosY - CFG.PADDING*3);
        // menuHeight never exceeds y, so this spacer is always y tall. It keeps the scrollable
        // content at its full height while the menu itself is only menuHeight tall. In the example
        // above, 900 px of content scroll inside a 605 px menu.
        e.add(new Empty(0, 0, menuWidth, Math.max(y, menuHeight)));

        // Assigned after the elements exist. This still works because the tooltip overrides read
        // HOVER_POSX when they are asked, not when they are created.
        HOVER_POSX = menuPosX + menuWidth + CFG.PADDING;

        // The title's main text starts empty and the second text carries the battle width at build
        // time. Its getTime override returns lTime so it shares the menu's open time.
        initMenu(new MenuTitleIMG_DoubleText("", Game.lang.get("BattleWidth") + ": " + BattleManager.getBattleWidth(Game.player.iCivID), false, false, Images.title1Red) {
            @Override
            public long getTime() {
                return lTime;
            }
        }, menuPosX, menuPosY, menuWidth, menuHeight, e, false, true);

        // The scroll position is drawn only when the scroll helper asks for it, not on every
        // frame.
        drawScrollPositionAlways = false;

    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean visible, Status status) {
        // Slides the menu in from the left. The offset is -BUTTON_WIDTH plus BUTTON_WIDTH times
        // the elapsed fraction. With BUTTON_WIDTH 200, 15 units after lTime gives -200 + 50 =
        // -150. At exactly 60 units the offset is 0, so the slide ends without a jump.
        if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis) {
            posX += -CFG.BUTTON_WIDTH + (int)((float)CFG.BUTTON_WIDTH*(CFG.currentTimeMillis - lTime) / ANIMATION_TIME);
        }
        // The corner box starts above getPosY by the title height and grows by the same amount, so
        // it frames the title as well as the body.
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() + -getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        Renderer.drawMenusBox(batch, getPosX() + posX, getPosY() + posY, getWidth(), getHeight() + CFG.PADDING, false);

        // The overlay is centred on the menu and drawn at its top. Its height is capped at the
        // menu height, so a short menu does not show it below its bottom edge.
        ImageManager.getImage(Images.recruitArmyOver).draw2(batch, getPosX() + getWidth()/2-ImageManager.getImage(Images.recruitArmyOver).getWidth()/2 + posX, getPosY() + posY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.recruitArmyOver).getHeight()));

        // War sparks are tinted with the shared translucent colour and drawn along the top.
        if (Game.getCiv(Game.player.iCivID).diplomacy.isAtWar()) {
            batch.setColor(sparksColor);
            sparksAnimation.draw2(batch, getPosX() + posX, getPosY() + posY, getWidth(), Images.sparkHeight, false, true);
            // Resets the tint so the elements drawn by super.draw are not faded.
            batch.setColor(com.badlogic.gdx.graphics.Color.WHITE);
        }

        // Runs last, so the elements are drawn on top of the boxes, overlay and sparks painted
        // above.
        super.draw(batch, posX, posY, visible, status);
    }

    @Override
    public void updateLanguage() {
        // Runs before the reset below, so the reset is the last write to the title's main text.
        super.updateLanguage();

        // The title keeps the empty main text set at construction; the battle-width text stays.
        getTitle().setText("");
    }

    @Override
    public void setVisible(boolean val) {
        // The visibility change happens first, then the timestamp.
        super.setVisible(val);
        // Stamped on both show and hide, so each opening restarts the slide-in in draw.
        lTime = CFG.currentTimeMillis;

        // Hiding ends the recruit map mode that the unit buttons switch on, so that mode does not
        // outlast the menu. Any other map mode is left as it is.
        if (!val) {
            if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_RECRUIT_ARMY) {
                Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
            }
        }
    }

    /**
     * Shortcut for the player's own civilization, with the upgrade section included. This is the
     * form the academy button's hover uses.
     */
    public static MenuElement_Hover getHoverMilitaryAcademy() {
        return getHoverMilitaryAcademy(true, Game.player.iCivID);
    }

    /**
     * Builds the academy tooltip for any civ: title, image, level, then four bonus rows read
     * through Game for civID. includeUpgrade adds either a maximum-level note or the cost and
     * per-level gains of the next upgrade. Callers that only describe another civilization can
     * pass false to skip that section.
     */
    public static MenuElement_Hover getHoverMilitaryAcademy(boolean includeUpgrade, int civID) {

        List e = new ArrayList<>();
        List el = new ArrayList<>();

        el.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(Game.lang.get("MilitaryAcademy"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        el.add(new MenuElement_HoverElement_Type_ImageFull(Images.armyMilitaryAcademyBig, 0, 0));
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        el.add(new MenuElement_HoverElement_Type_Line());
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Level") + ": ", CFG.FONT_REGULAR_SMALL));
        el.add(new MenuElement_HoverElement_Type_Text(Game.getCiv(civID).getMilitaryAcademyLevel() + " / " + Game.getMilitaryAcademy_MaxLvl(civID), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        el.add(new MenuElement_HoverElement_Type_Line());
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        // A plus sign and the positive colour appear only for values above 0. A zero attack bonus
        // prints without a sign in HOVER_RIGHT. The defense and regiment-limit rows below follow
        // the same rule.
        el.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("UnitsAttack") + ": ", (Game.getMilitaryAcademy_Attack(civID) > 0 ? "+" : "") + CFG.getPrecision2(Game.getMilitaryAcademy_Attack(civID), 100), Images.attack, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Game.getMilitaryAcademy_Attack(civID) > 0 ? Colors.COLOR_TEXT_MODIFIER_POSITIVE : Colors.HOVER_RIGHT));
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        el.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("UnitsDefense") + ": ", (Game.getMilitaryAcademy_Defense(civID) > 0 ? "+" : "") + CFG.getPrecision2(Game.getMilitaryAcademy_Defense(civID), 100), Images.defense, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Game.getMilitaryAcademy_Defense(civID) > 0 ? Colors.COLOR_TEXT_MODIFIER_POSITIVE : Colors.HOVER_RIGHT));
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        el.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("RegimentsLimit") + ": ", (Game.getMilitaryAcademy_RegimentsLimit(civID) > 0 ? "+" : "") + CFG.getPrecision2(Game.getMilitaryAcademy_RegimentsLimit(civID), 1), Images.regimentsLimit, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Game.getMilitaryAcademy_RegimentsLimit(civID) > 0 ? Colors.COLOR_TEXT_MODIFIER_POSITIVE : Colors.HOVER_RIGHT));
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        // Maintenance is the reverse case: a value above 0 is drawn in the negative colour, and it
        // never gets a plus sign.
        el.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MaintenanceCost") + ": ", "" + CFG.getPrecision2(Game.getMilitaryAcademy_MaintenanceCost(civID), 100), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Game.getMilitaryAcademy_MaintenanceCost(civID) > 0 ? Colors.COLOR_TEXT_MODIFIER_NEGATIVE : Colors.HOVER_RIGHT));
        e.add(new MenuElement_HoverElement(el));
        el.clear();

        // When includeUpgrade is true, exactly one of the two sub-blocks is added. Which one
        // depends on whether the level has reached Game.getMilitaryAcademy_MaxLvl.
        if (includeUpgrade) {
            if (Game.getCiv(civID).getMilitaryAcademyLevel() >= Game.getMilitaryAcademy_MaxLvl(civID)) {
                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MaximumLevel"), CFG.FONT_BOLD_SMALL));
                el.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

            } else {
                el.add(new MenuElement_HoverElement_Type_Empty());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("UpgradeMilitaryAcademy"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Cost") + ": ", CFG.FONT_REGULAR_SMALL));
                // The cost is read for civID, the same civilization the rows above describe. The
                // per-level values below are global GameValues and are the same for every
                // civilization.
                el.add(new MenuElement_HoverElement_Type_Text(CFG.getPrecision2(Game.getMilitaryAcademy_Cost(civID), 100), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
                el.add(new MenuElement_HoverElement_Type_Image(Images.gold, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("UnitsAttackPerLevel") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text("+" + CFG.getPrecision2(GameValues.militaryAcademy.MILITARY_ACADEMY_ATTACK_PER_LVL, 100), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                el.add(new MenuElement_HoverElement_Type_Image(Images.attack, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("UnitsDefensePerLevel") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text("+" + CFG.getPrecision2(GameValues.militaryAcademy.MILITARY_ACADEMY_DEFENSE_PER_LVL, 100), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                el.add(new MenuElement_HoverElement_Type_Image(Images.defense, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("RegimentsLimitPerLevel") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text("+" + CFG.getPrecision2(GameValues.militaryAcademy.MILITARY_ACADEMY_REGIMENTS_LIMIT_PER_LVL, 1), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_POSITIVE));
                el.add(new MenuElement_HoverElement_Type_Image(Images.regimentsLimit, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MaintenanceCost") + ": ", CFG.FONT_REGULAR_SMALL));
                el.add(new MenuElement_HoverElement_Type_Text("+" + CFG.getPrecision2(GameValues.militaryAcademy.MILITARY_ACADEMY_MAINTENANCE_COST_PER_LVL, 100), CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_NEGATIVE));
                el.add(new MenuElement_HoverElement_Type_Image(Images.gold, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();
            }
        }

        return new MenuElement_Hover(e);
    }

    /**
     * Performs one academy upgrade for the player, checking the level cap before the gold. It
     * raises a toast and leaves state untouched when either check fails.
     */
    public static final void upgradeMilitaryAcademy() {
        if (Game.getCiv(Game.player.iCivID).getMilitaryAcademyLevel() >= Game.getMilitaryAcademy_MaxLvl(Game.player.iCivID)) {
            Game.menuManager.addToastInsufficient(Game.lang.get("MaximumLevel") + ": ", "" + Game.getCiv(Game.player.iCivID).getMilitaryAcademyLevel() + " / " + Game.getMilitaryAcademy_MaxLvl(Game.player.iCivID), Game_Calendar.IMG_MANPOWER);
        } else {
            // The comparison is strict, so gold exactly equal to the cost is enough. For example,
            // cost 100 with 100 gold upgrades.
            if (Game.getCiv(Game.player.iCivID).fGold < Game.getMilitaryAcademy_Cost(Game.player.iCivID)) {
                Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ", CFG.getPrecision2(Game.getMilitaryAcademy_Cost(Game.player.iCivID), 100), Images.gold);
            } else {
                // The upgrade itself happens inside Civilization. The steps below only report it
                // and refresh derived numbers.
                Game.getCiv(Game.player.iCivID).upgradeMilitaryAcademy();
                InGame_Info.iCivID = Game.player.iCivID;
                InGame_Info.iCivID2 = 0;
                Game.menuManager.rebuildInGame_Info(Game.lang.get("MilitaryAcademy"), Game.lang.get("Level") + ": " + Game.getCiv(Game.player.iCivID).getMilitaryAcademyLevel() + " / " + Game.getMilitaryAcademy_MaxLvl(Game.player.iCivID));
                InGame_Info.imgID = Images.infoGeneral;
                // The academy carries a per-level maintenance cost, as the tooltip lists, so
                // monthly income is recomputed after the level changes.
                Game.getCiv(Game.player.iCivID).updateTotalIncomePerMonth();

            }
        }
    }

    /**
     * Section title for the middle of the first line. Its last constructor argument, 0, is the
     * line index this title stands for. The click toggles the battlefield pop-up for the first
     * army, with the same steps as the battle-width button. The hover draws a 4 × 12 grid of
     * regiment icons in which only the positions of this line are filled.
     */
    public static MenuElement getTitleFirstLine(int y, int menuWidth, int h) {
        return new Text_Title_BattleLine(Game.lang.get("FirstLine"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, y, menuWidth - Images.boxTitleBORDERWIDTH * 2, h, 0) {
            @Override
            public void actionElement() {
                // With no army positions the click does nothing. The try/catch logs any failure of
                // the province and army lookup and swallows it.
                if (Game.getCiv(Game.player.iCivID).iArmyPositionSize > 0) {
                    try {
                        if (Game.menuManager.getVisibleInGame_PopUp() && MenuManager.IN_GAME_POP_UP_MENU_ID == 51) {
                            Game.menuManager.setVisibleInGame_PopUp(false);
                        } else {
                            InGame_Battlefield.armyDivision = Game.getProvince(Game.getCiv(Game.player.iCivID).getArmyPosition(0)).getArmy(Game.getCiv(Game.player.iCivID).getArmyPositionKey(0));
                            if (InGame_Battlefield.armyDivision != null) {
                                Game.menuManager.rebuildInGame_Battlefield();
                            } else {
                                Game.menuManager.setVisibleInGame_PopUp(false);
                            }
                        }
                    } catch (Exception e) {
                        CFG.exceptionStack(e);
                    }
                }
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("BattlePosition") + ": ", CFG.FONT_BOLD));
                el.add(new MenuElement_HoverElement_Type_TextTitle_BG_Clear(Game.lang.get("FirstLine"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // Each grid row has 12 entries. Row 1 and row 4 use battleArmy2 icons, and rows 2
                // and 3 use battleArmy1 for the two outer places on each side and battleArmy0 for
                // the middle eight. The rows above and below the separator line mirror each other.
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // Here the middle eight battleArmy0 places are filled regiments, and the two outer
                // places on each side stay empty.
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                menuElementHover = new MenuElement_Hover(e) {
                    @Override
                    public int getMinPosX() {
                        return HOVER_POSX;
                    }
                };
            }
        };
    }

    /**
     * Flank section title, line index 1. The click logic is the same as the first-line title. The
     * grid uses the same 4 × 12 shape, but only the two outer battleArmy1 places on each side of
     * rows 2 and 3 are filled.
     */
    public static MenuElement getTitleFirstLineSide(int y, int menuWidth, int h) {
        return new Text_Title_BattleLine(Game.lang.get("Flank"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, y, menuWidth - Images.boxTitleBORDERWIDTH * 2, h, 1) {
            @Override
            public void actionElement() {
                if (Game.getCiv(Game.player.iCivID).iArmyPositionSize > 0) {
                    try {
                        if (Game.menuManager.getVisibleInGame_PopUp() && MenuManager.IN_GAME_POP_UP_MENU_ID == 51) {
                            Game.menuManager.setVisibleInGame_PopUp(false);
                        } else {
                            InGame_Battlefield.armyDivision = Game.getProvince(Game.getCiv(Game.player.iCivID).getArmyPosition(0)).getArmy(Game.getCiv(Game.player.iCivID).getArmyPositionKey(0));
                            if (InGame_Battlefield.armyDivision != null) {
                                Game.menuManager.rebuildInGame_Battlefield();
                            } else {
                                Game.menuManager.setVisibleInGame_PopUp(false);
                            }
                        }
                    } catch (Exception e) {
                        CFG.exceptionStack(e);
                    }
                }
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("BattlePosition") + ": ", CFG.FONT_BOLD));
                el.add(new MenuElement_HoverElement_Type_TextTitle_BG_Clear(Game.lang.get("Flank"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // The outer two places on each side are filled, and the middle eight battleArmy0
                // places are empty, the reverse of the first-line grid.
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy1));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy1));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy2));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                menuElementHover = new MenuElement_Hover(e) {
                    @Override
                    public int getMinPosX() {
                        return HOVER_POSX;
                    }
                };
            }
        };
    }

    /**
     * Support section title, line index 2. The click logic is the same as the other line titles.
     * In its grid the two outer rows of battleArmy2 are filled, and both middle rows are empty.
     */
    public static MenuElement getTitleSecondLine(int y, int menuWidth, int h) {
        return new Text_Title_BattleLine(Game.lang.get("Support"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, y, menuWidth - Images.boxTitleBORDERWIDTH * 2, h, 2) {
            @Override
            public void actionElement() {
                if (Game.getCiv(Game.player.iCivID).iArmyPositionSize > 0) {
                    try {

                        if (Game.menuManager.getVisibleInGame_PopUp() && MenuManager.IN_GAME_POP_UP_MENU_ID == 51) {
                            Game.menuManager.setVisibleInGame_PopUp(false);
                        } else {
                            InGame_Battlefield.armyDivision = Game.getProvince(Game.getCiv(Game.player.iCivID).getArmyPosition(0)).getArmy(Game.getCiv(Game.player.iCivID).getArmyPositionKey(0));
                            if (InGame_Battlefield.armyDivision != null) {
                                Game.menuManager.rebuildInGame_Battlefield();
                            } else {
                                Game.menuManager.setVisibleInGame_PopUp(false);
                            }
                        }
                    } catch (Exception e) {
                        CFG.exceptionStack(e);
                    }
                }
            }

            @Override
            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("BattlePosition") + ": ", CFG.FONT_BOLD));
                el.add(new MenuElement_HoverElement_Type_TextTitle_BG_Clear(Game.lang.get("Support"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                // All 12 places of the top row are filled. The bottom row below the separator is
                // filled the same way.
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_Line());
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy0));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                el.add(new MenuElement_HoverElement_Type_BattleRegimentEmpty(Game.player.iCivID, Images.battleArmy1));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                el.add(new MenuElement_HoverElement_Type_BattleRegiment(Game.player.iCivID, Images.battleArmy2));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                menuElementHover = new MenuElement_Hover(e) {
                    @Override
                    public int getMinPosX() {
                        return HOVER_POSX;
                    }
                };
            }
        };
    }

    /**
     * Builds the unit sections in order: first line, flank, support, settlers, and then obsolete
     * units if that setting is on. It starts at y and spaces elements by PADDING. Its y advances
     * only locally and is not returned, so callers read positions from the elements. Each section
     * with no unit gets a "None" row. The "None" rows advance by CFG.PADDING, which equals PADDING
     * for the constructor's call.
     */
    public static List<MenuElement> getRecruitMenuElements(int y, int menuWidth, int bX, int PADDING, int h) {
        List<MenuElement> e = new ArrayList<>();

        e.add(getTitleFirstLine(y, menuWidth, h));
        y += (e.get(e.size() - 1).getHeight() + PADDING);

        // Stores the index of the first-line title within this returned list. The title is always
        // the first element, so this is always 0. The flank and support indices below are counted
        // the same way.
        InGame_RecruitSameType.firstLineUnits = (e.size() - 1);

        int unitsShown = 0;
        for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
            for (int j = 0; j < NavalArmyManager.lArmySize.get(i); j++) {
                // A unit type i may hold several units j. A button is added for each unit whose
                // type sits in the middle of the first line, is not a settler, and is accepted by
                // shouldDisplayUnitForCiv for the player.
                if (NavalArmyManager.lUnitsTypes.get(i).Line == NavalArmyManager.FIRST_LINE_MIDDLE && !NavalArmyManager.lArmy.get(i).get(j).isSettler && NavalArmyManager.shouldDisplayUnitForCiv(Game.player.iCivID, i, j)) {
                    unitsShown++;

                    // getValue1 and getValue2 on this button return i and j, the type and unit
                    // indexes used in the click handler below.
                    e.add(new ButtonNavalUnit_Recruit(i, j, bX, y, menuWidth - bX * 2, true, true) {
                        @Override
                        public void actionElement() {
                            // The base button behaviour runs before the recruit selection below.
                            super.actionElement();
                            // Three cases. Outside recruit mode, the click selects this unit and
                            // enters the mode. In recruit mode on the same unit, it leaves the
                            // mode. In recruit mode on another unit, it switches the selection and
                            // stays in the mode. The middle test reads Game.armyRecruit, so it
                            // relies on a selection made by an earlier click whenever recruit mode
                            // is active.
                            if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_RECRUIT_ARMY) {
                                Game.gameActiveProvince.resetLastActiveProvince();
                                Game.setActiveProvinceID(-1);
                                Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                // The naval type index is mapped through getArmyManagerUnitTypeID
                                // before it is stored. The same-unit test compares against that
                                // mapped value, so both use one id space. The province selection
                                // and province info are cleared first.
                                Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                // The cost is calculated once, at selection, with -1 as the second
                                // argument. It is stored on the recruit object and is not
                                // recalculated while the selection is kept.
                                Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                                Game.mapModes.setActiveViewID(Game.mapModes.MODE_RECRUIT_ARMY);
                            } else if (Game.armyRecruit.unitID == NavalArmyManager.getArmyManagerUnitTypeID(getValue1()) && Game.armyRecruit.armyID == getValue2()) {
                                Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
                            } else {
                                Game.gameActiveProvince.resetLastActiveProvince();
                                Game.setActiveProvinceID(-1);
                                Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                            }
                        }
                    });

                    y += e.get(e.size() - 1).getHeight() + PADDING;
                }
            }
        }
        // An empty first line still gets a "None" row under its title.
        if (unitsShown == 0) {
            e.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, bX, y, menuWidth - bX * 2, CFG.BUTTON_HEIGHT2));
            y += e.get(e.size() - 1).getHeight() + CFG.PADDING;
        }

        // The counter is reset so each section decides its own "None" row.
        unitsShown = 0;
        e.add(getTitleFirstLineSide(y, menuWidth, h));
        y += (e.get(e.size() - 1).getHeight() + PADDING);

        // Index of the flank title within this list, counted after the first-line title and its
        // buttons.
        InGame_RecruitSameType.flankLineElemID = (e.size() - 1);

        for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
            for (int j = 0; j < NavalArmyManager.lArmySize.get(i); j++) {
                if (NavalArmyManager.lUnitsTypes.get(i).Line == NavalArmyManager.FIRST_LINE_FLANK && !NavalArmyManager.lArmy.get(i).get(j).isSettler && NavalArmyManager.shouldDisplayUnitForCiv(Game.player.iCivID, i, j)) {
                    unitsShown++;

                    e.add(new ButtonNavalUnit_Recruit(i, j, bX, y, menuWidth - bX * 2, true, true) {
                        @Override
                        public void actionElement() {
                            super.actionElement();
                            if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_RECRUIT_ARMY) {
                                Game.gameActiveProvince.resetLastActiveProvince();
                                Game.setActiveProvinceID(-1);
                                Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                                Game.mapModes.setActiveViewID(Game.mapModes.MODE_RECRUIT_ARMY);
                            } else if (Game.armyRecruit.unitID == NavalArmyManager.getArmyManagerUnitTypeID(getValue1()) && Game.armyRecruit.armyID == getValue2()) {
                                Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
                            } else {
                                Game.gameActiveProvince.resetLastActiveProvince();
                                Game.setActiveProvinceID(-1);
                                Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                            }
                        }
                    });

                    y += e.get(e.size() - 1).getHeight() + PADDING;
                }
            }
        }
        if (unitsShown == 0) {
            e.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, bX, y, menuWidth - bX * 2, CFG.BUTTON_HEIGHT2));
            y += e.get(e.size() - 1).getHeight() + CFG.PADDING;
        }

        unitsShown = 0;
        e.add(getTitleSecondLine(y, menuWidth, h));
        y += (e.get(e.size() - 1).getHeight() + PADDING);

        InGame_RecruitSameType.supportLineElemID = (e.size() - 1);

        for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
            for (int j = 0; j < NavalArmyManager.lArmySize.get(i); j++) {
                if (NavalArmyManager.lUnitsTypes.get(i).Line > 1 && !NavalArmyManager.lArmy.get(i).get(j).isSettler && NavalArmyManager.shouldDisplayUnitForCiv(Game.player.iCivID, i, j)) {
                    unitsShown++;

                    e.add(new ButtonNavalUnit_Recruit(i, j, bX, y, menuWidth - bX * 2, true, true) {
                        @Override
                        public void actionElement() {
                            super.actionElement();
                            if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_RECRUIT_ARMY) {
                                Game.gameActiveProvince.resetLastActiveProvince();
                                Game.setActiveProvinceID(-1);
                                Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                                Game.mapModes.setActiveViewID(Game.mapModes.MODE_RECRUIT_ARMY);
                            } else if (Game.armyRecruit.unitID == NavalArmyManager.getArmyManagerUnitTypeID(getValue1()) && Game.armyRecruit.armyID == getValue2()) {
                                Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
                            } else {
                                Game.gameActiveProvince.resetLastActiveProvince();
                                Game.setActiveProvinceID(-1);
                                Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                            }
                        }
                    });

                    y += e.get(e.size() - 1).getHeight() + PADDING;
                }
            }
        }

        if (unitsShown == 0) {
            e.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, bX, y, menuWidth - bX * 2, CFG.BUTTON_HEIGHT2));
            y += e.get(e.size() - 1).getHeight() + CFG.PADDING;
        }

        unitsShown = 0;

        // Settlers get their own blue title. Their buttons follow it whatever their Line value.
        e.add(new Text_TitleBlue(Game.lang.get("Settlers"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, y, menuWidth - Images.boxTitleBORDERWIDTH * 2, h) {
            @Override
            public void drawLines(SpriteBatch batch, int posX, int posY, boolean hover, boolean hoverGlow) {

            }

            public void buildElementHover() {
                List e = new ArrayList<>();
                List el = new ArrayList<>();

                el.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Settlers"), CFG.FONT_BOLD));
                el.add(new MenuElement_HoverElement_Type_ImageTitle(Images.population, CFG.PADDING, 0));
                e.add(new MenuElement_HoverElement(el));
                el.clear();

                menuElementHover = new MenuElement_Hover(e) {
                    @Override
                    public int getMinPosX() {
                        return HOVER_POSX;
                    }
                };
            }
        });

        y += (e.get(e.size() - 1).getHeight() + PADDING);


        for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
            for (int j = 0; j < NavalArmyManager.lArmySize.get(i); j++) {
                // Settlers are picked by the isSettler flag alone, so they are listed here and in
                // none of the line sections above. shouldDisplayUnitForCiv still gates them.
                if (NavalArmyManager.lArmy.get(i).get(j).isSettler && NavalArmyManager.shouldDisplayUnitForCiv(Game.player.iCivID, i, j)) {
                    unitsShown++;

                    e.add(new ButtonNavalUnit_Recruit(i, j, bX, y, menuWidth - bX * 2, true, true) {
                        @Override
                        public void actionElement() {
                            super.actionElement();
                            if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_RECRUIT_ARMY) {
                                Game.gameActiveProvince.resetLastActiveProvince();
                                Game.setActiveProvinceID(-1);
                                Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                                Game.mapModes.setActiveViewID(Game.mapModes.MODE_RECRUIT_ARMY);
                            } else if (Game.armyRecruit.unitID == NavalArmyManager.getArmyManagerUnitTypeID(getValue1()) && Game.armyRecruit.armyID == getValue2()) {
                                Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
                            } else {
                                Game.gameActiveProvince.resetLastActiveProvince();
                                Game.setActiveProvinceID(-1);
                                Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                            }
                        }
                    });

                    y += e.get(e.size() - 1).getHeight() + PADDING;
                }
            }
        }
        if (unitsShown == 0) {
            e.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, bX, y, menuWidth - bX * 2, CFG.BUTTON_HEIGHT2));
            y += e.get(e.size() - 1).getHeight() + CFG.PADDING;
        }

        unitsShown = 0;

        // The obsolete section appears only when SHOW_OBSOLETE_UNITS is on.
        if (GameValues.inGame.SHOW_OBSOLETE_UNITS) {
            // A blue title marks obsolete units as recruitable, and a plain title marks them as
            // display-only. The same flag gates the click handler of their buttons below.
            if (GameValues.army.CAN_RECRUIT_OBSOLETE_UNITS) {
                int s = CFG.BUTTON_WIDTH / 4;
                e.add(new Text_TitleBlue(Game.lang.get("Obsolete"), s, Images.boxTitleBORDERWIDTH, y, menuWidth - Images.boxTitleBORDERWIDTH * 2, h) {
                    @Override
                    public void drawLines(SpriteBatch batch, int posX, int posY, boolean hover, boolean hoverGlow) {

                    }

                    public void buildElementHover() {
                        List e = new ArrayList<>();
                        List el = new ArrayList<>();

                        el.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Obsolete"), CFG.FONT_BOLD));
                        el.add(new MenuElement_HoverElement_Type_ImageTitle(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                        e.add(new MenuElement_HoverElement(el));
                        el.clear();

                        menuElementHover = new MenuElement_Hover(e) {
                            @Override
                            public int getMinPosX() {
                                return HOVER_POSX;
                            }
                        };
                    }
                });
            } else {
                e.add(new Text_Title(Game.lang.get("Obsolete"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, y, menuWidth - Images.boxTitleBORDERWIDTH * 2, h) {
                    @Override
                    public void drawLines(SpriteBatch batch, int posX, int posY, boolean hover, boolean hoverGlow) {

                    }

                    public void buildElementHover() {
                        List e = new ArrayList<>();
                        List el = new ArrayList<>();

                        el.add(new MenuElement_HoverElement_Type_TextTitle(Game.lang.get("Obsolete"), CFG.FONT_BOLD));
                        el.add(new MenuElement_HoverElement_Type_ImageTitle(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
                        e.add(new MenuElement_HoverElement(el));
                        el.clear();

                        menuElementHover = new MenuElement_Hover(e) {
                            @Override
                            public int getMinPosX() {
                                return HOVER_POSX;
                            }
                        };
                    }
                });
            }

            y += (e.get(e.size() - 1).getHeight() + PADDING);


            for (int line = 0; line < 3; line++) {
                for (int i = 0; i < NavalArmyManager.iUnitsTypesSize; i++) {
                    for (int j = 0; j < NavalArmyManager.lArmySize.get(i); j++) {
                        if (NavalArmyManager.lUnitsTypes.get(i).Line == line && NavalArmyManager.isUnitResearchedForCiv(Game.player.iCivID, i, j) && !NavalArmyManager.isUnitBestForCiv(Game.player.iCivID, i, j)) {
                            unitsShown++;

                            e.add(new ButtonNavalUnit_Recruit(i, j, bX, y, menuWidth - bX * 2, true, true) {
                                @Override
                                public void actionElement() {
                                    super.actionElement();
                                    // When obsolete units cannot be recruited, a click runs only
                                    // the base button behaviour and changes no recruit state.
                                    if (GameValues.army.CAN_RECRUIT_OBSOLETE_UNITS) {
                                        if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_RECRUIT_ARMY) {
                                            Game.gameActiveProvince.resetLastActiveProvince();
                                            Game.setActiveProvinceID(-1);
                                            Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                            Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                            Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                                            Game.mapModes.setActiveViewID(Game.mapModes.MODE_RECRUIT_ARMY);
                                        } else if (Game.armyRecruit.unitID == NavalArmyManager.getArmyManagerUnitTypeID(getValue1()) && Game.armyRecruit.armyID == getValue2()) {
                                            Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
                                        } else {
                                            Game.gameActiveProvince.resetLastActiveProvince();
                                            Game.setActiveProvinceID(-1);
                                            Game.menuManager.setVisibleInGame_ProvinceInfo(false);
                                            Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()), getValue2(), InGame_RecruitNavy.getRecruitTargetKey());
                                            Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(), getValue2());
                                        }
                                    }
                                }
                            });

                            y += e.get(e.size() - 1).getHeight() + PADDING;
                        }
                    }
                }
            }


            if (unitsShown == 0) {
                e.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, bX, y, menuWidth - bX * 2, CFG.BUTTON_HEIGHT2));
                y += e.get(e.size() - 1).getHeight() + CFG.PADDING;
            }
        }

        return e;
    }

    /**
     * Leaves the recruit map mode, if active, before the new-army menu opens, so a pending unit
     * selection is not kept in that mode. Then the league navy bridge opens the menu.
     */
    public static void actionCreateNewArmy() {
        if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_RECRUIT_ARMY) {
            Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
        }
        LeagueNavyRecruitBridge.showNewArmyMenu();
    }

    /**
     * Hides the recruit-army menu and clears the generals assignment target (province -1, empty
     * army key) before rebuilding. The generals menu therefore opens without an army to assign to.
     * backButton ends false here, and the generals button in this menu sets it back to true after
     * calling this.
     */
    public static void actionGenerals() {
        Game.menuManager.setVisibleInGame_RecruitArmy(false);
        InGame_Generals.assignProvinceID = -1;
        InGame_Generals.assignArmyKey = "";
        Game.menuManager.rebuildInGame_Generals();
        Game.menuManager.setVisibleInGame_Generals(true);
        InGame_Generals.backButton = false;
    }

    /**
     * Toggles the armies list. A click while it is visible only closes it. Otherwise it is
     * rebuilt, shown, and the recruit-army menu is hidden.
     */
    public static void actionArmies() {
        if (Game.menuManager.getVisibleInGame_Armies()) {
            Game.menuManager.setVisibleInGame_Armies(false);
        } else {
            Game.menuManager.rebuildInGame_Armies(false, false);
            Game.menuManager.setVisibleInGame_Armies(true);
            Game.menuManager.setVisibleInGame_RecruitArmy(false);
        }
    }

    /**
     * Uses the Armies visibility flag for both the check and the display. The mercenaries list is
     * rebuilt into the same slot, and a click while that flag is set only closes it, whatever list
     * it holds.
     */
    public static void actionMercenaries() {
        if (Game.menuManager.getVisibleInGame_Armies()) {
            Game.menuManager.setVisibleInGame_Armies(false);
        } else {
            Game.menuManager.rebuildInGame_Mercenaries();
            Game.menuManager.setVisibleInGame_Armies(true);
            Game.menuManager.setVisibleInGame_RecruitArmy(false);
        }
    }

}
