/*
 * Peace-screen button for the military-access demand: a click calls demandMilitaryAccess() on
 * Game.player.peaceTreaty, and that treaty's demandMilitaryAccess field keeps the button
 * highlighted through getIsHovered. The tooltip is rebuilt from the treaty each time and shows
 * only the cost and the civ iCivID2. The highlight uses the positive-modifier palette.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonDiplomacy_Cost;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonusFlag;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Peace-menu button that toggles the military-access demand on the player's treaty, highlighted
 * while the demand is set.
 */
class Peace_DemandMilitaryAccess extends ButtonDiplomacy_Cost {
   Peace_DemandMilitaryAccess(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, String cost) {
      // The cost text goes to the base class unchanged, while the tooltip's cost is read again
      // from the treaty score.
      super(text, imageID, posX, posY, width, height, cost);
   }

   /**
    * Left empty so no spark effect is drawn.
    */
   protected void drawButtonSparks(SpriteBatch batch, int translateX, int translateY, boolean isActive) {
   }

   public void actionElement() {
      // The treaty handles the change, and this button only reflects it through the
      // demandMilitaryAccess field in getIsHovered.
      Game.player.peaceTreaty.demandMilitaryAccess();
   }

   public boolean getIsHovered() {
      // Stays highlighted while military access is demanded, even without hover.
      return super.getIsHovered() || Game.player.peaceTreaty.demandMilitaryAccess;
   }

   public Color getColorHover1() {
      // Positive-modifier colour at alpha 0.15 for the faint fill; alpha 0.5 below for the strong
      // layer.
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.15F);
   }

   public Color getColorHover2() {
      // Each call builds a new Color, so callers cannot alter the palette entry in Colors.
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.5F);
   }

   /**
    * Tooltip: title with icon, cost in victory points, separator, then the flag of treaty civ
    * iCivID2; no bonus rows follow.
    */
   public void buildElementHover() {
      // elements keeps the finished rows, while row is reused: it is filled, wrapped, then cleared
      // before the next row.
      List elements = new ArrayList();
      List row = new ArrayList();
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("DemandMilitaryAccess"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.militaryAccess, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The score is read when the tooltip is built and passed to getPrecision2 with 100, the same
      // argument the humiliate cost uses.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_DemandMilitaryAccess(), 100), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // Both the name and the flag resolve from iCivID2, so Game.getCiv must return a civ for that
      // ID.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag(Game.getCiv(Game.player.peaceTreaty.iCivID2).getCivName(), "", Game.player.peaceTreaty.iCivID2, CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // Set after the last row, and it replaces any tooltip from an earlier build.
      this.menuElementHover = new MenuElement_Hover(elements);
   }
}
