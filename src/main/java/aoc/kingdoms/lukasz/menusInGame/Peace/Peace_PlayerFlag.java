package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.menu_element.button.ButtonFlag_Diplomacy;

/**
 * Flag button on the peace screen whose click handler is empty, so clicking it does nothing.
 */
class Peace_PlayerFlag extends ButtonFlag_Diplomacy {
   Peace_PlayerFlag(InGame_Peace peace, int civID, int posX, int posY, boolean clickable) {
      super(civID, posX, posY, clickable);
   }

   public void actionElement() {
   }
}
