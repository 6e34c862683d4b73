package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonIcon;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;

/**
 * Map-mode button for mode 0, the plain view with armies drawn.
 */
class Peace_MapModeDefault extends ButtonIcon {
   final InGame_Peace peace;

   Peace_MapModeDefault(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height) {
      super(text, imageID, posX, posY, width, height);
      this.peace = peace;
   }

   /**
    * Unlike the other mode buttons, this one never toggles. Clicking it again keeps mode 0 and
    * turns army drawing back on, which modes 1 to 5 switch off.
    */
   public void actionElement() {
      Renderer.drawArmyInProvince = true;
      this.peace.activeMapModeID = 0;
   }

   public void buildElementHover() {
      ArrayList elements = new ArrayList();
      ArrayList line = new ArrayList();
      line.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("None"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      line.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.mapModesCivs, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(line));
      line.clear();
      this.menuElementHover = new MenuElement_Hover(elements, true);
   }

   /**
    * Highlighted in mode 0, which is also the state any other mode button falls back to when
    * clicked a second time.
    */
   public boolean isActive() {
      return this.peace.activeMapModeID == 0;
   }
}
