/*
 * A peace-screen button whose click empties the player's treaty of provinces and then shows a gold
 * "Done" toast with the provinces icon. Its hover is a single row holding a gold title and that
 * same icon.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonCurrentSituation;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * Reset button: clears all provinces from the player's treaty.
 */
class Peace_ResetProvinces extends ButtonCurrentSituation {
   Peace_ResetProvinces(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, int iconSpace, boolean clickable) {
      super(text, imageID, posX, posY, width, height, iconSpace, clickable);
   }

   public void actionElement() {
      // This reads the treaty through Game.player, so Game.player and its peaceTreaty must already
      // exist when the button is clicked.
      Game.player.peaceTreaty.resetProvinces();
      // The toast is shown after every call; resetProvinces returns nothing to check.
      Game.menuManager.addToastGold(Game.lang.get("Done"), Images.provinces);
   }

   public void buildElementHover() {
      List elements = new ArrayList();
      List row = new ArrayList();
      // The title joins two translated strings into the form "Reset: Provinces".
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Reset") + ": " + Game.lang.get("Provinces"), Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.provinces, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // This uses the same two-argument MenuElement_Hover form as the suggest and map-mode
      // buttons.
      this.menuElementHover = new MenuElement_Hover(elements, true);
   }
}
