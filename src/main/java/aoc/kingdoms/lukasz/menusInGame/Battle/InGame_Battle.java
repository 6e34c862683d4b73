package aoc.kingdoms.lukasz.menusInGame.Battle;

import aoc.kingdoms.lukasz.textures.Images;

/**
 * Battle pictures by battle line.
 */
public class InGame_Battle {
    /** The regiment picture of a line: 0 first line, 1 flank, other support. */
    public static int getImageRegimentID(int line) {
        return line == 0 ? Images.battleArmy0 : line == 1 ? Images.battleArmy1 : Images.battleArmy2;
    }
}
