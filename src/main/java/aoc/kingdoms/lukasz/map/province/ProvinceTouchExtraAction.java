package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_ArmyRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy_NewArmy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy_NewArmy_Battlefield;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * What a province click does besides selecting the province: placing a recruit order, choosing a
 * new army's station, selecting an army.
 */
public class ProvinceTouchExtraAction {

    /**
     * A left click on a province. Returns true when the click was used here, so the map does not
     * also select the province.
     */
    public static boolean actionUp(int iProvinceID) {
        if (iProvinceID < 0 || iProvinceID >= Game.getProvincesSize()) {
            return false;
        }
        if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_RECRUIT_ARMY) {
            actionUp_RecruitArmy(iProvinceID);
            return true;
        }
        if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_NEW_ARMY_CHOOSE_PROVINCE) {
            actionUp_NewArmyChooseProvince(iProvinceID);
            return true;
        }
        if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_REGROUP_ARMY) {
            actionUp_RegroupArmy(iProvinceID);
            return true;
        }
        if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_PEACE_VIEW) {
            PeaceTreaty.clickProvince_PeaceView(iProvinceID);
            return true;
        }
        return false;
    }

    /** Called after the map mode or the peace treaty changed: actionUp reads both at each click, so nothing is kept to update. */
    public static void updateExtraAction() {
    }

    /** Places the recruit order Game.armyRecruit in the province; recruit mode stays on. */
    public static void actionUp_RecruitArmy(int iProvinceID) {
        if (Game.armyRecruit == null) {
            return;
        }
        Province province = Game.getProvince(iProvinceID);
        if (province.getCivID() != Game.player.iCivID || province.isOccupied()) {
            Game.menuManager.addToast_Error(Game.lang.get("ChooseAProvince"), Images.provinces);
            return;
        }
        // Ships are raised only in a port.
        if (NavalArmyManager.isMappedNavalUnitType(Game.armyRecruit.unitID) && !NavalArmyManager.isCoastalOrSeaProvince(iProvinceID)) {
            Game.menuManager.addToast_Error(Game.lang.get("ChooseAProvince") + ": " + Game.lang.get("PortCity"), Images.provinces);
            return;
        }
        ArmyRecruit armyRecruit = new ArmyRecruit(iProvinceID, Game.armyRecruit.unitID, Game.armyRecruit.armyID, Game.armyRecruit.toArmyKey);
        if (SteamMultiManager.isHost()) {
            // Refused when gold or manpower do not cover it; the toast names what is missing.
            if (!Game.getCiv(Game.player.iCivID).recruitArmy(armyRecruit, false)) {
                int manpower = Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE;
                if (Game.getCiv(Game.player.iCivID).fManpower < manpower) {
                    Game.menuManager.addToastInsufficient(Game.lang.get("Manpower") + ": ", CFG.getPrecision2(Game.getCiv(Game.player.iCivID).fManpower, 1) + " / " + manpower, Game_Calendar.IMG_MANPOWER);
                } else {
                    Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ", "" + ArmyManager.getRecruitmentCost(Game.player.iCivID, iProvinceID, armyRecruit.unitID, armyRecruit.armyID), Images.gold);
                }
            }
        } else {
            M_ArmyRecruit.requestCommand(armyRecruit);
        }
    }

    /** The new army will be stationed in the province; choosing ends the choose mode. */
    public static void actionUp_NewArmyChooseProvince(int iProvinceID) {
        if (!Game.menuManager.inCreateNewArmy) {
            return;
        }
        InGame_RecruitNavy_NewArmy.iProvinceID = iProvinceID;
        Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
        InGame_RecruitNavy_NewArmy_Battlefield.rebuildMenuIfVisible();
    }

    /** The player's selected armies are ordered to move to the province; the mode ends. */
    public static void actionUp_RegroupArmy(int iProvinceID) {
        moveOwnArmies(iProvinceID);
        Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
    }

    /**
     * A right click with the player's armies selected (their panel open): those standing elsewhere
     * are ordered to the province. Returns false when there is none, so the click selects as before.
     */
    public static boolean actionRightUp_MoveArmy(int iProvinceID) {
        return Game.menuManager.getVisibleInGame_ProvinceArmy() && moveOwnArmies(iProvinceID);
    }

    private static boolean moveOwnArmies(int iProvinceID) {
        boolean ordered = false;
        for (int i = 0; i < Game.activeArmySize; i++) {
            if (Game.activeArmy.get(i).iCivID == Game.player.iCivID && Game.activeArmy.get(i).iProvinceID != iProvinceID) {
                Game.getCiv(Game.player.iCivID).moveArmy(Game.activeArmy.get(i).key, iProvinceID);
                ordered = true;
            }
        }
        if (ordered && Game.menuManager.getVisibleInGame_ProvinceArmy()) {
            Game.menuManager.rebuildInGame_ProvinceArmy();
        }
        return ordered;
    }

    /**
     * Selects the armies in the province, the player's own first, and opens the panel of the
     * first. With Shift held they are added to the armies already selected.
     */
    public static boolean actionUp_SelectArmy(int iProvinceID) {
        Province province = Game.getProvince(iProvinceID);
        if (province.getArmySize() <= 0) {
            return false;
        }
        boolean add = AA_KeyManager.SHIFT_HOLD && Game.activeArmySize > 0;
        if (!add) {
            Game.clearActiveArmy();
        }
        for (int own = 1; own >= 0; own--) {
            for (int i = 0; i < province.getArmySize(); i++) {
                if ((province.getArmy(i).civID == Game.player.iCivID) == (own == 1) && !isSelected(province.getArmy(i).key)) {
                    Game.addActiveArmy(new Game.HoveredArmy(iProvinceID, province.getArmy(i).key));
                }
            }
        }
        if (add) {
            Game.menuManager.rebuildInGame_ProvinceArmy();
        } else {
            actionUp_SetActiveArmy();
        }
        return true;
    }

    private static boolean isSelected(String key) {
        for (int i = 0; i < Game.activeArmySize; i++) {
            if (Game.activeArmy.get(i).key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** A single army was selected: the panel and its bar show it. */
    public static void actionUp_SetActiveArmy() {
        InGame_ProvinceArmy.iActiveID = 0;
        InGame_ProvinceArmy.sActiveKEY = Game.activeArmy.get(0).key;
        Game.menuManager.rebuildInGame_ProvinceArmy();
    }
}
