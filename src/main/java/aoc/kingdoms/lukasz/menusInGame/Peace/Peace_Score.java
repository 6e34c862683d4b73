package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStats_Score;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;

/**
 * Score box whose hover repeats the displayed value and explains what the points are used for.
 */
class Peace_Score extends ButtonStats_Score {
   Peace_Score(InGame_Peace peace, String text, int posX, int posY, int width, int height) {
      super(text, posX, posY, width, height);
   }

   public void buildElementHover() {
      ArrayList elements = new ArrayList();
      ArrayList line = new ArrayList();
      // sText2 is read when the hover is built, so the tooltip shows the score as it stands at
      // that moment.
      line.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Score") + ": ", this.sText2, Images.victoryPoints, CFG.FONT_BOLD, CFG.FONT_BOLD, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(line));
      line.clear();
      // A separator row between the score and its description.
      line.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(line));
      line.clear();
      line.add(new MenuElement_HoverElement_Type_Text_Desc(Game.lang.get("PointsUsedToClaimDemandsInAPeaceTreaty"), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
      elements.add(new MenuElement_HoverElement(line));
      line.clear();
      // Unlike the map-mode buttons, this hover is built with the one-argument MenuElement_Hover
      // constructor.
      this.menuElementHover = new MenuElement_Hover(elements);
   }
}
