/*
 * Tracks which vassal a seller has chosen for sale through one static index, wrapping it into
 * range on each read. It passes the chosen vassal to M_SellVassal.
 */
package aoc.kingdoms.lukasz.league.vassal;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SellVassal;
import aoc.kingdoms.lukasz.textures.Images;

public class LeagueVassalSale {
    /**
     * Shared by all sellers; a read for a civ with fewer vassals wraps it, e.g. index 5 with 3
     * vassals selects entry 2.
     */
    private static int selectedIndex = 0;

    /**
     * Returns -1 when the civ has no vassals or any lookup throws.
     */
    public static int getSelectedVassalCivID(int sellerCivID) {
        try {
            int size = Game.getCiv(sellerCivID).diplomacy.iVassalsSize;
            if(size <= 0) {
                return -1;
            }
            if(selectedIndex < 0) {
                selectedIndex = 0;
            }
            selectedIndex = selectedIndex % size;
            return Game.getCiv(sellerCivID).diplomacy.lVassals.get(selectedIndex).c;
        } catch(Exception e) {
            CFG.exceptionStack(e);
            return -1;
        }
    }

    public static String getSelectedVassalName(int sellerCivID) {
        int vassalCivID = getSelectedVassalCivID(sellerCivID);
        // Any ID of 0 or below shows "-".
        return vassalCivID > 0 ? Game.getCiv(vassalCivID).getCivName() : "-";
    }

    public static void nextVassal(int sellerCivID) {
        try {
            int size = Game.getCiv(sellerCivID).diplomacy.iVassalsSize;
            if(size > 0) {
                // Cycles through the list, e.g. with 3 vassals index 2 goes back to 0.
                selectedIndex = (selectedIndex + 1) % size;
            }
        } catch(Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static boolean requestSellSelectedVassal(int sellerCivID, int buyerCivID) {
        int vassalCivID = getSelectedVassalCivID(sellerCivID);
        // Treats civ ID 0 the same as -1 and shows an error toast.
        if(vassalCivID <= 0) {
            Game.menuManager.addToast_Error("Vasal yok", Images.vassal);
            return false;
        }
        return M_SellVassal.applySellVassal(sellerCivID, buyerCivID, vassalCivID, false);
    }
}
