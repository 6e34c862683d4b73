package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonIcon;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;

import java.util.ArrayList;

/**
 * Toggles map mode 3, the economy view, on and off.
 */
class Peace_MapModeEconomy extends ButtonIcon {
   final InGame_Peace peace;

   Peace_MapModeEconomy(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height) {
      super(text, imageID, posX, posY, width, height);
      this.peace = peace;
   }

   public void actionElement() {
      // A repeat click falls back to mode 0 and restores army drawing, as the other mode buttons
      // do.
      if (this.peace.activeMapModeID == 3) {
         this.peace.activeMapModeID = 0;
         Renderer.drawArmyInProvince = true;
      } else {
         // Armies are hidden while this mode is shown. Economy details are refreshed every time
         // the mode is entered.
         this.peace.activeMapModeID = 3;
         Renderer.drawArmyInProvince = false;
         ProvinceDrawDetails.updateDrawProvinceDetails_PeaceEconomy();
      }

   }

   public void buildElementHover() {
      ArrayList elements = new ArrayList();
      ArrayList line = new ArrayList();
      line.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Economy"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      // The hover icon comes from Game_Calendar, not from Images like the other mode buttons.
      line.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Game_Calendar.IMG_ECONOMY, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(line));
      line.clear();
      this.menuElementHover = new MenuElement_Hover(elements, true);
   }

   public boolean isActive() {
      return this.peace.activeMapModeID == 3;
   }
}
