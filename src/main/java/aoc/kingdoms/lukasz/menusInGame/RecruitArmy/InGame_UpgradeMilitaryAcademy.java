/*
 * Builds a centred pop-up for the player's military academy: one line with the next level, the
 * maximum and the cost, then an Upgrade button. The button hides the pop-up and calls
 * InGame_RecruitNavy.upgradeMilitaryAcademy. Both elements are stacked from the top, and the
 * running y becomes the body height.
 */
package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up 2: the academy's next level and its cost; confirming upgrades it.
 */
public class InGame_UpgradeMilitaryAcademy extends Menu {
    public InGame_UpgradeMilitaryAcademy() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int y = CFG.PADDING;

        // The level shown is the current level plus one, so an academy at level 2 with a maximum
        // of 5 reads "Level: 3 / 5". The text is built once and does not follow later changes.
        elements.add(new Text_StaticBG(Game.lang.get("Level") + ": " + (Game.getCiv(Game.player.iCivID).getMilitaryAcademyLevel() + 1) + " / " + Game.getMilitaryAcademy_MaxLvl(Game.player.iCivID) + ", " + Game.lang.get("Cost") + ": " + CFG.getPrecision2(Game.getMilitaryAcademy_Cost(Game.player.iCivID), 100), CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
        y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;

        // The button spans the width minus padding on both sides, like the text above it.
        elements.add(new ButtonGame(Game.lang.get("Upgrade"), CFG.FONT_BOLD, -1, CFG.PADDING, y, width - CFG.PADDING * 2, true) {
            @Override
            public void actionElement() {
                // The pop-up is hidden first and the upgrade runs second, so the pop-up is gone by
                // the time the upgrade's own effects run.
                Game.menuManager.setVisibleInGame_PopUp(false);
                InGame_RecruitNavy.upgradeMilitaryAcademy();
            }
        });
        y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;

        // x = GAME_WIDTH / 2 - width / 2 centres the menu; with integer division and a screen 1280
        // wide and a menu 300 wide, x is 490.
        initMenu(new MenuTitleIMG(Game.lang.get("MilitaryAcademy"), false, false, Images.title500), CFG.GAME_WIDTH / 2 - width / 2, CFG.GAME_HEIGHT / 3, width, y, elements, true, true);
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean visible, Status status) {
        // The box reaches one title height above the menu's y, so it covers the title image as
        // well as the body.
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, posX, posY, visible, status);
    }
}
