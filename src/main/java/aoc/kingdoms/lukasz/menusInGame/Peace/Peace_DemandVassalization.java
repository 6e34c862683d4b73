/*
 * Toggle button on the peace screen for demanding that the opposing civilization, iCivID2, become
 * a vassal. Clicking calls demandVassalization on the player's treaty. While the treaty's
 * demandVassalization flag is true, the button counts as hovered and keeps its green-tinted
 * highlight. The hover panel shows the score cost and the target civilization.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Ages;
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

class Peace_DemandVassalization extends ButtonDiplomacy_Cost {
   /**
    * peace is unused, and everything else is handed to ButtonDiplomacy_Cost.
    */
   Peace_DemandVassalization(final InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, String cost) {
      super(text, imageID, posX, posY, width, height, cost);
   }

   /**
    * The empty override keeps the parent's spark effect off this button.
    */
   protected void drawButtonSparks(SpriteBatch batch, int x, int y, boolean isActive) {
   }

   public void actionElement() {
      Game.player.peaceTreaty.demandVassalization();
   }

   /**
    * The treaty flag keeps the button lit while the demand is chosen, whether or not the mouse is
    * over it.
    */
   public boolean getIsHovered() {
      return super.getIsHovered() || Game.player.peaceTreaty.demandVassalization;
   }

   /**
    * The faint 0.15-alpha tint of the positive colour, paired with the 0.5-alpha one below.
    */
   public Color getColorHover1() {
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.15F);
   }

   public Color getColorHover2() {
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.5F);
   }

   /**
    * row is reused as a scratch buffer: it is filled, wrapped, and then cleared for each row.
    */
   public void buildElementHover() {
      List elements = new ArrayList();
      List row = new ArrayList();
      // The title's language key comes from Game_Ages.getDemandVassalization() rather than a fixed
      // string.
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get(Game_Ages.getDemandVassalization()), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.vassal, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The cost is the treaty's vassalization score, with 100 as the second argument to
      // CFG.getPrecision2.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_DemandVassalization(), 100), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The row names the civilization that would become the vassal, with its flag and an empty
      // bonus text.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag(Game.getCiv(Game.player.peaceTreaty.iCivID2).getCivName(), "", Game.player.peaceTreaty.iCivID2, CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      this.menuElementHover = new MenuElement_Hover(elements);
   }
}
