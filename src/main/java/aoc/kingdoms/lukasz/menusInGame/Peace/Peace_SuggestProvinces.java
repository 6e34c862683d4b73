package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.AI.AI_PeaceTreaty;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.province.ProvinceTouchExtraAction;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonCurrentSituation;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menusInGame.InGame;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggest button: fills the treaty with provinces of civ peaceMenu.iCivID by greedy score until
 * treaty score runs out.
 */
class Peace_SuggestProvinces extends ButtonCurrentSituation {
   final InGame_Peace peaceMenu;

   Peace_SuggestProvinces(InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, int iconSpace, boolean clickable) {
      super(text, imageID, posX, posY, width, height, iconSpace, clickable);
      this.peaceMenu = peace;
   }

   public void actionElement() {
      // provinceOwners and provinceScores are indexed by province ID over the whole map;
      // candidateProvinces holds IDs of that civ's provinces.
      List candidateProvinces = new ArrayList();
      List provinceOwners = new ArrayList();
      List provinceScores = new ArrayList();

      try {
         int i;
         // Owners are a copy so scoring can see planned transfers without changing real ownership;
         // every score starts at 0 so set() by any province ID stays in range.
         for(i = 0; i < Game.getProvincesSize(); ++i) {
            provinceOwners.add(Game.getProvince(i).getCivID());
            provinceScores.add(0);
         }

         for(i = 0; i < Game.getCiv(this.peaceMenu.iCivID).getNumOfProvinces(); ++i) {
            if (Game.getProvince(Game.getCiv(this.peaceMenu.iCivID).getProvinceID(i)).peaceTreatyIsTaken) continue;
            candidateProvinces.add(Game.getCiv(this.peaceMenu.iCivID).getProvinceID(i));
            // Only the civ's own provinces get an initial score.
            provinceScores.set(Game.getCiv(this.peaceMenu.iCivID).getProvinceID(i), AI_PeaceTreaty.buildProvinceScore_Player(provinceOwners, Game.player.peaceTreaty.getDemandRecipientCivID(), Game.getCiv(this.peaceMenu.iCivID).getProvinceID(i)));
         }

         // Greedily take the highest scoring province while score remains, rescoring its neighbours after each take
         while(Game.player.peaceTreaty.fScore > 0.0F && candidateProvinces.size() > 0) {
            int bestIndex = 0;

            // Strict comparison means a tie never replaces the current pick.
            for(int j = candidateProvinces.size() - 1; j >= 0; --j) {
               if ((Integer)provinceScores.get((Integer)candidateProvinces.get(bestIndex)) < (Integer)provinceScores.get((Integer)candidateProvinces.get(j))) {
                  bestIndex = j;
               }
            }

            // Each pass removes one candidate, so the loop ends after at most the civ's province
            // count even if fScore never drops.
            boolean taken = Game.player.peaceTreaty.takeProvince((Integer)candidateProvinces.get(bestIndex));
            if (taken) {
               // The new owner goes into the copy before rescoring, so neighbours are scored as if
               // the transfer had happened.
               provinceOwners.set((Integer)candidateProvinces.get(bestIndex), Game.player.peaceTreaty.getDemandRecipientCivID());
               Game.getProvince((Integer)candidateProvinces.get(bestIndex)).peaceTreatyIsTaken = true;

               for(int k = 0; k < Game.getProvince((Integer)candidateProvinces.get(bestIndex)).getNeighboringProvincesSize(); ++k) {
                  // Neighbours outside the candidate list are rescored too, but only candidate
                  // scores are ever read.
                  provinceScores.set(Game.getProvince((Integer)candidateProvinces.get(bestIndex)).getNeighboringProvinces(k), AI_PeaceTreaty.buildProvinceScore_Player(provinceOwners, Game.player.peaceTreaty.getDemandRecipientCivID(), Game.getProvince((Integer)candidateProvinces.get(bestIndex)).getNeighboringProvinces(k)));
               }
            }

            candidateProvinces.remove(bestIndex);
         }

         // Aggressive expansion is rebuilt once, after all takes.
         Game.player.peaceTreaty.buildAggressiveExpansion();
      } catch (Exception ex) {
         CFG.exceptionStack(ex);
      }

      provinceOwners.clear();
      provinceScores.clear();
      candidateProvinces.clear();
      ProvinceDraw.updateDrawProvinces();
      if (Game.mapBG != null) {
         Game.mapBG.requestToDisposeMinimap = true;
         Game.mapBG.updateActiveMapBGShader();
      }

      // Player and treaty are null-checked here because the block above may have failed on them.
      if (Game.player != null && Game.player.peaceTreaty != null) {
         Game.player.peaceTreaty.refreshSelectableProvinces();
      }

      if (Game.player != null && Game.player.peaceTreaty != null) {
         Game.mapModes.updatePeaceView(Game.player.peaceTreaty.warKey);
      }

      ProvinceDraw.updateDrawProvinces();
      ProvinceDraw.updateDrawExtraDetails();
      InGame.updateDrawOver();
      ProvinceTouchExtraAction.updateExtraAction();
      if (Game.mapBG != null) {
         Game.mapBG.requestToDisposeMinimap = true;
         Game.mapBG.updateActiveMapBGShader();
      }

      if (Game.player != null && Game.player.peaceTreaty != null) {
         Game.player.peaceTreaty.refreshSelectableProvinces();
      }

      if (Game.player != null && Game.player.peaceTreaty != null) {
         Game.mapModes.updatePeaceView(Game.player.peaceTreaty.warKey);
      }

      ProvinceDraw.updateDrawProvinces();
      ProvinceDraw.updateDrawExtraDetails();
      InGame.updateDrawOver();
      ProvinceTouchExtraAction.updateExtraAction();
      if (Game.mapBG != null) {
         Game.mapBG.requestToDisposeMinimap = true;
         Game.mapBG.updateActiveMapBGShader();
      }

      if (Game.player != null && Game.player.peaceTreaty != null) {
         Game.mapModes.updatePeaceView(Game.player.peaceTreaty.warKey);
         Game.player.peaceTreaty.refreshSelectableProvinces();
         ProvinceDraw.updateDrawProvinces();
         ProvinceDraw.updateDrawExtraDetails();
      }

   }

   public void buildElementHover() {
      List elements = new ArrayList();
      List row = new ArrayList();
      row.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.lang.get("Suggest") + ": " + Game.lang.get("Provinces"), Colors.HOVER_GOLD));
      row.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.provinces, CFG.PADDING, 0));
      elements.add(new MenuElement_HoverElement(row));
      row.clear();
      this.menuElementHover = new MenuElement_Hover(elements, true);
   }
}
