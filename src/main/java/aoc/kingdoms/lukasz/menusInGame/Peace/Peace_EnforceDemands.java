package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame_ImageSparks;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

/**
 * Two-click button. The first click arms confirmation and the second click enforces the demands.
 */
class Peace_EnforceDemands extends ButtonGame_ImageSparks {
   final InGame_Peace peace;

   Peace_EnforceDemands(InGame_Peace peace, String text, int fontID, int textPosition, int posX, int posY, int width, int height, boolean clickable, int imageID) {
      super(text, fontID, textPosition, posX, posY, width, height, clickable, imageID);
      this.peace = peace;
   }

   public void actionElement() {
      // The first click only sets the shared confirm flag and relabels the button. Nothing is
      // enforced yet.
      if (!this.peace.enforceDemandsConfirm) {
         this.peace.enforceDemandsConfirm = true;
         this.setText(Game.lang.get("EnforceDemands") + ": " + Game.lang.get("Confirm"));
      } else {
         // Both IDs are read before enforceDemands runs, so the info panel gets them whatever that
         // call does to the treaty.
         int iCivID = Game.player.peaceTreaty.iCivID;
         int iCivID2 = Game.player.peaceTreaty.iCivID2;
         // On false the menu stays open and the confirm flag stays set, so the next click tries to
         // enforce again.
         if (Game.player.peaceTreaty.enforceDemands(true)) {
            Game.menuManager.setVisibleInGame_Peace(false);
            Game.menuManager.rebuildInGame_Wars();
            InGame_Info.iCivID = iCivID;
            InGame_Info.iCivID2 = iCivID2;
            Game.menuManager.rebuildInGame_Info(Game.lang.get("PeaceTreaty"), Game_Calendar.getCurrentDate());
            InGame_Info.imgID = Images.infoDiplomacy;
         }
      }

   }

   /**
    * While confirmation is pending, the button is drawn gold and also reports itself as hovered,
    * so it stays highlighted without the cursor.
    */
   protected Color getColor(boolean isActive) {
      return this.peace.enforceDemandsConfirm ? Colors.HOVER_GOLD : super.getColor(isActive);
   }

   public boolean getIsHovered() {
      return super.getIsHovered() || this.peace.enforceDemandsConfirm;
   }

   public void buildElementHover() {
      ArrayList elements = new ArrayList();
      ArrayList line = new ArrayList();
      // The two branches differ only in the title, which gains ": Confirm" once the button is
      // armed.
      if (!this.peace.enforceDemandsConfirm) {
         line.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("SignPeaceTreaty"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
         line.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.warPeace, CFG.PADDING, 0));
         elements.add(new MenuElement_HoverElement(line));
         line.clear();
      } else {
         line.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("SignPeaceTreaty") + ": " + Game.lang.get("Confirm"), CFG.FONT_BOLD, Colors.HOVER_GOLD));
         line.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.warPeace, CFG.PADDING, 0));
         elements.add(new MenuElement_HoverElement(line));
         line.clear();
      }

      this.menuElementHover = new MenuElement_Hover(elements, true);
   }
}
