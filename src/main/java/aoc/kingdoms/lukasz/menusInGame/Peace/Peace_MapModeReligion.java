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
 * Toggles map mode 5, the religion view, on and off.
 */
class Peace_MapModeReligion extends ButtonIcon {
   final InGame_Peace peace;

   Peace_MapModeReligion(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height) {
      super(text, imageID, posX, posY, width, height);
      this.peace = peace;
   }

   public void actionElement() {
      // A second click returns to mode 0 and brings army drawing back, the same as the other mode
      // toggles.
      if (this.peace.activeMapModeID == 5) {
         this.peace.activeMapModeID = 0;
         Renderer.drawArmyInProvince = true;
      } else {
         // Armies are hidden while this mode is shown. Religion details are refreshed whenever the
         // mode is entered.
         this.peace.activeMapModeID = 5;
         Renderer.drawArmyInProvince = false;
         ProvinceDrawDetails.updateDrawProvinceDetails_PeaceReligion();
      }

   }

   public void buildElementHover() {
      ArrayList elements = new ArrayList();
      ArrayList line = new ArrayList();
      line.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Religion"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      line.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.religion, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(line));
      line.clear();
      this.menuElementHover = new MenuElement_Hover(elements, true);
   }

   /**
    * Highlighted only in mode 5, because all the mode buttons share one activeMapModeID.
    */
   public boolean isActive() {
      return this.peace.activeMapModeID == 5;
   }
}
