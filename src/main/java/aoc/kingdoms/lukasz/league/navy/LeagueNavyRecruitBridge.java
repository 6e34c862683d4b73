/*
 * Opens the navy recruitment menus by reading MenuManager's declared field menus through
 * reflection and putting navy menu instances into the in-game recruit slots. showRecruitMenu opens
 * the recruit screen with the battlefield panel hidden. showNewArmyMenu opens the new-army screen
 * and builds a fresh battlefield panel only when it is set to appear automatically.
 * rebuildNewArmyBattlefield swaps in a new battlefield panel and applies the same menu order as
 * showNewArmyMenu.
 */
package aoc.kingdoms.lukasz.league.navy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy_NewArmy;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy_NewArmy_Battlefield;

import java.lang.reflect.Field;
import java.util.List;

public class LeagueNavyRecruitBridge {
   /**
    * Cached after the first lookup, so the reflection setup runs once.
    */
   private static Field menusField;

   private static List<Menu> getInGameMenus() throws Exception {
      if (menusField == null) {
         menusField = MenuManager.class.getDeclaredField("menus");
         menusField.setAccessible(true);
      }
      // The field holds one menu list per menu group; these methods edit the IN_GAME list.
      List<List<Menu>> allMenus = (List<List<Menu>>) menusField.get(Game.menuManager);
      return allMenus.get(Game.menuManager.IN_GAME);
   }

   public static void showRecruitMenu() {
      try {
         List<Menu> inGameMenus = getInGameMenus();
         Game.menuManager.inCreateNewArmy = false;
         // The static key is cleared before the new menu instance is built, so the menu does not
         // start with an earlier key.
         InGame_RecruitNavy.key = null;
         inGameMenus.set(Game.menuManager.IN_GAME_RECRUIT_ARMY, new InGame_RecruitNavy());
         Game.menuManager.setOrderOfMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY);
         inGameMenus.get(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD).setVisible(false);
         inGameMenus.get(Game.menuManager.IN_GAME_RECRUIT_ARMY).setVisible(true);
         Game.menuManager.hideMenus_RecruitArmy(true);
      } catch (Exception e) {
         CFG.exceptionStack(e);
      }
   }

   public static void showNewArmyMenu() {
      try {
         List<Menu> inGameMenus = getInGameMenus();
         Game.menuManager.inCreateNewArmy = true;
         InGame_RecruitNavy.key = null;
         inGameMenus.set(Game.menuManager.IN_GAME_RECRUIT_ARMY, new InGame_RecruitNavy_NewArmy());
         // When the battlefield panel is not set to appear automatically, the existing instance is
         // kept and only hidden.
         if (InGame_RecruitNavy_NewArmy_Battlefield.autoVisible) {
            inGameMenus.set(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD, new InGame_RecruitNavy_NewArmy_Battlefield());
            inGameMenus.get(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD).setVisible(true);
         } else {
            inGameMenus.get(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD).setVisible(false);
         }

         // The battlefield slot is ordered before the recruit slot, the same sequence
         // rebuildNewArmyBattlefield uses.
         Game.menuManager.setOrderOfMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD);
         Game.menuManager.setOrderOfMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY);
         inGameMenus.get(Game.menuManager.IN_GAME_RECRUIT_ARMY).setVisible(true);
      } catch (Exception e) {
         CFG.exceptionStack(e);
      }
   }

   /**
    * Replaces only the battlefield panel with a new visible instance; the recruit menu instance in
    * its slot is not replaced.
    */
   public static void rebuildNewArmyBattlefield() {
      try {
         List<Menu> inGameMenus = getInGameMenus();
         inGameMenus.set(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD, new InGame_RecruitNavy_NewArmy_Battlefield());
         inGameMenus.get(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD).setVisible(true);
         Game.menuManager.setOrderOfMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY_BATTLEFIELD);
         Game.menuManager.setOrderOfMenu(Game.menuManager.IN_GAME_RECRUIT_ARMY);
      } catch (Exception e) {
         CFG.exceptionStack(e);
      }
   }
}
