/*
 * Toggle button on the peace screen for demanding war reparations from iCivID2. Clicking calls
 * demandWarReparations on the player's treaty, and the treaty's demandWarReparations flag keeps
 * the button shown as hovered while the demand is chosen. Besides the cost and the target
 * civilization, the hover panel shows the monthly gold the reparations would bring and the date on
 * which they would end.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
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

class Peace_DemandWarReparations extends ButtonDiplomacy_Cost {
   /**
    * peace is not used.
    */
   Peace_DemandWarReparations(final InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, String cost) {
      super(text, imageID, posX, posY, width, height, cost);
   }

   /**
    * The override is empty so that no sparks are drawn.
    */
   protected void drawButtonSparks(SpriteBatch batch, int x, int y, boolean isActive) {
   }

   public void actionElement() {
      Game.player.peaceTreaty.demandWarReparations();
   }

   /**
    * A chosen demand keeps the button highlighted even when the mouse is elsewhere.
    */
   public boolean getIsHovered() {
      return super.getIsHovered() || Game.player.peaceTreaty.demandWarReparations;
   }

   /**
    * The positive colour at 0.15 alpha, while the second hover colour below uses 0.5.
    */
   public Color getColorHover1() {
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.15F);
   }

   public Color getColorHover2() {
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.5F);
   }

   public void buildElementHover() {
      // row is a scratch buffer that is cleared after each row is wrapped into elements.
      List elements = new ArrayList();
      List row = new ArrayList();
      // The title row pairs the reparations label with the gold icon.
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("WarReparations"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.gold, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The cost is the treaty's reparations score, with 100 as the second argument to
      // CFG.getPrecision2.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_DemandWarReparations(), 100), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // Identifies the paying civilization by name and flag, with an empty bonus text.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag(Game.getCiv(Game.player.peaceTreaty.iCivID2).getCivName(), "", Game.player.peaceTreaty.iCivID2, CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // A second separator splits who pays from the payment terms below.
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The monthly amount comes from the static PeaceTreaty.getWarReparationsPerMonth for the
      // paying civ, so it depends only on that civ ID and not on this button.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MonthlyIncome") + ": ", CFG.getPrecision2(PeaceTreaty.getWarReparationsPerMonth(Game.player.peaceTreaty.iCivID2), 100), Images.gold, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The end date is the turn that lies PEACE_WAR_REPARATIONS_TURNS after the current one,
      // turned into a date; for example, on turn 100 with 120 reparation turns, it shows the date
      // of turn 220.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game_Calendar.getDate_ByTurnID(Game_Calendar.TURN_ID + GameValues.peace.PEACE_WAR_REPARATIONS_TURNS), "", Images.time, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      this.menuElementHover = new MenuElement_Hover(elements);
   }
}
