/*
 * Toggle button on the peace screen for demanding that the opposing civilization, the treaty's
 * iCivID2, convert its religion. Clicking calls demandReligionConversion on the player's treaty.
 * While the treaty's demandReligionConversion flag is set, the button reports itself as hovered
 * and so stays lit in the green-tinted hover colours. The hover panel shows the score cost, the
 * target civilization and that civilization's current religion.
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
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonusReligion;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

class Peace_DemandReligionConversion extends ButtonDiplomacy_Cost {
   /**
    * peace is not used, and the cost string goes to ButtonDiplomacy_Cost unchanged.
    */
   Peace_DemandReligionConversion(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, String cost) {
      super(text, imageID, posX, posY, width, height, cost);
   }

   /**
    * Left empty so that the parent's spark effect is not drawn on this button.
    */
   protected void drawButtonSparks(SpriteBatch batch, int translateX, int translateY, boolean isActive) {
   }

   public void actionElement() {
      Game.player.peaceTreaty.demandReligionConversion();
   }

   /**
    * ORing in the treaty flag makes a chosen demand look hovered even when the mouse is elsewhere,
    * which is how the button shows that it is selected.
    */
   public boolean getIsHovered() {
      return super.getIsHovered() || Game.player.peaceTreaty.demandReligionConversion;
   }

   /**
    * The positive-modifier colour at alpha 0.15, paired with the 0.5 version below; a new Color is
    * built on every call.
    */
   public Color getColorHover1() {
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.15F);
   }

   public Color getColorHover2() {
      return new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.5F);
   }

   public void buildElementHover() {
      // Raw lists are used here, and row is a scratch buffer that is cleared after each wrap so it
      // can be reused for the next row.
      List elements = new ArrayList();
      List row = new ArrayList();
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("DemandReligionConversion"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.religion, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The cost comes from the treaty's score for this demand, with 100 as the second argument to
      // CFG.getPrecision2.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_DemandReligionConversion(), 100), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      row.add(new MenuElement_HoverElement_Type_Line());
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The target is always iCivID2: its name is shown with its flag and an empty bonus text.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusFlag(Game.getCiv(Game.player.peaceTreaty.iCivID2).getCivName(), "", Game.player.peaceTreaty.iCivID2, CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      // The religion name is found through religionManager from the target's religion ID, and that
      // same ID is passed so the row can show the religion icon.
      row.add(new MenuElement_HoverElement_Type_Button_TextBonusReligion(Game.religionManager.getReligion(Game.getCiv(Game.player.peaceTreaty.iCivID2).getReligionID()).Name, "", Game.getCiv(Game.player.peaceTreaty.iCivID2).getReligionID(), CFG.FONT_REGULAR_SMALL, Colors.HOVER_LEFT));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      this.menuElementHover = new MenuElement_Hover(elements);
   }
}
