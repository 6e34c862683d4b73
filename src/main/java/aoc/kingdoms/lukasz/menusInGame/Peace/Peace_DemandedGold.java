/*
 * Stat button showing how much gold the player's treaty demands. It rebuilds its secondary text
 * only when the treaty's demandGold value differs from the one seen last, and otherwise returns
 * the cached main text.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Bonuses;

class Peace_DemandedGold extends ButtonStatsRectIMG_Bonuses {
   /**
    * Starts at 0, so while demandGold is still 0 the text passed to the constructor stays in
    * place.
    */
   public int lastValue = 0;

   Peace_DemandedGold(InGame_Peace peace, String text, String text2, int imageID, int posX, int posY, int width, int height, int iconSpace) {
      super(text, text2, imageID, posX, posY, width, height, iconSpace);
   }

   public String getTextToDraw() {
      // Refresh the gold text only when the demanded amount changes
      if (this.lastValue != Game.player.peaceTreaty.demandGold) {
         // Only a positive demand gets an explicit "+" sign; the number shown is
         // getGold_PerDemand, not the raw demandGold.
         this.setText2((Game.player.peaceTreaty.demandGold > 0 ? "+" : "") + CFG.getPrecision2(Game.player.peaceTreaty.getGold_PerDemand(), 100));
         this.lastValue = Game.player.peaceTreaty.demandGold;
      }

      return this.sText;
   }
}
