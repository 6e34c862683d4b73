package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The panel of the selected army: its owner, size, general and regiments. The action bar
 * (InGame_ProvinceArmyTopBar) sits right above it.
 */
public class InGame_ProvinceArmy extends Menu {
    /** Index in Game.activeArmy of the army the panel shows. */
    public static int iActiveID = 0;
    /** Key of the army to show, written before each rebuild. */
    public static String sActiveKEY = "";
    /** Key of the army the panel shows, found from sActiveKEY on each build. */
    public static String key = "";
    public static int nTranslateX = 0, nTranslateY = 0;
    public static int chooseProvinceExtraY = 0;

    public InGame_ProvinceArmy() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int posX = CFG.GAME_WIDTH / 2 - width / 2;
        int y = CFG.PADDING;
        String title = "";

        // The active army is the one with sActiveKEY, else the first selected one.
        iActiveID = 0;
        for (int i = 0; i < Game.activeArmySize; i++) {
            if (Game.activeArmy.get(i).key.equals(sActiveKEY)) {
                iActiveID = i;
                break;
            }
        }

        ArmyDivision army = null;
        if (Game.activeArmySize > 0) {
            key = Game.activeArmy.get(iActiveID).key;
            sActiveKEY = key;
            int armyKeyID = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmyKeyID(key);
            if (armyKeyID >= 0) {
                army = Game.getProvince(Game.activeArmy.get(iActiveID).iProvinceID).getArmy(armyKeyID);
            }
        }

        if (army != null) {
            title = Game.getCiv(army.civID).getCivName();
            boolean hidden = Game.FOG_OF_WAR && GameValues.fog.HIDE_ARMIES && army.civID != Game.player.iCivID && !DiplomacyManager.isAlly(army.civID, Game.player.iCivID) && !DiplomacyManager.hasEspionage(Game.player.iCivID, army.civID);

            elements.add(new Text_StaticBG(Game.getProvince(army.provinceID).getProvinceName() + ": " + (hidden ? GameValues.fog.TEXT_UNKNOWN_ARMIES : CFG.getNumberWithSpaces(army.iArmy + "")), CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
            y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;

            if (army.armyGeneral != null) {
                elements.add(new Text_StaticBG(Game.lang.get("General") + ": " + army.armyGeneral.n, CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
                y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
            }

            if (!hidden) {
                // One row per unit: its name and how many regiments of it the army holds.
                Map<String, Integer> units = new LinkedHashMap<>();
                for (int i = 0; i < army.iArmyRegimentSize; i++) {
                    String name = ArmyManager.lArmy.get(army.lArmyRegiment.get(i).uID).get(army.lArmyRegiment.get(i).aID).Name;
                    units.put(name, units.getOrDefault(name, 0) + 1);
                }
                for (Map.Entry<String, Integer> unit : units.entrySet()) {
                    elements.add(new Text_StaticBG(unit.getKey() + " x" + unit.getValue(), CFG.FONT_REGULAR_SMALL, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
                    y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
                }
            }
        }

        int posY = CFG.GAME_HEIGHT - y - CFG.PADDING * 2;
        MenuTitleIMG menuTitle = new MenuTitleIMG(title, false, false, Images.title500);

        // The bar is laid out on the panel's top edge; MenuManager puts it right above.
        InGame_ProvinceArmyTopBar.mPosX = posX;
        InGame_ProvinceArmyTopBar.mPosY = posY - menuTitle.getHeight();
        InGame_ProvinceArmyTopBar.mWidth = width;

        initMenu(menuTitle, posX, posY, width, y, elements, true, true);
    }

    /** The camera to the province of the active army. */
    public static void centerToArmy() {
        if (iActiveID >= 0 && iActiveID < Game.activeArmySize) {
            Game.mapCoords.centerToProvinceID(Game.activeArmy.get(iActiveID).iProvinceID);
        }
    }

    @Override
    public void onHovered() {
        super.onHovered();
        Game.menuManager.setOrderOfMenu_InGameProvinceArmy();
    }

    @Override
    public void actionCloseMenu() {
        Game.menuManager.setVisibleInGame_ProvinceArmy(false);
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean visible, Status status) {
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, posX, posY, visible, status);
    }
}
