/*
 * Lists every entry of TechnologyTree.lTechnology as one text row in index order. The row whose
 * index equals centerToTechID starts with "> ", and rows the player's civilization has researched
 * end with " +". The menu's height is capped to fit the screen, and after initMenu it scrolls to
 * the y of the marked row.
 */
package aoc.kingdoms.lukasz.menusInGame.Technology;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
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
 * The technologies and which of them the player has researched, scrolled to centerToTechID.
 */
public class InGame_TechnologyTree extends Menu {
    /** The technology to show first (-1 = none). */
    public static int centerToTechID = -1;

    public InGame_TechnologyTree() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int y = CFG.PADDING;
        // centerY stays 0 when centerToTechID is -1 or matches no index, so the scroll then goes
        // to the top.
        int centerY = 0;

        for (int i = 0; i < TechnologyTree.lTechnology.size(); i++) {
            if (i == centerToTechID) {
                centerY = y;
            }
            // Technology 3 with centerToTechID 3, already researched, reads "> " + its Name + "
            // +".
            elements.add(new Text_StaticBG((i == centerToTechID ? "> " : "") + TechnologyTree.lTechnology.get(i).Name + (Game.getCiv(Game.player.iCivID).getTechResearched(i) ? " +" : ""), CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
            y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
        }

        // The height is the smaller of the content height and the screen height minus four button
        // heights: with GAME_HEIGHT 720, BUTTON_HEIGHT 40 and 900 pixels of rows, it is 560, and
        // the rest must be reached by scrolling.
        initMenu(new MenuTitleIMG(Game.lang.get("Technology"), false, false, Images.title500), CFG.GAME_WIDTH / 2 - width / 2, CFG.BUTTON_HEIGHT * 3, width, Math.min(y, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT * 4), elements, true, true);
        // Runs after initMenu, once the elements and the capped height are in place.
        scroll(centerY);
    }

    @Override
    public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status) {
        Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, translateX, translateY, isActive, status);
    }
}
