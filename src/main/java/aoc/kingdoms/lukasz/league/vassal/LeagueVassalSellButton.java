/*
 * Button that sells the seller's selected vassal to the viewed civ and rebuilds the civ menu only
 * when the sale call succeeds.
 */
package aoc.kingdoms.lukasz.league.vassal;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.menu_element.button.ButtonDiplomacy;
import aoc.kingdoms.lukasz.textures.Images;

public class LeagueVassalSellButton extends ButtonDiplomacy {
    private final int sellerCivID;
    private final int buyerCivID;

    public LeagueVassalSellButton(int sellerCivID, int buyerCivID, int width, int height) {
        // The buyer's name is read once at construction and fixed in the label.
        super("Vasali Sat -> " + Game.getCiv(buyerCivID).getCivName(), Images.vassal, 0, 0, width, height);
        this.sellerCivID = sellerCivID;
        this.buyerCivID = buyerCivID;
    }

    @Override
    public void actionElement() {
        // When there is no vassal, requestSellSelectedVassal has already shown an error toast and
        // returns false.
        if(LeagueVassalSale.requestSellSelectedVassal(sellerCivID, buyerCivID)) {
            Game.menuManager.rebuildInGame_Civ_SavePos();
        }
    }

    @Override
    public int getSFX() {
        return SoundsManager.SOUND_CLICK_TOP;
    }
}
