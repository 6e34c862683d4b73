/*
 * Resolves the image index for the resource market button once, on first call. It registers the
 * PNG if the file exists and otherwise, or on any exception, falls back to Images.goods.
 */
package aoc.kingdoms.lukasz.league.resources;

import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

public final class LeagueResourceMarketAssets {
    /**
     * -1 means not resolved yet; any index stored here is reused without checking the file again.
     */
    private static int marketButtonImage = -1;

    private LeagueResourceMarketAssets() {
    }

    public static int getMarketButtonImage() {
        if(marketButtonImage < 0) {
            try {
                if(FileManager.loadFile("ui/league/kaynaklar.png").exists()) {
                    marketButtonImage = ImageManager.addImage("ui/league/kaynaklar.png");
                } else {
                    marketButtonImage = Images.goods;
                }
            } catch(Exception e) {
                marketButtonImage = Images.goods;
            }
        }
        return marketButtonImage;
    }
}
