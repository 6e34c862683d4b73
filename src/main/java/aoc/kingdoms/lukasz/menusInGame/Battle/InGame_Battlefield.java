/*
 * Shows how many regiments of the static armyDivision stand in each of the three battle lines:
 * first line, flank and support. The counts are taken once, in the constructor, so the field must
 * be set before the menu is built. With null, every line reads 0.
 */
package aoc.kingdoms.lukasz.menusInGame.Battle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up 51: how armyDivision stands on the battlefield, line by line.
 */
public class InGame_Battlefield extends Menu {
    /**
     * Read only while the menu is being built. Set it before each rebuild.
     */
    public static ArmyDivision armyDivision = null;

    public InGame_Battlefield() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int y = CFG.PADDING;
        String[] lines = {Game.lang.get("FirstLine"), Game.lang.get("Flank"), Game.lang.get("Support")};

        for (int line = 0; line < lines.length; line++) {
            int regiments = 0;
            // Counts regiments, not soldiers, and rescans the whole division once for each line.
            for (int i = 0; armyDivision != null && i < armyDivision.iArmyRegimentSize; i++) {
                if (Math.min(2, ArmyManager.lUnitsTypes.get(armyDivision.lArmyRegiment.get(i).uID).Line) == line) {
                    regiments++;
                }
            }
            elements.add(new Text_StaticBG(lines[line] + ": " + regiments, CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
            y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
        }

        // Horizontally centred, with its top a third of the way down the screen. The height is the
        // full content height and is not capped.
        initMenu(new MenuTitleIMG(Game.lang.get("Battlefield"), false, false, Images.title500), CFG.GAME_WIDTH / 2 - width / 2, CFG.GAME_HEIGHT / 3, width, y, elements, true, true);
    }

    @Override
    public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status) {
        Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, translateX, translateY, isActive, status);
    }
}
