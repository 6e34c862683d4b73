/*
 * Loads the league ship button image on first request and caches its index; if the file is missing
 * or loading throws, it uses the manpower image instead.
 */
package aoc.kingdoms.lukasz.league.navy;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

public final class LeagueNavyAssets {
   /**
    * A value of -1 means nothing is cached yet.
    */
   private static int shipButtonImage = -1;

   private LeagueNavyAssets() {
   }

   public static int getShipButtonImage() {
      if (shipButtonImage < 0) {
         try {
            if (!FileManager.loadFile("ui/league/gemi.png").exists()) {
               shipButtonImage = Images.manpower;
               return shipButtonImage;
            }

            shipButtonImage = ImageManager.addImage("ui/league/gemi.png");
         } catch (Exception e) {
            shipButtonImage = Images.manpower;
         }
      }

      return shipButtonImage;
   }
}
