/*
 * Lists the player's armies. There is one button for each entry in the civilization's army
 * positions that still resolves to an army, labelled with the province name and the army's size. A
 * click makes that army active, runs ProvinceTouchExtraAction's set-active-army step and centres
 * the map on the province. The list is built once, so it shows the armies as they were when the
 * menu was built.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.ProvinceTouchExtraAction;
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
 * The list of the player's armies; a click selects the army and centres the map on it.
 */
public class InGame_Armies extends Menu {
    /** When the list was opened (0 = no slide-in). */
    public static long lTime = 0;

    public InGame_Armies() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int y = CFG.PADDING;
        Civilization civ = Game.getCiv(Game.player.iCivID);

        for (int i = 0; i < civ.iArmyPositionSize; i++) {
            // Each position pairs a province ID with an army key, and both are needed to find the
            // division.
            final int provinceID = civ.getArmyPosition(i);
            final String armyKey = civ.getArmyPositionKey(i);
            ArmyDivision army = Game.getProvince(provinceID).getArmy(armyKey);
            // A position whose key no longer finds an army in that province gets no button.
            if (army == null) {
                continue;
            }
            elements.add(new ButtonGame(Game.getProvince(provinceID).getProvinceName() + ": " + CFG.getNumberWithSpaces(army.iArmy + ""), CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, true) {
                @Override
                public void actionElement() {
                    // The province ID and key are the finals captured for this button, so the
                    // click targets the army the button was built for.
                    Game.setActiveArmy(provinceID, armyKey);
                    ProvinceTouchExtraAction.actionUp_SetActiveArmy();
                    Game.mapCoords.centerToProvinceID(provinceID);
                }
            });
            y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
        }

        // Left-aligned, starting three button heights down. The height is capped to leave four
        // button heights of screen.
        initMenu(new MenuTitleIMG(Game.lang.get("Armies"), false, false, Images.title500), CFG.PADDING, CFG.BUTTON_HEIGHT * 3, width, Math.min(y, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT * 4), elements, false, true);
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean visible, Status status) {
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, posX, posY, visible, status);
    }
}
