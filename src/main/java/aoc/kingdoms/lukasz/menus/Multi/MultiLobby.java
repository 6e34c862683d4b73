/*
 * Builds the Steam multiplayer lobby menu by stacking elements top to bottom, with posY advanced
 * after each one by that element's height plus padding. The host gets Back, Start Game and a coop
 * toggle, and every other player gets only Back. Below these come a lobby preview with a hover
 * card, one row per lobby member (plus a Kick button when hosting), the chat title, the chat input
 * field and the chat history. After that the content height is measured and the menu is
 * initialised. The static sendMessage is shared by the chat field, which draws it, and the
 * keyboard, which is opened with it.
 */
package aoc.kingdoms.lukasz.menus.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.LoadSaveFlow;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_StartGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame2;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame_ImageSparks;
import aoc.kingdoms.lukasz.menu_element.button.Button_PreviewSmall_Multi;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ScenarioPreview;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_FlagCiv_Religion;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Write;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2_TextLR;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.codedisaster.steamworks.SteamID;

import java.util.ArrayList;
import java.util.List;

public class MultiLobby extends Menu {
    /**
     * Text of the chat message being typed. It is static so it lives across menu rebuilds: the
     * write field draws it and hands it to the keyboard as its starting text.
     */
    public static String sendMessage = "";

    public MultiLobby() {
        List<MenuElement> lME = new ArrayList<>();

        // Left inset shared by most elements, which take the width menuWidth - posX * 2 so they
        // stay centred inside the box border.
        int posX = CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH;
        int posY = CFG.PADDING * 2;
        int menuWidth = ImageManager.getImage(Images.insideTop500).getWidth();
        // Screen Y where the menu body starts: below the flag background, the box's extra offset,
        // one padding and the title image.
        int menuY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + ImageManager.getImage(Images.title500).getHeight();

        if (SteamMultiManager.isHost()) {
            // Three equal buttons separated by two paddings share the inner width. For example,
            // menuWidth 500, posX 20 and PADDING 5 give (500 - 40 - 10) / 3 = 150.
            int buttonWidth = (menuWidth - posX * 2 - CFG.PADDING * 2) / 3;

            // Back, Start Game, Change Coop
            lME.add(new ButtonGame(Game.lang.get("Back"), CFG.FONT_REGULAR, -1, posX, posY, buttonWidth, true) {
                @Override
                public void actionElement() {
                    // Leaves the Steam lobby using the current lobbyID before clearing data and
                    // replacing lobbyData, because the fresh Lobby_MultiData no longer holds that
                    // ID.
                    SteamMultiManager.steamMatchmaking.leaveLobby(SteamMultiManager.lobbyData.lobbyID);
                    SteamMultiManager.clearData();
                    SteamMultiManager.lobbyData = new SteamMultiManager.Lobby_MultiData();
                    LoadSaveFlow.clear();
                    Game.menuManager.setViewID(View.MULTIPLAYER);
                }
            });
            lME.add(new ButtonGame_ImageSparks(Game.lang.get("StartGame"), CFG.FONT_REGULAR, -1, posX + CFG.PADDING + buttonWidth, posY, buttonWidth, true, Images.play) {
                @Override
                public void actionElement() {
                    // Refreshes the host flag just before starting, so startGame runs against the
                    // current ownership state.
                    SteamMultiManager.updateIsHost();
                    M_StartGame.startGame(SteamMultiManager.lobbyData.lobbyID);
                }
            });
            // The label shows the coop state at build time. The action toggles the state and
            // rebuilds this menu and the civ lobby menu so both reflect the new value.
            lME.add(new ButtonGame("Coop: " + (SteamMultiManager.isCoopEnabled() ? "ON" : "OFF"), CFG.FONT_REGULAR, -1, posX + (CFG.PADDING + buttonWidth) * 2, posY, buttonWidth, true) {
                @Override
                public void actionElement() {
                    SteamMultiManager.setCoopEnabled(!SteamMultiManager.isCoopEnabled());
                    Game.menuManager.rebuildMultiLobby();
                    Game.menuManager.rebuildNewGameCiv_MultiLobby();
                }
            });
        } else {
            // Back only
            lME.add(new ButtonGame(Game.lang.get("Back"), CFG.FONT_REGULAR, -1, posX, posY, menuWidth - posX * 2, true) {
                @Override
                public void actionElement() {
                    SteamMultiManager.steamMatchmaking.leaveLobby(SteamMultiManager.lobbyData.lobbyID);
                    SteamMultiManager.clearData();
                    SteamMultiManager.lobbyData = new SteamMultiManager.Lobby_MultiData();
                    LoadSaveFlow.clear();
                    Game.menuManager.setViewID(View.MULTIPLAYER);
                }
            });
        }

        // Both branches end with a button on the same row, so the last element's height is enough
        // to move below the button row.
        posY += lME.get(lME.size() - 1).getHeight() + CFG.PADDING;
        // Text_Title
        lME.add(new Text_Title_v2_TextLR(Game.lang.get("Lobby") + ": " + SteamMultiManager.lobbyData.lobbyName, CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, posY, menuWidth - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 4, ""));
        posY += lME.get(lME.size() - 1).getHeight() + CFG.PADDING;

        // Lobby preview
        int scenarioID = 0;
        // Searches for the scenario index whose tag equals the lobby's scenario ID. If no tag
        // matches, scenarioID stays 0 and the preview shows the first scenario.
        for (int i = 0; i < Game.mapScenarios.SCENARIOS_SIZE; i++) {
            if (Game.mapScenarios.lScenarios_TagsList.get(i).equals(SteamMultiManager.lobbyData.lobbyScenarioID)) {
                scenarioID = i;
                break;
            }
        }
        // Effectively final copy so the anonymous hover builder below can capture the index.
        final int fScenarioID = scenarioID;
        lME.add(new Button_PreviewSmall_Multi(SteamMultiManager.lobbyData.lobbyName +
                " - " + SteamMultiManager.lobbyData.lobbyID,
                SteamMultiManager.lobbyData.lobbyMapID + ": " + SteamMultiManager.lobbyData.lobbyScenarioID,
                posX, posY, menuWidth - posX * 2, CFG.BUTTON_HEIGHT, scenarioID, SteamMultiManager.lobbyData.lobbyPlayers + " / " + SteamMultiManager.lobbyData.lobbyPlayersMax, 0, false) {
            @Override
            public void actionElement() {
                // Clicking the preview only rebuilds this menu and the civ lobby menu, which
                // redraws them from the current lobby data.
                Game.menuManager.rebuildMultiLobby();
                Game.menuManager.rebuildNewGameCiv_MultiLobby();
            }

            @Override
            public void buildElementHover() {
                // Each hover row is gathered in tempET, wrapped in a MenuElement_HoverElement and
                // appended to tempEl. tempET is then cleared so the next row starts empty.
                List<MenuElement_HoverElement> tempEl = new ArrayList<>();
                List<MenuElement_HoverElement_Type> tempET = new ArrayList<>();

                // Scenario Preview
                tempET.add(new MenuElement_HoverElement_Type_ScenarioPreview(fScenarioID));
                tempEl.add(new MenuElement_HoverElement(tempET));
                tempET.clear();

                // If building the text rows throws, the exception is logged and the rows already
                // added, at least the scenario preview, still form the hover.
                try {
                    // ** LobbyName
                    tempET.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("LobbyName") + ": ", SteamMultiManager.lobbyData.lobbyName + "", Images.settings, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL,
                            Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                    tempEl.add(new MenuElement_HoverElement(tempET));
                    tempET.clear();
                    // ** LobbyID
                    tempET.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("LobbyID") + ": ", SteamMultiManager.lobbyData.lobbyID + "", Images.settings, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL,
                            Colors.HOVER_LEFT, Colors.HOVER_GOLD));
                    tempEl.add(new MenuElement_HoverElement(tempET));
                    tempET.clear();

                    // ---
                    tempET.add(new MenuElement_HoverElement_Type_Line());
                    tempEl.add(new MenuElement_HoverElement(tempET));
                    tempET.clear();

                    // ** MapType
                    tempET.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MapType") + ": ", SteamMultiManager.lobbyData.lobbyMapID + "", Images.world, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL,
                            Colors.HOVER_LEFT, Colors.HOVER_LEFT));
                    tempEl.add(new MenuElement_HoverElement(tempET));
                    tempET.clear();
                    // ** Scenario
                    tempET.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Scenario") + ": ", SteamMultiManager.lobbyData.lobbyScenarioID + "", Images.world, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL,
                            Colors.HOVER_LEFT, Colors.HOVER_LEFT));
                    tempEl.add(new MenuElement_HoverElement(tempET));
                    tempET.clear();

                    // ---
                    tempET.add(new MenuElement_HoverElement_Type_Line());
                    tempEl.add(new MenuElement_HoverElement(tempET));
                    tempET.clear();

                    // ** Players: 3 / 16
                    tempET.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Players") + ": ", SteamMultiManager.lobbyData.lobbyPlayers + " / " + SteamMultiManager.lobbyData.lobbyPlayersMax + "", Images.council, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL,
                            Colors.HOVER_LEFT, Colors.HOVER_LEFT));
                    tempEl.add(new MenuElement_HoverElement(tempET));
                    tempET.clear();
                } catch (Exception e) {
                    CFG.exceptionStack(e);
                }

                // Assigned whether or not the try block completed, so a hover always exists after
                // this method runs.
                menuElementHover = new MenuElement_Hover(tempEl);
            }
        });
        posY += lME.get(lME.size() - 1).getHeight() + CFG.PADDING;

        // add Members, Members Civs

        // add Buttons Kick
        try {
            // Any exception while listing members stops the loop. The rows built so far stay, and
            // layout continues from the current posY.
            int playerNameHeight = CFG.BUTTON_HEIGHT3;
            // The row count comes from Steam's live member count, not from lobbyData.lobbyPlayers,
            // so the rows can differ from the "players / max" text shown elsewhere.
            int lobbyPlayers = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);
            int playerNameWidth = menuWidth - posX * 2;
            int kickButtonWidth = CFG.BUTTON_WIDTH;
            // When hosting, the name row narrows by one button width plus a padding gap to make
            // room for the Kick button on the same line.
            if (SteamMultiManager.isHost()) {
                playerNameWidth -= CFG.PADDING + CFG.BUTTON_WIDTH;
                kickButtonWidth = CFG.BUTTON_WIDTH;
            }

            for (int i = 0; i < lobbyPlayers; i++) {
                SteamID memberID = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, i);

                // ID, Name, CivName
                int civID = getPlayerCivID(memberID);
                // The row text is "Host: " for the lobby owner, then the Steam persona name, then
                // the name of the member's civ.
                lME.add(new Text_StaticBG_ID_FlagCiv_Religion((SteamMultiManager.steamMatchmaking.getLobbyOwner(SteamMultiManager.lobbyData.lobbyID).equals(memberID) ? Game.lang.get("Host") + ": " : "")
                        + SteamMultiManager.steamFriends.getFriendPersonaName(memberID) + ": " +
                        Game.getCiv(civID).getCivName(), CFG.FONT_REGULAR_SMALL,
                        CFG.PADDING * 2, posX, posY, playerNameWidth, playerNameHeight, civID) {
                    // centers the map on the player's capital
                    @Override
                    public void actionElement() {
                        // Centres the map only when the element's current value is above 0 and
                        // that civ has a non-negative capital province ID. The toast with the row
                        // text shows in either case.
                        if (getCurrent() > 0 && Game.getCiv(getCurrent()).getCapitalProvinceID() >= 0) {
                            Game.mapCoords.centerToProvinceID(Game.getCiv(getCurrent()).getCapitalProvinceID());
                        }
                        Game.menuManager.addToastGold(getText(), Images.council);
                    }
                });
                // the host can kick other players
                if (SteamMultiManager.isHost()) {
                    // Placed right of the name row at the same posY and height. The boolean
                    // argument is false on the lobby owner's own row.
                    lME.add(new ButtonGame2(Game.lang.get("Kick"), CFG.FONT_REGULAR_SMALL, -1, posX + CFG.PADDING + playerNameWidth, posY, kickButtonWidth, !(SteamMultiManager.steamMatchmaking.getLobbyOwner(SteamMultiManager.lobbyData.lobbyID).equals(memberID)), playerNameHeight) {
                        int id = 0;

                        @Override
                        public void actionElement() {
                            // Clicking never kicks the local player, even if the button on their
                            // own row is clicked.
                            if (!memberID.equals(SteamMultiManager.playerID)) {
                                SteamMultiManager.kickPlayer(memberID);
                            }
                        }

                        @Override
                        public void setCurrent(int current) {
                            id = current;
                        }
                    });
                    // Passes the member index i to the button, which stores it in its id field
                    // through the overridden setCurrent.
                    lME.get(lME.size() - 1).setCurrent(i);
                }

                // Advances by the last added element: the Kick button when hosting, otherwise the
                // name row. Both have height playerNameHeight.
                posY += lME.get(lME.size() - 1).getHeight() + CFG.PADDING;
            }
        } catch (Exception e) {
        }

        // add Text 'Chat' with Players
        lME.add(new Text_Title_v2_TextLR(Game.lang.get("Chat"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, posY, menuWidth - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 4,
                Game.lang.get("Players") + ": " + SteamMultiManager.lobbyData.lobbyPlayers + " / " + SteamMultiManager.lobbyData.lobbyPlayersMax));
        posY += lME.get(lME.size() - 1).getHeight() + CFG.PADDING;

        // Text_Write
        lME.add(new Text_StaticBG_Write(Game.lang.get("Chat") + ": ", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, posX, posY, menuWidth - posX * 2, CFG.BUTTON_HEIGHT2) {
            @Override
            public String getTextToDraw() {
                // Draws the pending message followed by the keyboard's vertical cursor line.
                return MultiLobby.sendMessage + Keyboard.getKeyboardVerticalLine();
            }

            @Override
            public void actionElement() {
                // Keyboard : SENDING Message to Lobby
                Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.LOBBY_MESSAGE, MultiLobby.sendMessage);
            }
        });
        posY += lME.get(lME.size() - 1).getHeight() + CFG.PADDING;

        int chatHeight = CFG.TEXT_HEIGHT + CFG.PADDING * 4;
        // add Chat Messages
        for (int i = (SteamMultiManager.lobbyChat.size() - 1); i >= 0; i--) {
            // The loop runs from the last index of lobbyChat down to 0, so the last entry in the
            // list is placed at the top, directly under the input field.
            lME.add(new Text_StaticBG(SteamMultiManager.lobbyChat.get(i), CFG.FONT_REGULAR_SMALL, posX, posX, posY, menuWidth - posX * 2, chatHeight));
            posY += lME.get(lME.size() - 1).getHeight() + CFG.PADDING;
        }

        // Config Size
        int menuHeight = 0;
        // menuHeight becomes the lowest bottom edge of any element plus two paddings, which is the
        // full scrollable content height.
        int listSize = lME.size();
        for (int i = 0; i < listSize; i++) {
            if (menuHeight < lME.get(i).getPosY() + lME.get(i).getHeight() + CFG.PADDING * 2) {
                menuHeight = lME.get(i).getPosY() + lME.get(i).getHeight() + CFG.PADDING * 2;
            }
        }

        // Keeps the content at least five button heights tall, even with few members and no chat.
        menuHeight = Math.max(menuHeight, CFG.BUTTON_HEIGHT + CFG.BUTTON_HEIGHT * 4);
        // Caps the visible height at the screen space left below menuY minus three paddings. For
        // example, GAME_HEIGHT 1080, menuY 200 and PADDING 5 give at most 865.
        int visibleHeight = Math.min(menuHeight, CFG.GAME_HEIGHT - menuY - CFG.PADDING * 3);
        // An invisible element anchored at 0,0 spans the whole content height so the menu's extent
        // covers every element. visibleHeight never exceeds menuHeight, so the max equals
        // menuHeight.
        lME.add(new Empty(0, 0, menuWidth, Math.max(menuHeight, visibleHeight)));

        // The menu box is visibleHeight tall, and the trailing true/false flags are passed through
        // unchanged to Menu.initMenu.
        initMenu(new MenuTitleIMG(Game.lang.get("Multiplayer") + " - " + Game.lang.get("Lobby"), true, false, Images.title500), CFG.PADDING * 2, menuY, menuWidth, visibleHeight, lME, true, false);
    }

    // -- Player Civs
    public static int getPlayerCivID(SteamID steamID) {
        // Linear search of M_Players.players that returns the civID of the first entry whose
        // playerID equals steamID. It returns 0 when nothing matches or an exception is logged.
        try {
            for (int i = 0; i < M_Players.players.size(); i++) {
                if (M_Players.players.get(i).playerID.equals(steamID)) {
                    return M_Players.players.get(i).civID;
                }
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return 0;
    }

    /**
     * Same search as getPlayerCivID, but returns that civ's name. It falls back to the localized
     * "Unknown" when no player matches or an exception is logged.
     */
    public String getPlayerCivID_Name(SteamID steamID) {
        try {
            for (int i = 0; i < M_Players.players.size(); i++) {
                if (M_Players.players.get(i).playerID.equals(steamID)) {
                    return Game.getCiv(M_Players.players.get(i).civID).getCivName();
                }
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return Game.lang.get("Unknown");
    }

    // -- Player Civs END

    @Override
    public void draw(SpriteBatch batch, int portX, int portY, boolean clickedInWindow, Status status) {
        // Draws a half-transparent black vertical gradient, half a button tall, across the top of
        // the menu. The colour is reset to white afterwards.
        batch.setColor(new Color(0, 0, 0, 0.5f));
        ImageManager.getImage(Images.gradientVertical).draw(batch, getPosX() + portX, getPosY() + portY, getWidth(), CFG.BUTTON_HEIGHT / 2);
        batch.setColor(Color.WHITE);

        // The corner frame starts above posY by the title's height so it encloses the title image
        // as well as the body.
        Renderer.drawBoxCorner(batch, getPosX() + portX, getPosY() - getTitle().getHeight() + portY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        Renderer.drawMenusBox(batch, getPosX() + portX, getPosY() + portY, getWidth(), getHeight() + CFG.PADDING, false, Images.insideTop500, Images.insideBot500);

        // Overlay image centred horizontally on the menu, its drawn height capped at the smaller
        // of the menu height and the image's own height.
        ImageManager.getImage(Images.newGameOver).draw2(batch, getPosX() + getWidth() / 2 - ImageManager.getImage(Images.newGameOver).getWidth() / 2 + portX, getPosY() + portY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.newGameOver).getHeight()));

        batch.setColor(Color.WHITE);

        // Elements are drawn last, over the frame, box and overlay painted above.
        super.draw(batch, portX, portY, clickedInWindow, status);
    }
}
