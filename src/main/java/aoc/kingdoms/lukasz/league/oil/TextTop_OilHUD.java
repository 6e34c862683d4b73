/*
 * Provides a read-only oil counter for the top HUD, centered horizontally but never closer than
 * twice the padding to the left edge, with clicks and hover text disabled.
 */
package aoc.kingdoms.lukasz.league.oil;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextTop_Oil;
import aoc.kingdoms.lukasz.textures.Images;

public class TextTop_OilHUD extends TextTop_Oil {
    public TextTop_OilHUD() {
        super(Images.goods, "", "", 0, CFG.PADDING);
    }

    @Override
    public int getPosX() {
        return Math.max(CFG.PADDING * 2, CFG.GAME_WIDTH / 2 - getWidth() / 2);
    }

    @Override
    public boolean getClickable() {
        return false;
    }

    @Override
    public void buildElementHover() {
        this.menuElementHover = null;
    }
}
