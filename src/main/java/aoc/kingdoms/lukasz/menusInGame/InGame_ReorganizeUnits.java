package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Reorganize;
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
 * Moves regiments between an army (left) and a second army in the same province (right): a
 * click on a regiment sends it to the other side. The first regiment sent right forms the new army;
 * each army keeps at least one regiment except the right one, which ends when emptied.
 */
public class InGame_ReorganizeUnits extends Menu {
    private static ArmyDivision armyLeft = null;
    private static ArmyDivision armyRight = null;
    /** The right army's key, drawn for the first regiment sent right. */
    private static String rightKey = null;

    public static void setArmyLeft(ArmyDivision army) {
        armyLeft = army;
        rightKey = null;
    }

    public InGame_ReorganizeUnits() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 4;
        int columnWidth = (width - CFG.PADDING * 3) / 2;
        int yLeft = CFG.PADDING, yRight = CFG.PADDING;
        armyRight = armyLeft != null ? Game.getProvince(armyLeft.provinceID).getArmy(rightKey) : null;

        for (int i = 0; armyLeft != null && i < armyLeft.iArmyRegimentSize; i++) {
            final ArmyRegiment regiment = armyLeft.lArmyRegiment.get(i);
            elements.add(new ButtonGame(getName(regiment), CFG.FONT_REGULAR_SMALL, -1, CFG.PADDING, yLeft, columnWidth, armyLeft.iArmyRegimentSize > 1) {
                @Override
                public void actionElement() {
                    moveRegiment(regiment, true);
                }
            });
            yLeft += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
        }
        for (int i = 0; armyRight != null && i < armyRight.iArmyRegimentSize; i++) {
            final ArmyRegiment regiment = armyRight.lArmyRegiment.get(i);
            elements.add(new ButtonGame(getName(regiment), CFG.FONT_REGULAR_SMALL, -1, CFG.PADDING * 2 + columnWidth, yRight, columnWidth, true) {
                @Override
                public void actionElement() {
                    moveRegiment(regiment, false);
                }
            });
            yRight += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
        }

        int height = Math.max(yLeft, yRight);
        initMenu(new MenuTitleIMG(Game.lang.get("ReorganizeUnits"), false, false, Images.title500), CFG.GAME_WIDTH - width - CFG.PADDING, CFG.BUTTON_HEIGHT * 3, width, Math.min(height, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT * 4), elements, true, true);
    }

    private static String getName(ArmyRegiment regiment) {
        return ArmyManager.lArmy.get(regiment.uID).get(regiment.aID).Name + ": " + CFG.getNumberWithSpaces(regiment.num + "");
    }

    /**
     * Sends the regiment from the left army to the right one (toRight) or back, through the host in
     * a multiplayer game; the panels are rebuilt once it is done (M_Army_Reorganize).
     */
    private static void moveRegiment(ArmyRegiment regiment, boolean toRight) {
        if (rightKey == null) {
            rightKey = CFG.extraRandomTag();
        }
        M_Army_Reorganize.requestCommand(armyLeft.civID, armyLeft.provinceID, toRight ? armyLeft.key : rightKey, regiment.key, toRight ? rightKey : armyLeft.key);
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean visible, Status status) {
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, posX, posY, visible, status);
    }
}
