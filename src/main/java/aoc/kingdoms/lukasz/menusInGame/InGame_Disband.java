/*
 * Lists the regiments of the army set through setArmyLeft, one button each with the unit name and
 * soldier count, plus a button that disbands them all. Each choice sends an M_Army_Remove request
 * with the chosen regiment keys. When every regiment is chosen, the active army is cleared, this
 * menu and the province army panel are hidden, and armyLeft is reset to null. Otherwise both menus
 * are rebuilt to show the regiments that remain. setArmyLeft must be called before the menu is
 * built.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Remove;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Disband regiments of an army, one by one or all; part of their soldiers return to the manpower.
 */
public class InGame_Disband extends Menu {
    /**
     * The army being disbanded. With null the regiment list is empty and only the all button is
     * built, with its final flag false.
     */
    private static ArmyDivision armyLeft = null;

    public static void setArmyLeft(ArmyDivision army) {
        armyLeft = army;
    }

    public InGame_Disband() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int y = CFG.PADDING;

        for (int i = 0; armyLeft != null && i < armyLeft.iArmyRegimentSize; i++) {
            final ArmyRegiment regiment = armyLeft.lArmyRegiment.get(i);
            // The unit name is looked up by the regiment's unit type and then by its index within
            // that type's list.
            elements.add(new ButtonGame(ArmyManager.lArmy.get(regiment.uID).get(regiment.aID).Name + ": " + CFG.getNumberWithSpaces(regiment.num + ""), CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, true) {
                @Override
                public void actionElement() {
                    List<ArmyRegiment> regiments = new ArrayList<>();
                    regiments.add(regiment);
                    disband(regiments);
                }
            });
            y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
        }

        // The final flag is false when no army is set.
        elements.add(new ButtonGame(Game.lang.get("DisbandArmy"), CFG.FONT_BOLD, -1, CFG.PADDING, y, width - CFG.PADDING * 2, armyLeft != null) {
            @Override
            public void actionElement() {
                // A copy of the regiment list is passed, so disband works on a fixed list.
                disband(new ArrayList<>(armyLeft.lArmyRegiment));
            }
        });
        y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;

        initMenu(new MenuTitleIMG(Game.lang.get("DisbandUnits"), false, false, Images.title500), CFG.GAME_WIDTH - width - CFG.PADDING, CFG.BUTTON_HEIGHT * 3, width, Math.min(y, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT * 4), elements, true, true);
    }

    /** Disbands the regiments (the army itself when none is left) and refreshes the panels. */
    private static void disband(List<ArmyRegiment> regiments) {
        List<String> keys = new ArrayList<>();
        for (ArmyRegiment regiment : regiments) {
            keys.add(regiment.key);
        }
        // Decided from the count before the request is sent. Choosing the single regiment of a
        // one-regiment army also counts as all, since 1 == 1.
        boolean all = regiments.size() == armyLeft.iArmyRegimentSize;
        // The request carries the army's province and key plus the regiment keys, not the regiment
        // objects.
        M_Army_Remove.requestCommand(armyLeft.provinceID, armyLeft.key, keys);
        if (all) {
            Game.clearActiveArmy();
            Game.menuManager.setVisibleInGame_ProvinceArmy(false);
            Game.menuManager.setVisibleInGame_DisbandUnits(false);
            // Reset so that a later build of this menu has no army until setArmyLeft is called
            // again.
            armyLeft = null;
            return;
        }
        // Both panels are rebuilt so that they list the regiments that remain.
        Game.menuManager.rebuildInGame_DisbandUnits();
        Game.menuManager.rebuildInGame_ProvinceArmy();
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean visible, Status status) {
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, posX, posY, visible, status);
    }
}
