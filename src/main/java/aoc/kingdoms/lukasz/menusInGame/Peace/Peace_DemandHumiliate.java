/*
 * Peace-screen button for the humiliate demand: a click calls demandHumiliate() on
 * Game.player.peaceTreaty, and that treaty's demandHumiliate field then keeps the button lit
 * through getIsHovered. The button holds no state of its own. Cost, target civ and gains are read
 * from the player's treaty and GameValues.peace each time the tooltip is built. The highlight
 * colours come from the negative-modifier palette.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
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
 * Peace-menu button that toggles the humiliate demand on the player's treaty, highlighted while
 * the demand is set.
 */
class Peace_DemandHumiliate extends ButtonDiplomacy_Cost {
   Peace_DemandHumiliate(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, String cost) {
      // The cost string goes to the base class as given, while the tooltip cost below is read
      // again from the treaty score.
      super(text, imageID, posX, posY, width, height, cost);
   }

   /**
    * Left empty so no spark effect is drawn.
    */
   protected void drawButtonSparks(SpriteBatch batch, int translateX, int translateY, boolean isActive) {
   }

   public void actionElement() {
      // Only the treaty call happens here, and PeaceTreaty decides what it changes. The button
      // shows the result only through the demandHumiliate field read in getIsHovered.
      Game.player.peaceTreaty.demandHumiliate();
   }

   public boolean getIsHovered() {
      // Stays highlighted while humiliate is demanded, not just while hovered.
      return super.getIsHovered() || Game.player.peaceTreaty.demandHumiliate;
   }

   public Color getColorHover1() {
      // Uses the active negative-modifier colour, unlike the positive colour of the conversion and
      // access buttons.
      return new Color(Colors.COLOR_TEXT_MODIFIER_NEGATIVE_ACTIVE.r, Colors.COLOR_TEXT_MODIFIER_NEGATIVE_ACTIVE.g, Colors.COLOR_TEXT_MODIFIER_NEGATIVE_ACTIVE.b, 0.15F);
   }

   public Color getColorHover2() {
      // Same colour at alpha 0.5 for the stronger layer. Each call builds a new Color, so changing
      // the returned object leaves the Colors entry untouched.
      return new Color(Colors.COLOR_TEXT_MODIFIER_NEGATIVE_ACTIVE.r, Colors.COLOR_TEXT_MODIFIER_NEGATIVE_ACTIVE.g, Colors.COLOR_TEXT_MODIFIER_NEGATIVE_ACTIVE.b, 0.5F);
   }

   /**
    * Tooltip: title with icon, cost, separator, target flag, separator, legacy gain, then
    * aggressive expansion only when configured.
    */
   public void buildElementHover() {
      // elements collects the finished rows, while row is reused: it is filled, wrapped into a
      // MenuElement_HoverElement, then cleared so the next row starts empty.
      List elements = new ArrayList();
      List row = new ArrayList();
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Humiliate"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.insult, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // Cost is the treaty's humiliate score when the tooltip is built, passed to getPrecision2
      // with 100, where the province and liberation rows pass 10.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_DemandHumiliate(), 100), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // Both the name and the flag come from iCivID2, so that ID must resolve through Game.getCiv
      // for this row to be built.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag(Game.getCiv(Game.player.peaceTreaty.iCivID2).getCivName(), "", Game.player.peaceTreaty.iCivID2, CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // "+" is added only for values above zero, so 0 shows unsigned and a negative value gets no
      // "+".
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Legacy") + ": ", (GameValues.peace.PEACE_HUMILIATE_LEGACY_GAIN > 0.0F ? "+" : "") + CFG.getPrecision2(GameValues.peace.PEACE_HUMILIATE_LEGACY_GAIN, 100), Images.legacy, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_POSITIVE));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // Row is omitted entirely when the gain is exactly 0.
      if (GameValues.peace.PEACE_HUMILIATE_AGGRESSIVE_EXPANSION_GAIN != 0.0F) {
         // Aggressive expansion is always drawn in the negative colour. With a gain of 2, the text
         // is the "+" prefix followed by getPrecision2's form of 2.
         row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("AggressiveExpansion") + ": ", (GameValues.peace.PEACE_HUMILIATE_AGGRESSIVE_EXPANSION_GAIN > 0.0F ? "+" : "") + CFG.getPrecision2(GameValues.peace.PEACE_HUMILIATE_AGGRESSIVE_EXPANSION_GAIN, 100), Images.aggressiveExpansion, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_NEGATIVE));
         elements.add(new MenuElement_HoverElement(row));
         row.clear();
      }

      // Assigned only after every row is added, and it replaces any tooltip built on an earlier
      // call.
      this.menuElementHover = new MenuElement_Hover(elements);
   }
}
