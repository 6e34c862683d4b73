/*
 * Lazily resolves the oil bar icon's image id once and caches it, with -1 meaning "not yet
 * resolved". It registers the png if the file exists. If the file is missing or the lookup throws,
 * it falls back to the goods icon.
 */
package aoc.kingdoms.lukasz.league.oil;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

public final class LeagueOilAssets {
    private static int oilBarImage = -1;

    private LeagueOilAssets() {
    }

    public static int getOilBarImage() {
        if (oilBarImage < 0) {
            try {
                if (!FileManager.loadFile("ui/league/oil_bar.png").exists()) {
                    oilBarImage = Images.goods;
                } else {
                    oilBarImage = ImageManager.addImage("ui/league/oil_bar.png");
                }
            } catch (Exception e) {
                oilBarImage = Images.goods;
            }
        }
        return oilBarImage;
    }
}
