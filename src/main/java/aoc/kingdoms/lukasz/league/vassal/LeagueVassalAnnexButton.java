/*
 * Diplomacy-menu button that calls M_AnnexVassal.applyAnnexVassal for a fixed lord and vassal,
 * passing false. It rebuilds the civ menu at its saved position only when that call reports
 * success.
 */
package aoc.kingdoms.lukasz.league.vassal;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_AnnexVassal;
import aoc.kingdoms.lukasz.menu_element.button.ButtonDiplomacy;
import aoc.kingdoms.lukasz.textures.Images;

public class LeagueVassalAnnexButton extends ButtonDiplomacy {
    private final int lordCivID;
    private final int vassalCivID;

    public LeagueVassalAnnexButton(int lordCivID, int vassalCivID, int width, int height) {
        // The label text is fixed and the position is 0,0; the containing menu lays the button
        // out.
        super("Annex Vasal", Images.vassalBig, 0, 0, width, height);
        this.lordCivID = lordCivID;
        this.vassalCivID = vassalCivID;
    }

    @Override
    public void actionElement() {
        if(M_AnnexVassal.applyAnnexVassal(lordCivID, vassalCivID, false)) {
            Game.menuManager.rebuildInGame_Civ_SavePos();
        }
    }

    @Override
    public int getSFX() {
        // Plays the top click sound when pressed.
        return SoundsManager.SOUND_CLICK_TOP;
    }
}
