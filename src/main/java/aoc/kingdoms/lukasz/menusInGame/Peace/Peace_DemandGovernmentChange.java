/*
 * A diplomacy button with a cost label on the peace screen that places a government change demand
 * in the player's peace treaty by calling demandGovernmentChange. While the treaty's
 * demandGovernmentChange field is true, the button counts as hovered, so a made demand stays lit.
 * Its hover colours are always the positive modifier colour. Its tooltip shows the cost in victory
 * points and the flag and current ideology of the treaty's civ iCivID2.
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
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonusIdeology;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

class Peace_DemandGovernmentChange extends ButtonDiplomacy_Cost {
   Peace_DemandGovernmentChange(final InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, String cost) {
      super(text, imageID, posX, posY, width, height, cost);
   }

   /**
    * Empty override, so no sparks are drawn.
    */
   protected void drawButtonSparks(SpriteBatch batch, int x, int y, boolean isActive) {
   }

   public void actionElement() {
      Game.player.peaceTreaty.demandGovernmentChange();
   }

   /**
    * Hovered under the cursor, or whenever the treaty's demandGovernmentChange field is true.
    */
   public boolean getIsHovered() {
      return super.getIsHovered() || Game.player.peaceTreaty.demandGovernmentChange;
   }

   /**
    * The colour is fixed whatever the state: the positive modifier colour at alpha 0.15 here, and
    * at 0.5 in getColorHover2.
    */
   public Color getColorHover1() {
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.15F);
   }

   public Color getColorHover2() {
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.5F);
   }

   /**
    * Built from the treaty on each call. The rows are a title with the government image, the cost
    * from getScore_DemandGovernmentChange, a divider, and then the flag of iCivID2.
    */
   public void buildElementHover() {
      List elements = new ArrayList();
      List row = new ArrayList();
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("GovernmentChange"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.government, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_DemandGovernmentChange(), 100), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag(Game.getCiv(Game.player.peaceTreaty.iCivID2).getCivName(), "", Game.player.peaceTreaty.iCivID2, CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // Looks up the ideology ID of iCivID2 once to get the name through ideologiesManager, and
      // again to pass the ID itself to the row.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusIdeology(Game.ideologiesManager.getIdeology(Game.getCiv(Game.player.peaceTreaty.iCivID2).getIdeologyID()).Name, "", Game.getCiv(Game.player.peaceTreaty.iCivID2).getIdeologyID(), CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      this.menuElementHover = new MenuElement_Hover(elements);
   }
}
