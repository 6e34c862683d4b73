/*
 * Builds the row of army action buttons and army chips shown above the province army panel, for
 * whatever army selection is currently active. The constructor reads the shared static selection
 * (Game.activeArmy, Game.activeArmySize, InGame_ProvinceArmy.iActiveID and key) and lays elements
 * out left to right, advancing a running x cursor by each element's width plus padding. It then
 * sizes the menu to the tallest element. The owner-only buttons appear only when the selected army
 * is found in its province and belongs to the player. Button actions change the shared selection
 * and ask Game.menuManager to rebuild this and related menus, so the bar is recreated rather than
 * patched. The position getters add InGame_ProvinceArmy's translation offsets, and draw hides the
 * panel once the selection stops being valid.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Merge;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Split;
import aoc.kingdoms.lukasz.league.navy.LeagueNavalTransportManager;
import aoc.kingdoms.lukasz.league.oil.LeagueOilAssets;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.ProvinceTouchExtraAction;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyID;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyIcon;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.menusInGame.InGame_Armies;
import aoc.kingdoms.lukasz.menusInGame.InGame_Disband;
import aoc.kingdoms.lukasz.menusInGame.InGame_Generals;
import aoc.kingdoms.lukasz.menusInGame.InGame_ReorganizeUnits;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_ProvinceArmyTopBar extends Menu {
    /**
     * Origin and minimum width handed to initMenu. The final width is the larger of mWidth and the
     * x where the laid-out row ends, so a long row can widen the bar but a short row never narrows
     * it below mWidth.
     */
    public static int mPosX = 0, mPosY = 0, mWidth = 0;
    /**
     * Guards every Game.activeArmy.get(iActiveID) in this class. It checks both the activeArmySize
     * counter and the real list size, because they are separate values. For example, with a list
     * of 3 entries and iActiveID 3, it returns false.
     */
    private static boolean hasValidActiveArmySelection() {
        return Game.activeArmy != null && Game.activeArmySize > 0 && InGame_ProvinceArmy.iActiveID >= 0 && InGame_ProvinceArmy.iActiveID < Game.activeArmy.size();
    }

    public InGame_ProvinceArmyTopBar() {
        List<MenuElement> elements = new ArrayList<>();

        // With no valid selection, it still builds an empty menu, PADDING tall, so the menu object
        // exists. No element code that indexes activeArmy is created.
        if (!hasValidActiveArmySelection()) {
            initMenu(null,
                    mPosX,mPosY,
                    mWidth,
                    CFG.PADDING, elements,
                    false);

            drawScrollPositionAlways = false;
            return;
        }

        // nextX is the layout cursor. Each element is placed at nextX, then nextX += its width +
        // PADDING. For example, with PADDING 5 the cursor starts at 10, and a 40-wide button moves
        // it to 55.
        int nextX = CFG.PADDING*2, Y = CFG.PADDING*2;
        int widthArmy = CFG.PADDING * 2 * 2 + ImageManager.getImage(Images.generalFrame).getWidth();
        // Province of the currently active army. It is used to look that army up again in the
        // province's own army list.
        int provinceID = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID;
        // Index of the active army inside its province's army list. A negative value means the
        // army is not there, and that suppresses all owner-only buttons below.
        int landArmyKeyID = Game.getProvince(provinceID).getArmyKeyID(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key);

        // ButtonArmyIcon.maxWidth is a static shared by every icon button, and this line only ever
        // raises it. Here it is raised so the oil bar image fits inside the common button width.
        if (ImageManager.getImage(LeagueOilAssets.getOilBarImage()).getWidth() > ButtonArmyIcon.maxWidth) {
            ButtonArmyIcon.maxWidth = ImageManager.getImage(LeagueOilAssets.getOilBarImage()).getWidth();
        }

        // Attaches the selected land army to a naval transport, or detaches it again
        elements.add(new ButtonArmyIcon(LeagueOilAssets.getOilBarImage(),
                nextX, Y) {
            @Override
            public int getImageID() {
                return LeagueOilAssets.getOilBarImage();
            }

            @Override
            public void actionElement() {
                // The province is read again at click time rather than captured from the
                // constructor, because the selection may have changed since the bar was built.
                int provinceID = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID;
                String transportArmyID = null;

                if (LeagueNavalTransportManager.isTransportMerged(provinceID, InGame_ProvinceArmy.key)) {
                    transportArmyID = M_Army_Merge.requestCommand(provinceID, List.of(InGame_ProvinceArmy.key));
                } else {
                    // Looks up a transport pair for the player's civ in this province. Its two
                    // keys, pair[0] and pair[1], become the merge list. A null result means there
                    // is nothing to send, and the click does nothing.
                    String pair[] = LeagueNavalTransportManager.findSelectedTransportPair(provinceID, Game.player.iCivID);

                    if (pair != null) {
                        transportArmyID = M_Army_Merge.requestCommand(provinceID, List.of(pair[0], pair[1]));
                    }
                }

                // Only a non-null army id changes the selection. The returned army becomes the
                // sole selection at index 0 and the panel is rebuilt. On null, the selection is
                // left untouched.
                if (transportArmyID != null) {
                    Game.setActiveArmy(provinceID, transportArmyID);
                    InGame_ProvinceArmy.iActiveID = 0;
                    InGame_ProvinceArmy.sActiveKEY = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key;
                    Game.menuManager.rebuildInGame_ProvinceArmy();
                }
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                List elements = new ArrayList<>();
                int provinceID = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID;
                // Uses the same test as actionElement and getClickable, so the title and
                // description shown always match what a click would do.
                boolean transportMerged = LeagueNavalTransportManager.isTransportMerged(provinceID, InGame_ProvinceArmy.key);

                elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                        transportMerged ? "Gemiden İndir" : "Gemiye Bindir",
                        CFG.FONT_BOLD, Colors.HOVER_GOLD)
                );

                elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                        LeagueOilAssets.getOilBarImage(),
                        CFG.PADDING, 0)
                );

                // Each hover row is built from the scratch list. The list is then cleared so the
                // next row starts empty and does not repeat the title items.
                menuElementHovers.add(new MenuElement_HoverElement(elements));
                elements.clear();

                elements.add(new MenuElement_HoverElement_Type_Text_Desc(
                        transportMerged ? "Bagli kara ordusunu tekrar ayir." : "Secili kara ordusunu gemi ordusuna bagla.",
                        CFG.FONT_REGULAR_SMALL)
                );

                menuElementHovers.add(new MenuElement_HoverElement(elements));
                elements.clear();
                menuElementHover = new MenuElement_Hover(menuElementHovers, true);
            }

            @Override
            public boolean getClickable() {
                // Clickability mirrors the two branches of actionElement. The button is enabled
                // when the selected key is already merged, or when a transport pair for the player
                // exists in the province.
                int provinceID = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID;

                if (LeagueNavalTransportManager.isTransportMerged(provinceID, InGame_ProvinceArmy.key)) {
                    return true;
                }

                return LeagueNavalTransportManager.findSelectedTransportPair(provinceID, Game.player.iCivID) != null;
            }
        });

        // Moves the cursor past the button just added. The same step follows every element so that
        // none of them overlap.
        nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;

        // The centering button is added for any selection, owned or not, right after the transport
        // button.
        elements.add(new ButtonArmyIcon(Images.center, nextX, Y) {
            @Override
            public int getImageID() {
                return Images.center;
            }

            @Override
            public void actionElement() {
                // Delegates to InGame_ProvinceArmy.centerToArmy. This button does not touch the
                // selection.
                InGame_ProvinceArmy.centerToArmy();
            }

            @Override
            public void buildElementHover() {
                List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                List elements = new ArrayList<>();

                elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                        Game.lang.get("CenterToProvince"),
                        CFG.FONT_BOLD, Colors.HOVER_GOLD)
                );

                elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                        Images.center, CFG.PADDING, 0)
                );

                menuElementHovers.add(new MenuElement_HoverElement(elements));
                elements.clear();
                menuElementHover = new MenuElement_Hover(menuElementHovers, true);
            }
        });

        nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;

        // Owner-only group: the pin, regroup, cancel movement, reorganize, split, merge and
        // disband buttons are added only when the active army was found in its province and its
        // civID equals the player's civ. Foreign armies get just the transport and center buttons
        // plus the chips.
        if (landArmyKeyID >= 0) {
            if (Game.getProvince(provinceID).getArmy(landArmyKeyID).civID == Game.player.iCivID) {
                // The pin button starts with its checkbox set from the player's current pin state
                // for InGame_ProvinceArmy.key.
                elements.add(new ButtonArmyIcon(Images.pin,
                        nextX, Y, Game.player.isPinned(InGame_ProvinceArmy.key)) {
                    @Override
                    public int getImageID() {
                        return Images.pin;
                    }

                    @Override
                    public void actionElement() {
                        // Flips the local checkbox first, so the icon shows the new state at once,
                        // then toggles the pin in the player's data and rebuilds the right-hand
                        // menu.
                        checkbox = !checkbox;
                        Game.player.actionPinArmy(InGame_ProvinceArmy.key);
                        Game.menuManager.rebuildInGame_Right();
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                        List elements = new ArrayList<>();

                        elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                                Game.lang.get("Pin"),
                                CFG.FONT_BOLD, Colors.HOVER_GOLD)
                        );

                        elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                                Images.pin, CFG.PADDING, 0)
                        );

                        menuElementHovers.add(new MenuElement_HoverElement(elements));
                        elements.clear();
                        menuElementHover = new MenuElement_Hover(menuElementHovers, true);
                    }

                    @Override
                    protected void drawText(SpriteBatch batch, int posX, int posY, boolean selected) {
                        // An unpinned button is drawn faded: alpha 0.75 while hovered, 0.25
                        // otherwise. A pinned button keeps the batch color untouched.
                        if (!checkbox) {
                            if (getIsHovered()) {
                                batch.setColor(new Color(1, 1, 1, 0.75f));
                            } else {
                                batch.setColor(new Color(1, 1, 1, 0.25f));
                            }
                        }

                        super.drawText(batch, posX, posY, selected);
                        // Resets the batch tint to white so whatever is drawn afterwards is not
                        // faded as well.
                        batch.setColor(Color.WHITE);
                    }
                });

                nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;

                elements.add(new ButtonArmyIcon(Images.frontLine,
                        nextX, Y) {
                    @Override
                    public int getImageID() {
                        return Images.frontLine;
                    }

                    @Override
                    public void actionElement() {
                        // Switches the game into regroup mode. The provinces to move the armies to
                        // are then chosen on the map, as the hover text describes.
                        Game.setRegroupArmyMode();
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                        List elements = new ArrayList<>();

                        elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                                Game.lang.get("MoveTheArmies"),
                                CFG.FONT_BOLD, Colors.HOVER_GOLD)
                        );

                        elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                                Images.frontLine, CFG.PADDING, 0));

                        menuElementHovers.add(new MenuElement_HoverElement(elements));
                        elements.clear();

                        elements.add(new MenuElement_HoverElement_Type_Text_Desc(
                                        Game.lang.get("SelectProvincesToWhichYouWantToMoveArmies"),
                                        CFG.FONT_REGULAR_SMALL)
                        );

                        menuElementHovers.add(new MenuElement_HoverElement(elements));
                        elements.clear();

                        // With one army or none selected, a separator and a red warning are
                        // appended. They explain why the button is disabled.
                        if (Game.activeArmySize <= 1) {
                            elements.add(new MenuElement_HoverElement_Type_Line());
                            menuElementHovers.add(new MenuElement_HoverElement(elements));
                            elements.clear();

                            elements.add(new MenuElement_HoverElement_Type_Text_Desc(
                                    Game.lang.get("SelectMoreThanOneArmy"),
                                    CFG.FONT_BOLD_SMALL, Colors.COLOR_TEXT_MODIFIER_NEGATIVE)
                            );

                            menuElementHovers.add(new MenuElement_HoverElement(elements));
                            elements.clear();
                        }

                        menuElementHover = new MenuElement_Hover(menuElementHovers);
                    }

                    // Overrides the base clickability: enabled only when more than one army is
                    // selected. This matches the warning shown in the hover.
                    public boolean getClickable() {
                        return Game.activeArmySize > 1;
                    }
                });

                nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;

                elements.add(new ButtonArmyIcon(Images.movementCancel,
                        nextX, Y) {
                    @Override
                    public int getImageID() {
                        return Images.movementCancel;
                    }

                    @Override
                    public void actionElement() {
                        // Cancels movement for every army in the selection, not just the active
                        // one. Each cancel goes through the civ that owns that army.
                        for (int j = Game.activeArmySize - 1; j >= 0; j--) {
                            Game.getCiv(Game.activeArmy.get(j).iCivID).cancelMove(Game.activeArmy.get(j).key);
                        }

                        // The panel is rebuilt only if it is visible, so the displayed armies
                        // reflect their cleared movement.
                        if (Game.menuManager.getVisibleInGame_ProvinceArmy()) {
                            Game.menuManager.rebuildInGame_ProvinceArmy(true, true);
                        }
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                        List elements = new ArrayList<>();

                        elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                                Game.lang.get("StopMovementOfTheArmy"),
                                CFG.FONT_BOLD, Colors.HOVER_GOLD)
                        );

                        elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                                Images.movementCancel, CFG.PADDING, 0)
                        );

                        menuElementHovers.add(new MenuElement_HoverElement(elements));
                        elements.clear();
                        menuElementHover = new MenuElement_Hover(menuElementHovers, true);
                    }
                });

                nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;

                elements.add(new ButtonArmyIcon(Images.reorganizeArmy,
                        nextX, Y) {
                    @Override
                    public int getImageID() {
                        return Game_Calendar.IMG_MANPOWER_REORGANIZE;
                    }

                    @Override
                    public void actionElement() {
                        // The army is resolved again at click time from InGame_ProvinceArmy.key in
                        // the active army's province. It may have been merged, split or moved
                        // since the bar was built.
                        int armyKeyID = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmyKeyID(InGame_ProvinceArmy.key);

                        // If the army is not found, an error toast is shown. If it is found but
                        // owned by another civ, the click silently does nothing.
                        if (armyKeyID >= 0) {
                            if (Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(armyKeyID).civID == Game.player.iCivID) {
                                // Opens the reorganize menu for this army, and closes the disband
                                // menu if it is open, so both unit editors are never shown
                                // together.
                                InGame_ReorganizeUnits.setArmyLeft(Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(armyKeyID));
                                Game.menuManager.rebuildInGame_ReorganizeUnits();

                                if (Game.menuManager.getVisibleInGame_DisbandArmy()) {
                                    Game.menuManager.setVisibleInGame_DisbandUnits(false);
                                }
                            }
                        } else {
                            Game.menuManager.addToast_Error(Game.lang.get("ArmyNotFound"));
                        }
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                        List elements = new ArrayList<>();

                        elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                                Game.lang.get("ReorganizeUnits"),
                                CFG.FONT_BOLD, Colors.HOVER_GOLD)
                        );

                        elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                                Game_Calendar.IMG_MANPOWER_REORGANIZE, CFG.PADDING, 0));

                        menuElementHovers.add(new MenuElement_HoverElement(elements));
                        elements.clear();
                        menuElementHover = new MenuElement_Hover(menuElementHovers, true);
                    }
                });

                // Reorganize is enabled only when the army has more than one regiment. For
                // example, an army with 1 regiment gets a disabled button.
                elements.get(elements.size() - 1).setClickable(Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(landArmyKeyID).iArmyRegimentSize > 1);

                nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;

                elements.add(new ButtonArmyIcon(Images.splitArmy,
                        nextX, Y) {
                    @Override
                    public int getImageID() {
                        return Game_Calendar.IMG_MANPOWER_SPLIT;
                    }

                    @Override
                    public void actionElement() {
                        int armyKeyID = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmyKeyID(InGame_ProvinceArmy.key);

                        if (armyKeyID >= 0) {
                            if (Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(armyKeyID).civID == Game.player.iCivID) {
                                // Sends the split request for the army at this province index,
                                // then rebuilds the province army panel to show the result.
                                M_Army_Split.requestCommand(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID, armyKeyID);
                                Game.menuManager.rebuildInGame_ProvinceArmy();

                                // The armies list is refreshed only if it is already open. Its
                                // lTime is reset to 0 alongside the rebuild.
                                if (Game.menuManager.getVisibleInGame_Armies()) {
                                    Game.menuManager.rebuildInGame_Armies(false, false);
                                    Game.menuManager.setVisibleInGame_Armies(true);
                                    InGame_Armies.lTime = 0;
                                }

                                // The reorganize and disband menus were opened for one specific
                                // army through setArmyLeft, so both are closed once that army has
                                // been split.
                                if (Game.menuManager.getVisibleInGame_ReorganizeUnits()) {
                                    Game.menuManager.setVisibleInGame_ReorganizeUnits(false);
                                }

                                if (Game.menuManager.getVisibleInGame_DisbandArmy()) {
                                    Game.menuManager.setVisibleInGame_DisbandUnits(false);
                                }
                            }
                        } else {
                            Game.menuManager.addToast_Error(Game.lang.get("ArmyNotFound"));
                        }
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                        List elements = new ArrayList<>();

                        elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                                Game.lang.get("SplitInHalf"),
                                CFG.FONT_BOLD, Colors.HOVER_GOLD)
                        );

                        elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                                Game_Calendar.IMG_MANPOWER_SPLIT, CFG.PADDING, 0)
                        );

                        menuElementHovers.add(new MenuElement_HoverElement(elements));
                        elements.clear();
                        menuElementHover = new MenuElement_Hover(menuElementHovers, true);
                    }
                });

                // Split needs more than one regiment, and the army must not be merged into a
                // transport. For example, 4 regiments that are not merged give an enabled button;
                // 4 regiments that are merged give a disabled one.
                int selectedLandArmySize = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(landArmyKeyID).iArmyRegimentSize;
                elements.get(elements.size() - 1).setClickable(selectedLandArmySize > 1
                        && !LeagueNavalTransportManager.isTransportMerged(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID, InGame_ProvinceArmy.key));

                nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;

                elements.add(new ButtonArmyIcon(Images.mergeArmy,
                        nextX, Y) {
                    @Override
                    public int getImageID() {
                        return Game_Calendar.IMG_MANPOWER_MERGE;
                    }

                    @Override
                    public void actionElement() {
                        if (Game.activeArmySize > 1) {
                            // Collects the keys of every selected army that stands in the active
                            // army's province and belongs to the player. For example, a selection
                            // of two player armies in one province and a third elsewhere yields
                            // only the two keys.
                            List<String> keyArmy = new ArrayList<>();

                            for (int i = 0; i < Game.activeArmySize; i++) {
                                if (Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID == Game.activeArmy.get(i).iProvinceID
                                        && Game.player.iCivID == Game.activeArmy.get(i).iCivID) {
                                    keyArmy.add(Game.activeArmy.get(i).key);
                                }
                            }

                            // A non-null key makes the merged army the sole selection. On null,
                            // the selection is cleared and the panel hidden, so nothing keeps
                            // pointing at the old armies.
                            String mergedKey = M_Army_Merge.requestCommand(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID, keyArmy);

                            if (mergedKey != null) {
                                Game.setActiveArmy(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID, mergedKey);
                                InGame_ProvinceArmy.iActiveID = 0;
                                InGame_ProvinceArmy.sActiveKEY = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key;
                                Game.menuManager.rebuildInGame_ProvinceArmy();
                            } else {
                                Game.clearActiveArmy();
                                Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                            }

                            // Open generals and armies lists are rebuilt with their lTime reset,
                            // and the reorganize and disband menus are closed, because the armies
                            // they showed no longer exist in the same form.
                            if (Game.menuManager.getVisibleInGame_Generals()) {
                                Game.menuManager.rebuildInGame_Generals();
                                Game.menuManager.setVisibleInGame_Generals(true);
                                InGame_Generals.lTime = 0;
                            }

                            if (Game.menuManager.getVisibleInGame_Armies()) {
                                Game.menuManager.rebuildInGame_Armies(false, false);
                                Game.menuManager.setVisibleInGame_Armies(true);
                                InGame_Armies.lTime = 0;
                            }

                            if (Game.menuManager.getVisibleInGame_ReorganizeUnits()) {
                                Game.menuManager.setVisibleInGame_ReorganizeUnits(false);
                            }

                            if (Game.menuManager.getVisibleInGame_DisbandArmy()) {
                                Game.menuManager.setVisibleInGame_DisbandUnits(false);
                            }
                        }
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                        List elements = new ArrayList<>();

                        elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                                Game.lang.get("MergeUnits"),
                                CFG.FONT_BOLD, Colors.HOVER_GOLD)
                        );

                        elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                                Game_Calendar.IMG_MANPOWER_MERGE, CFG.PADDING, 0)
                        );

                        menuElementHovers.add(new MenuElement_HoverElement(elements));
                        elements.clear();
                        menuElementHover = new MenuElement_Hover(menuElementHovers, true);
                    }

                    @Override
                    public boolean getClickable() {
                        // Merge requires the base clickability, more than one selected army, no
                        // selected transport army in the province and no transport pair for the
                        // player. A selection involving a transport is therefore handled only by
                        // the transport button.
                        return super.getClickable()
                                && Game.activeArmySize > 1
                                && !LeagueNavalTransportManager.hasSelectedTransportArmy(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID)
                                && LeagueNavalTransportManager.findSelectedTransportPair(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID, Game.player.iCivID) == null;
                    }
                });

                nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;

                elements.add(new ButtonArmyIcon(Images.disbandArmy,
                        nextX, Y) {
                    @Override
                    public int getImageID() {
                        return Game_Calendar.IMG_MANPOWER_DISBAND;
                    }

                    @Override
                    public void actionElement() {
                        // Resolved again at click time like reorganize. A missing army gives an
                        // error toast, and an army owned by another civ is ignored.
                        int armyKeyID = Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmyKeyID(InGame_ProvinceArmy.key);

                        if (armyKeyID >= 0) {
                            if (Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(armyKeyID).civID == Game.player.iCivID) {
                                // Opens the disband menu for this army and closes the reorganize
                                // menu, so only one unit editor is open at a time.
                                InGame_Disband.setArmyLeft(Game.getProvince(Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).iProvinceID).getArmy(armyKeyID));
                                Game.menuManager.rebuildInGame_DisbandUnits();

                                if (Game.menuManager.getVisibleInGame_ReorganizeUnits()) {
                                    Game.menuManager.setVisibleInGame_ReorganizeUnits(false);
                                }
                            }
                        } else {
                            Game.menuManager.addToast_Error(Game.lang.get("ArmyNotFound"));
                        }
                    }

                    @Override
                    public void buildElementHover() {
                        List<MenuElement_HoverElement> menuElementHovers = new ArrayList<>();
                        List elements = new ArrayList<>();

                        elements.add(new MenuElement_HoverElement_Type_TextTitle_BG(
                                Game.lang.get("DisbandUnits"),
                                CFG.FONT_BOLD, Colors.HOVER_GOLD)
                        );

                        elements.add(new MenuElement_HoverElement_Type_ImageTitle_BG(
                                Game_Calendar.IMG_MANPOWER_DISBAND, CFG.PADDING, 0)
                        );

                        menuElementHovers.add(new MenuElement_HoverElement(elements));
                        elements.clear();
                        menuElementHover = new MenuElement_Hover(menuElementHovers, true);
                    }
                });

                nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;
            }

            // Adds one chip per selected army, in selection order. The loop index i is passed in,
            // so getCurrent() equals the army's index in Game.activeArmy. An army no longer found
            // in its province gets no chip, but the remaining chips keep their true indexes.
            for (int i = 0; i < Game.activeArmySize; i++) {
                int armyKeyIDTmp = Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmyKeyID(Game.activeArmy.get(i).key);

                if (armyKeyIDTmp >= 0) {
                    int civIDTmp = Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmy(armyKeyIDTmp).civID;
                    String sizeTmp = "";

                    // Under fog of war with HIDE_ARMIES, the size of armies that are neither the
                    // player's nor allied nor spied on is replaced by the fog placeholder text.
                    if (Game.FOG_OF_WAR && GameValues.fog.HIDE_ARMIES
                            && civIDTmp != Game.player.iCivID && !DiplomacyManager.isAlly(civIDTmp, Game.player.iCivID) && !DiplomacyManager.hasEspionage(Game.player.iCivID, civIDTmp)) {
                        sizeTmp = GameValues.fog.TEXT_UNKNOWN_ARMIES;
                    } else {
                        // Visible armies show their iArmy total, formatted through
                        // CFG.getNumberWithSpaces.
                        sizeTmp = CFG.getNumberWithSpaces(Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmy(armyKeyIDTmp).iArmy+"");
                    }

                    elements.add(new ButtonArmyID(
                                    Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmy(armyKeyIDTmp).civID,
                                    Game.getProvince(Game.activeArmy.get(i).iProvinceID).getArmy(armyKeyIDTmp).provinceID,
                                    sizeTmp,
                                    nextX, Y, i) {
                                @Override
                                public void actionElement() {
                                    // Clicking the chip that is already active narrows a
                                    // multi-army selection down to just this army, which then sits
                                    // at index 0, and rebuilds the panel.
                                    if (InGame_ProvinceArmy.iActiveID == getCurrent()) {
                                        if (Game.activeArmySize > 1) {
                                            Game.HoveredArmy ha = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID);
                                            Game.clearActiveArmy();
                                            Game.addActiveArmy(ha);
                                            InGame_ProvinceArmy.iActiveID = 0;
                                            InGame_ProvinceArmy.sActiveKEY = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key;
                                            Game.menuManager.rebuildInGame_ProvinceArmy();
                                        } else {
                                            // With a single army selected, the chip's army is
                                            // looked up by key in the chip's province. If it has
                                            // left that province, every province is scanned for
                                            // the key under this civ, and the chip's iProvinceID
                                            // is updated to the first match.
                                            int armyKeyIDTmp = Game.getProvince(iProvinceID).getArmyKeyID(InGame_ProvinceArmy.key);

                                            if (armyKeyIDTmp < 0) {
                                                for (int p = 0; p < Game.getProvincesSize(); p++) {
                                                    armyKeyIDTmp = Game.getProvince(p).getArmyKeyID(InGame_ProvinceArmy.key, iCivID);

                                                    if (armyKeyIDTmp >= 0) {
                                                        iProvinceID = p;
                                                        break;
                                                    }
                                                }
                                            }

                                            if (armyKeyIDTmp >= 0) {
                                                // If the lone selected army is this same army, the
                                                // map is centered on it. Otherwise, the selection is
                                                // replaced by a fresh entry built from the army's
                                                // current province data, and the normal
                                                // set-active-army touch handling runs.
                                                if (Game.activeArmySize == 1 && Game.activeArmy.get(0).key.equals(Game.getProvince(iProvinceID).getArmy(armyKeyIDTmp).key)) {
                                                    Game.mapCoords.centerToProvinceID(iProvinceID);
                                                } else {
                                                    Game.clearActiveArmy();
                                                    Game.HoveredArmy mover = new Game.HoveredArmy();
                                                    mover.key = Game.getProvince(iProvinceID).getArmy(armyKeyIDTmp).key;
                                                    mover.iCivID = Game.getProvince(iProvinceID).getArmy(armyKeyIDTmp).civID;
                                                    mover.iProvinceID = iProvinceID;
                                                    mover.iArmyID = armyKeyIDTmp;
                                                    Game.addActiveArmy(mover);
                                                    ProvinceTouchExtraAction.actionUp_SetActiveArmy();
                                                }
                                            }
                                        }
                                    } else {
                                        // Clicking a different chip only moves the active index to
                                        // that chip and rebuilds the panel. The selection itself
                                        // stays the same.
                                        InGame_ProvinceArmy.iActiveID = getCurrent();
                                        InGame_ProvinceArmy.sActiveKEY = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key;
                                        Game.menuManager.rebuildInGame_ProvinceArmy();
                                    }
                                }

                                @Override
                                public void actionElementPPM() {
                                    // Removes this chip's army from the selection while keeping
                                    // iActiveID on the same army where possible. Removing the
                                    // active army resets the index to 0. Removing one before it
                                    // shifts the index down by one; for example, active 2 with
                                    // chip 0 removed becomes active 1. Removing one after it
                                    // leaves the index unchanged.
                                    if (InGame_ProvinceArmy.iActiveID == getCurrent()) {
                                        InGame_ProvinceArmy.iActiveID = 0;
                                        InGame_ProvinceArmy.sActiveKEY = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key;
                                    } else if (getCurrent() < InGame_ProvinceArmy.iActiveID) {
                                        InGame_ProvinceArmy.iActiveID = Math.max(0, InGame_ProvinceArmy.iActiveID - 1);
                                        InGame_ProvinceArmy.sActiveKEY = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key;
                                    }

                                    // The removal happens only after the index has been adjusted.
                                    // sActiveKEY is then read again against the shortened list.
                                    Game.removeActiveArmy(getCurrent());

                                    // An empty selection hides the panel instead of rebuilding it,
                                    // since there is no army left to index.
                                    if (Game.activeArmySize > 0) {
                                        InGame_ProvinceArmy.sActiveKEY = Game.activeArmy.get(InGame_ProvinceArmy.iActiveID).key;
                                        Game.menuManager.rebuildInGame_ProvinceArmy();
                                    } else {
                                        Game.menuManager.setVisibleInGame_ProvinceArmy(false);
                                    }
                                }
                            }
                    );

                    nextX += elements.get(elements.size() - 1).getWidth() + CFG.PADDING;
                }
            }
        }

        int heightTMP = 0;
        // Height is the lowest bottom edge among all elements plus PADDING. For example, an
        // element at posY 10 with height 40 and PADDING 5 gives 55.
        for (int i = 0, size = elements.size(); i < size; i++) {
            if (heightTMP < elements.get(i).getPosY() + elements.get(i).getHeight() + CFG.PADDING) {
                heightTMP = elements.get(i).getPosY() + elements.get(i).getHeight() + CFG.PADDING;
            }
        }

        // Keeps a minimum height of PADDING, for the case where no element was added.
        heightTMP = Math.max(CFG.PADDING, heightTMP);

        initMenu(null,
                mPosX,mPosY,
                Math.max(mWidth, nextX),
                heightTMP, elements,
                false);

        drawScrollPositionAlways = false;
    }

    @Override
    public void onHovered() {
        super.onHovered();
        // Hovering the bar brings the province army menus to the front through the menu manager's
        // ordering call.
        Game.menuManager.setOrderOfMenu_InGameProvinceArmy();
    }

    @Override
    public int getMenuPosY() {
        // The menu position follows InGame_ProvinceArmy's translation, so the bar moves together
        // with the panel.
        return super.getMenuPosY() + InGame_ProvinceArmy.nTranslateY;
    }

    @Override
    public int getPosY() {
        // Unlike getMenuPosY, the element position also adds chooseProvinceExtraY on top of the
        // translation.
        return super.getPosY() + InGame_ProvinceArmy.nTranslateY + InGame_ProvinceArmy.chooseProvinceExtraY;
    }

    @Override
    public int getPosX() {
        return super.getPosX() + InGame_ProvinceArmy.nTranslateX;
    }

    @Override
    public int getMenuPosX() {
        return super.getMenuPosX() + InGame_ProvinceArmy.nTranslateX;
    }

    @Override
    public void draw(SpriteBatch spriteBatch, int translateX, int translateY, boolean isActive, Status status) {
        // The selection is shared static state that other code can change between rebuilds. It is
        // therefore checked again on every frame, and the panel is hidden instead of drawing
        // elements that would index a stale selection.
        if (!hasValidActiveArmySelection()) {
            Game.menuManager.setVisibleInGame_ProvinceArmy(false);
            return;
        }

        super.draw(spriteBatch, translateX, translateY, isActive, status);
    }
}
