/*
 * Stat button showing the total population of all provinces demanded in the treaty. The text is
 * recomputed and re-measured only when the number of demanded provinces differs from
 * peace.iNumOfProvinces_Pop, a counter kept on the shared InGame_Peace screen.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Bonuses;

class Peace_DemandedPopulation extends ButtonStatsRectIMG_Bonuses {
    final InGame_Peace peace;

    Peace_DemandedPopulation(final InGame_Peace peace, String text, String text2, int imageID, int posX, int posY, int width, int height,
            int iconSpace) {
        super(text, text2, imageID, posX, posY, width, height, iconSpace);
        this.peace = peace;
    }

    @Override
    public String getTextToDraw() {
        // The refresh is keyed on the province count, not on the population, so the text is
        // recomputed only when that count changes.
        if (Game.player.peaceTreaty.getAllDemandedProvincesSize() != peace.iNumOfProvinces_Pop) {
            sText2 = "" + CFG.getShortNumber(Game.player.peaceTreaty.getAllDemandedPopulation());
            // The shared glyphLayout measures the new text in the bonus font, so the parent can
            // lay out the width as iTextBonusW.
            Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID2), sText2);
            iTextBonusW = (int) Renderer.glyphLayout.width;
            // The counter is updated after the text, which records that the current count has been
            // drawn.
            peace.iNumOfProvinces_Pop = Game.player.peaceTreaty.getAllDemandedProvincesSize();
        }
        return super.getTextToDraw();
    }
}
