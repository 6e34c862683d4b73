/*
 * Builds the lobby's civilization list with one button per civilization that holds at least one
 * province, never index 0. The local player's civilization is marked with "> ", and one held by
 * another player is tagged. A click stores the choice in Game.player.iCivID and sends it through
 * M_Players, as host or as member. It then asks the menu manager to rebuild this menu, because
 * labels are fixed when built and only a rebuild refreshes the markers.
 */
package aoc.kingdoms.lukasz.menus.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The civilization picker beside the lobby: a click chooses the civilization; the host registers
 * it at once, a member sends it to the host, who confirms it (or gives another) to everybody.
 */
public class NewGameCiv_MultiLobby extends Menu {

    public NewGameCiv_MultiLobby() {
        List<MenuElement> lME = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int posY = CFG.PADDING;

        // Starting at 1 means index 0 is never offered.
        for (int i = 1; i < Game.getCivsSize(); i++) {
            // Civilizations without provinces are left out and cannot be chosen here.
            if (Game.getCiv(i).getNumOfProvinces() <= 0) {
                continue;
            }
            // This final copy is what the anonymous button captures.
            final int civID = i;
            // The local player's own civilization never gets the players tag, even if M_Players
            // lists it.
            String text = (civID == Game.player.iCivID ? "> " : "") + Game.getCiv(civID).getCivName()
                    + (civID != Game.player.iCivID && M_Players.isPlayer(civID) ? " (" + Game.lang.get("Players") + ")" : "");
            lME.add(new ButtonGame(text, CFG.FONT_REGULAR_SMALL, -1, CFG.PADDING, posY, width - CFG.PADDING * 2, true) {
                @Override
                public void actionElement() {
                    Game.player.iCivID = civID;
                    // The host registers its own choice directly, while a member sends its choice
                    // to the host.
                    if (SteamMultiManager.isHost()) {
                        M_Players.updateHostCiv();
                    } else {
                        M_Players.updateCivToHost();
                    }
                    // The menu is rebuilt so that the "> " marker and the tags follow the new
                    // choice.
                    Game.menuManager.rebuildNewGameCiv_MultiLobby();
                }
            });
            posY += lME.get(lME.size() - 1).getHeight() + CFG.PADDING;
        }
        posY += CFG.PADDING;
        // A blank element spans the whole list height from the top, trailing padding included.
        lME.add(new Empty(0, 0, width, posY));

        int menuY = CFG.BUTTON_HEIGHT * 2;
        // The list sits at the right, two paddings from the edge. Its height is capped at the
        // screen height minus menuY minus three paddings; for example, GAME_HEIGHT 720,
        // BUTTON_HEIGHT 40 and P 4 give 720 - 80 - 12 = 628.
        initMenu(new MenuTitleIMG(Game.lang.get("ChooseCivilization"), false, false, Images.title500), CFG.GAME_WIDTH - width - CFG.PADDING * 2, menuY, width, Math.min(posY, CFG.GAME_HEIGHT - menuY - CFG.PADDING * 3), lME, true, false);
    }

    @Override
    public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status) {
        // The box covers the title as well as the list and is drawn before the elements.
        Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, translateX, translateY, isActive, status);
    }
}
