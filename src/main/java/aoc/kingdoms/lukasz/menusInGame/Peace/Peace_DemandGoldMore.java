/*
 * A stats button on the peace screen that calls demandGold on the player's peace treaty once per
 * click. Its hover is rebuilt from the treaty's current numbers. It shows the score cost of the
 * demand, the gold of one demand, and the name and flag of the treaty's civ iCivID2.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRect_Active;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonusFlag;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

class Peace_DemandGoldMore extends ButtonStatsRect_Active {
   Peace_DemandGoldMore(final InGame_Peace peace, String text, int posX, int posY, int width, int height, int fontID) {
      super(text, posX, posY, width, height, fontID);
   }

   public void actionElement() {
      // Each click makes one call to the treaty. Peace_DemandGoldLess calls demandGold_Cancel
      // instead.
      Game.player.peaceTreaty.demandGold();
   }

   /**
    * The rows are a title with the gold image, the cost in victory points, the gold per demand, a
    * divider, and the flag of iCivID2. The single row list is cleared after each wrap into a
    * MenuElement_HoverElement, then refilled for the next row.
    */
   public void buildElementHover() {
      List elements = new ArrayList();
      List row = new ArrayList();
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Gold"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.gold, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // Both numbers go through CFG.getPrecision2 with 100. They are read when the hover is built,
      // so they match the treaty at that moment.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_DemandGold(), 100), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Gold") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getGold_PerDemand_One(), 100), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag(Game.getCiv(Game.player.peaceTreaty.iCivID2).getCivName(), "", Game.player.peaceTreaty.iCivID2, CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      this.menuElementHover = new MenuElement_Hover(elements);
   }
}
