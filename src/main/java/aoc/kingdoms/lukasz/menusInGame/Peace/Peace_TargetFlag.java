/*
 * Peace menu flag button for a civilization, whose click does nothing.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.menu_element.button.ButtonFlag_Diplomacy;

class Peace_TargetFlag extends ButtonFlag_Diplomacy {
   Peace_TargetFlag(InGame_Peace peace, int civID, int posX, int posY, boolean clickable) {
      super(civID, posX, posY, clickable);
   }

   /**
    * Empty body, so clicking the flag triggers no action.
    */
   public void actionElement() {
   }
}
