/*
 * A toggle button on the peace screen that turns the map brush on and cycles its mode, kept in the
 * shared flags CFG.brushTool and InGame_Peace.brushModeDemand. Clicks step from off to brush
 * demanding provinces, then to brush cancelling, then back to off, and the label changes at each
 * step. While the brush is on, the button counts as hovered and its hover colours follow the mode,
 * so the current state stays visible.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonDiplomacy;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

class Peace_Brush extends ButtonDiplomacy {
   Peace_Brush(final InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height) {
      super(text, imageID, posX, posY, width, height);
   }

   /**
    * Overridden empty, so this button draws no sparks.
    */
   protected void drawButtonSparks(SpriteBatch batch, int x, int y, boolean isActive) {
   }

   /**
    * Trace from off: the first click sets both flags true (demand). The second keeps the brush on
    * but clears brushModeDemand (cancel). The third turns the brush off, with brushModeDemand
    * already false.
    */
   public void actionElement() {
      if (!CFG.brushTool) {
         CFG.brushTool = true;
         InGame_Peace.brushModeDemand = true;
         this.setText(Game.lang.get("Brush") + " " + Game.lang.get("DemandProvinces"));
      } else if (InGame_Peace.brushModeDemand) {
         InGame_Peace.brushModeDemand = false;
         this.setText(Game.lang.get("Brush") + " " + Game.lang.get("Cancel"));
      } else {
         CFG.brushTool = false;
         this.setText(Game.lang.get("Brush"));
      }

   }

   /**
    * Faint fill at alpha 0.15: the positive modifier colour in demand mode, the negative one in
    * cancel mode, and gold when the brush is off. getColorHover2 picks the same way at alpha 0.5.
    */
   public Color getColorHover1() {
      if (CFG.brushTool) {
         return InGame_Peace.brushModeDemand ? new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.15F) : new Color(Colors.COLOR_TEXT_MODIFIER_NEGATIVE.r, Colors.COLOR_TEXT_MODIFIER_NEGATIVE.g, Colors.COLOR_TEXT_MODIFIER_NEGATIVE.b, 0.15F);
      } else {
         return new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, 0.15F);
      }
   }

   public Color getColorHover2() {
      if (CFG.brushTool) {
         return InGame_Peace.brushModeDemand ? new Color(Colors.COLOR_TEXT_MODIFIER_POSITIVE.r, Colors.COLOR_TEXT_MODIFIER_POSITIVE.g, Colors.COLOR_TEXT_MODIFIER_POSITIVE.b, 0.5F) : new Color(Colors.COLOR_TEXT_MODIFIER_NEGATIVE.r, Colors.COLOR_TEXT_MODIFIER_NEGATIVE.g, Colors.COLOR_TEXT_MODIFIER_NEGATIVE.b, 0.5F);
      } else {
         return new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, 0.5F);
      }
   }

   /**
    * True for as long as the brush is on, not only while the cursor is over the button.
    */
   public boolean getIsHovered() {
      return super.getIsHovered() || CFG.brushTool;
   }

   public void buildElementHover() {
      List elements = new ArrayList();
      List row = new ArrayList();
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Brush"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.brush, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      this.menuElementHover = new MenuElement_Hover(elements, true);
   }
}
