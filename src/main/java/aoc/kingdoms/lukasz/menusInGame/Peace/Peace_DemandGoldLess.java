/*
 * A stats button on the peace screen. A click calls demandGold_Cancel on the player's peace
 * treaty, the counterpart of Peace_DemandGoldMore.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRect_Active;

class Peace_DemandGoldLess extends ButtonStatsRect_Active {
   Peace_DemandGoldLess(InGame_Peace peace, String text, int posX, int posY, int width, int height, int fontID) {
      super(text, posX, posY, width, height, fontID);
   }

   public void actionElement() {
      Game.player.peaceTreaty.demandGold_Cancel();
   }
}
