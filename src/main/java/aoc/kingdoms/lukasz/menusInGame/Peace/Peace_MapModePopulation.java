package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonIcon;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;

/**
 * Toggles map mode 2, the population view, on and off.
 */
class Peace_MapModePopulation extends ButtonIcon {
   final InGame_Peace peace;

   Peace_MapModePopulation(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height) {
      super(text, imageID, posX, posY, width, height);
      this.peace = peace;
   }

   public void actionElement() {
      // Clicking while already in mode 2 returns to mode 0 and shows armies again.
      if (this.peace.activeMapModeID == 2) {
         this.peace.activeMapModeID = 0;
         Renderer.drawArmyInProvince = true;
      } else {
         // Armies are hidden while this mode is shown. Population details are refreshed each time
         // the mode is entered.
         this.peace.activeMapModeID = 2;
         Renderer.drawArmyInProvince = false;
         ProvinceDrawDetails.updateDrawProvinceDetails_PeacePopulation();
      }

   }

   public void buildElementHover() {
      ArrayList elements = new ArrayList();
      ArrayList line = new ArrayList();
      line.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Population"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      line.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.population, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(line));
      line.clear();
      this.menuElementHover = new MenuElement_Hover(elements, true);
   }

   /**
    * Shares activeMapModeID with the other mode buttons, so selecting any other mode clears this
    * highlight.
    */
   public boolean isActive() {
      return this.peace.activeMapModeID == 2;
   }
}
