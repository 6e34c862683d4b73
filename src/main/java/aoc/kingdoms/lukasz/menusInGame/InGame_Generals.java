/*
 * Shows the player's generals. A header gives the total and the number not assigned. Below it
 * comes one line for each army in the civilization's army positions that still exists and has a
 * general, naming the general and the army's province. All lines are static text built once, when
 * the menu is built.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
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
 * The player's generals: those leading an army, and how many wait without one.
 */
public class InGame_Generals extends Menu {
    public static long lTime = 0;
    /** Opened from another menu, which it goes back to. */
    public static boolean backButton = false;
    /** The army a general is being chosen for (-1 / "" = none). */
    public static int assignProvinceID = -1;
    public static String assignArmyKey = "";

    public InGame_Generals() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int y = CFG.PADDING;
        Civilization civ = Game.getCiv(Game.player.iCivID);

        // The counts come from the civilization itself, so the header includes generals that have
        // no line below.
        elements.add(new Text_StaticBG(Game.lang.get("Generals") + ": " + civ.getTotalGenerals() + ", " + Game.lang.get("NotAssigned") + ": " + civ.getGeneralsNotAssignedSize(), CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
        y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;

        for (int i = 0; i < civ.iArmyPositionSize; i++) {
            ArmyDivision army = Game.getProvince(civ.getArmyPosition(i)).getArmy(civ.getArmyPositionKey(i));
            // Positions that no longer resolve to an army, and armies without a general, are left
            // out.
            if (army == null || army.armyGeneral == null) {
                continue;
            }
            // The province name comes from the army's own provinceID, not from the position entry.
            elements.add(new Text_StaticBG(army.armyGeneral.n + ": " + Game.getProvince(army.provinceID).getProvinceName(), CFG.FONT_REGULAR_SMALL, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
            y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
        }

        // Same placement as the armies list: left-aligned, three button heights down, with the
        // height capped to leave four button heights of screen.
        initMenu(new MenuTitleIMG(Game.lang.get("Generals"), false, false, Images.title500), CFG.PADDING, CFG.BUTTON_HEIGHT * 3, width, Math.min(y, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT * 4), elements, false, true);
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean visible, Status status) {
        // The box is drawn first and stretched upward by the title's height, so the title and the
        // lines are painted over it.
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, posX, posY, visible, status);
    }
}
