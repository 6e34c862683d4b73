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
 * Toggles map mode 1, the victory points view, on and off.
 */
class Peace_MapModeVictoryPoints extends ButtonIcon {
   final InGame_Peace peace;

   Peace_MapModeVictoryPoints(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height) {
      super(text, imageID, posX, posY, width, height);
      this.peace = peace;
   }

   public void actionElement() {
      // A second click returns to mode 0 and turns army drawing back on, matching the mode-0
      // button.
      if (this.peace.activeMapModeID == 1) {
         this.peace.activeMapModeID = 0;
         Renderer.drawArmyInProvince = true;
      } else {
         // Armies are hidden while this mode is shown. Province details are refreshed on every
         // entry into the mode.
         this.peace.activeMapModeID = 1;
         Renderer.drawArmyInProvince = false;
         ProvinceDrawDetails.updateDrawProvinceDetails_PeaceVictoryPoints();
      }

   }

   public void buildElementHover() {
      ArrayList elements = new ArrayList();
      ArrayList line = new ArrayList();
      line.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("VictoryPoints"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      line.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.victoryPoints, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(line));
      line.clear();
      this.menuElementHover = new MenuElement_Hover(elements, true);
   }

   /**
    * Only one of modes 0 to 5 can be active at once, since all of them share activeMapModeID.
    */
   public boolean isActive() {
      return this.peace.activeMapModeID == 1;
   }
}
