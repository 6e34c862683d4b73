/*
 * Adds league vassal buttons to a civ menu's element list when the local player views another civ.
 * It adds an annex button if the viewed civ is the player's puppet. If the player has any vassals,
 * it adds select and sell buttons with the viewed civ as buyer.
 */
package aoc.kingdoms.lukasz.league.vassal;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;

import java.util.List;

public class LeagueVassalSaleButtons {
    public static void inject(List<MenuElement> elements, int width, int height) {
        try {
            int localCivID = Game.player.iCivID;
            int rightClickedCivID = InGame_Civ.iActiveCivID;
            // Civ IDs of 0 or below, a null list, or viewing one's own civ add nothing.
            if(elements == null || localCivID <= 0 || rightClickedCivID <= 0 || localCivID == rightClickedCivID) {
                return;
            }
            if(Game.getCiv(rightClickedCivID).getPuppetOfCivID() == localCivID) {
                elements.add(new LeagueVassalAnnexButton(localCivID, rightClickedCivID, width, height));
            }
            if(Game.getCiv(localCivID).diplomacy.iVassalsSize > 0) {
                elements.add(new LeagueVassalSelectButton(localCivID, width, height));
                elements.add(new LeagueVassalSellButton(localCivID, rightClickedCivID, width, height));
            }
        } catch(Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
