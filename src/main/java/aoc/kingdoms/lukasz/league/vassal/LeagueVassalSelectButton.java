/*
 * Button whose label shows the currently chosen vassal. Clicking advances the shared selection and
 * rebuilds the civ menu, which creates the button again with the new name.
 */
package aoc.kingdoms.lukasz.league.vassal;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.menu_element.button.ButtonDiplomacy;
import aoc.kingdoms.lukasz.textures.Images;

public class LeagueVassalSelectButton extends ButtonDiplomacy {
    private final int sellerCivID;

    public LeagueVassalSelectButton(int sellerCivID, int width, int height) {
        // The name is read once here, so only a rebuild updates the label.
        super("Satilacak Vasal: " + LeagueVassalSale.getSelectedVassalName(sellerCivID),
                Images.vassal, 0, 0, width, height);
        this.sellerCivID = sellerCivID;
    }

    @Override
    public void actionElement() {
        LeagueVassalSale.nextVassal(sellerCivID);
        Game.menuManager.rebuildInGame_Civ_SavePos();
    }

    @Override
    public int getSFX() {
        return SoundsManager.SOUND_CLICK_TOP;
    }
}
