/*
 * Builds the multiplayer lobby browser: a header row with Back and Refresh, a Create Lobby button,
 * a search box, and one preview button per lobby from SteamMultiManager.lobbiesList. Lobbies are
 * split into a joinable section and a display-only section for games already started. The
 * constructor lays everything out top to bottom with a running y cursor, so the list reflects
 * lobbiesList and sSearch as they are at construction time. Clicking a joinable lobby leads to
 * hot-join, the password view, scenario loading, or straight into the lobby view. draw tints the
 * background and slides the box in from the left after setVisible stamps lTime.
 */
package aoc.kingdoms.lukasz.menus.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.LoadSaveFlow;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.Button_PreviewSmall_Multi;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_Write;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2_TextLR;
import aoc.kingdoms.lukasz.menus.InitGame;
import aoc.kingdoms.lukasz.menus.LoadSave.Menu_LoadScenario;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class MultiGames extends Menu{
    /**
     * Length of the slide-in, in the same units as CFG.currentTimeMillis; draw compares it against
     * the time elapsed since lTime.
     */
    protected static final int ANIMATION_TIME = 60;
    /**
     * Static start stamp of the opening animation, shared by every instance; setVisible writes it,
     * and both draw and the title's getTime read it.
     */
    public static long lTime = 0L;
    /**
     * Search filter that is kept across rebuilds because it is static. An empty value shows every
     * lobby; otherwise it is matched as a case-insensitive substring of the lobby name or the
     * lobby ID.
     */
    public static String sSearch = "";

    public MultiGames(){
        List<MenuElement> lElements = new ArrayList<>();

        // buttonWidth splits the inner width into two columns with one PADDING gap, e.g. maxWidth
        // 500, x1 20, PADDING 5 gives (500 - 40 - 5) / 2 = 227. posY places the box below the
        // title and flag images.
        final int x1 = CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH,
                posY = CFG.PADDING + ImageManager.getImage(Images.title500).getHeight() + ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY,
                contentHeight = ImageManager.getImage(Images.title500).getHeight(),
                maxWidth = ImageManager.getImage(Images.insideTop500).getWidth(),
                buttonWidth = (maxWidth - x1 * 2 - CFG.PADDING) / 2;
        // y1 is the layout cursor; after each add it moves past the last element's height plus
        // PADDING.
        int y1 = CFG.PADDING * 2;

        lElements.add(new ButtonGame(Game.lang.get("Back"), CFG.FONT_REGULAR, -1, x1, y1, buttonWidth, true) {
            @Override
            public void actionElement() {
                Game.menuManager.setViewID(View.MAINMENU);
            }
        });
        lElements.add(new ButtonGame(Game.lang.get("Refresh"), CFG.FONT_REGULAR, -1, x1 + CFG.PADDING + buttonWidth, y1, buttonWidth, true) {
            @Override
            public void actionElement() {
                SteamMultiManager.steamMatchmaking.requestLobbyList();
            }
        });
        // Back and Refresh share one row, so the cursor advances only once, after the second
        // button.
        y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

        lElements.add(new ButtonGame(Game.lang.get("CreateLobby"), CFG.FONT_REGULAR, -1, x1, y1, maxWidth - x1*2, true) {
            @Override
            public void actionElement() {
                // A loaded multiplayer state, or an untouched turn-1 scenario with no pending
                // reload and nothing to continue, can be used directly. Every other case first
                // reloads a scenario, with goToMenu set so that loading ends in lobby creation.
                if(LoadSaveFlow.hasLoadedMultiplayerState()){
                    Game.menuManager.setViewID(View.MULTIPLAYER_CREATE_LOBBY);
                }else if(Game_Calendar.TURN_ID == 1 && !Game.reloadScenario && !MainMenu.canContinue){
                    Game.menuManager.setViewID(View.MULTIPLAYER_CREATE_LOBBY);
                }else{
                    Game.reloadScenario = false;
                    Menu_LoadScenario.editorMode = false;
                    Menu_LoadScenario.goToMenu = View.MULTIPLAYER_CREATE_LOBBY;
                    Game.menuManager.setViewIDWithoutAnimation(View.LOAD_SCENARIO);
                }
            }
        });
        y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

        // The count on the right is the size of the whole lobby list, including started games and
        // lobbies the search hides.
        lElements.add(new Text_Title_v2_TextLR(Game.lang.get("Games"), CFG.BUTTON_WIDTH/4, Images.boxTitleBORDERWIDTH, y1, maxWidth - Images.boxTitleBORDERWIDTH*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, CFG.getNumberWithSpaces("" + SteamMultiManager.lobbiesList.size())));
        y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

        // If building the list throws, the error goes to CFG.exceptionStack and layout continues
        // with the elements added so far, so the menu still opens.
        try{
            lElements.add(new Text_StaticBG_Write(Game.lang.get("Search") + ": ", CFG.FONT_REGULAR_SMALL, CFG.PADDING*2, x1, y1, maxWidth - x1*2, CFG.BUTTON_HEIGHT2){
                @Override
                public String getTextToDraw() {
                    // Shows the current filter followed by the keyboard's caret string.
                    return sSearch + Keyboard.getKeyboardVerticalLine();
                }
                @Override
                public void actionElement() {
                    // The keyboard is opened with the current filter as its starting text; the
                    // SEARCH_MULTI_GAMES action type tells the keyboard what to do with the
                    // result.
                    Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.SEARCH_MULTI_GAMES, sSearch);
                }
            });
            y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

            // With no lobbies at all, one "None" label replaces both sections, and the
            // "GamesStarted" header is not added.
            if(SteamMultiManager.lobbiesList.isEmpty()){
                lElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, x1, y1, maxWidth - x1*2, CFG.BUTTON_HEIGHT2));
                y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
            }else{
                for (int i = 0; i < SteamMultiManager.lobbiesList.size(); i++) {
                    // First pass: only lobbies not flagged as started; started ones are handled by
                    // the second loop.
                    if(!SteamMultiManager.lobbiesList.get(i).gameStarted){
                        int scenarioID = -1;
                        // Filters on the name or the ID; toLowerCase on both sides makes the match
                        // case-insensitive.
                        if(sSearch.length() <= 0 || SteamMultiManager.lobbiesList.get(i).lobbyName.toLowerCase().indexOf(sSearch.toLowerCase()) >= 0 || SteamMultiManager.lobbiesList.get(i).lobbyID.toString().toLowerCase().indexOf(sSearch.toLowerCase()) >= 0){
                            // Maps the lobby's scenario tag to a local scenario index. A lobby
                            // whose tag matches none of the first SCENARIOS_SIZE tags gets no
                            // button and is silently left out.
                            for (int j = 0; j < Game.mapScenarios.SCENARIOS_SIZE; j++) {
                                if(Game.mapScenarios.lScenarios_TagsList.get(j).equals(SteamMultiManager.lobbiesList.get(i).lobbyScenarioID)){
                                    scenarioID = j;
                                    break;
                                }
                            }
                            if(scenarioID >= 0){
                                // The button receives the list index i, and its action looks the
                                // lobby up again through getCurrent() at click time.
                                lElements.add(new Button_PreviewSmall_Multi(SteamMultiManager.lobbiesList.get(i).lobbyName + " - " + SteamMultiManager.lobbiesList.get(i).lobbyID, SteamMultiManager.lobbiesList.get(i).lobbyMapID + ": " + SteamMultiManager.lobbiesList.get(i).lobbyScenarioID, x1, y1, maxWidth - x1*2, CFG.BUTTON_HEIGHT, scenarioID, SteamMultiManager.lobbiesList.get(i).lobbyPlayers + " / " + SteamMultiManager.lobbiesList.get(i).lobbyPlayersMax, i, SteamMultiManager.lobbiesList.get(i).gameStarted){
                                    @Override
                                    public void actionElement() {
                                        // Lobby chat is emptied before any join attempt, so
                                        // messages from a previous lobby do not carry over.
                                        SteamMultiManager.lobbyChat.clear();
                                        int ID = -1;
                                        final String sScenarioTag = SteamMultiManager.lobbiesList.get(getCurrent()).lobbyScenarioID;
                                        // The tag lookup is repeated at click time, this time over
                                        // the full tag list; a miss ends in the "NotFound" toast.
                                        for (int j = 0; j < Game.mapScenarios.lScenarios_TagsList.size(); j++) {
                                            if(Game.mapScenarios.lScenarios_TagsList.get(j).equals(sScenarioTag)){
                                                ID = j;
                                                break;
                                            }
                                        }
                                        if(ID >= 0){
                                            SteamMultiManager.Lobby_MultiData lobby = SteamMultiManager.lobbiesList.get(getCurrent());
                                            // Order of checks: a non-empty save key means
                                            // hot-join; otherwise a password sends the user to the
                                            // password view; only an open lobby is joined here.
                                            if(lobby.saveKey != null && lobby.saveKey.length() > 0){
                                                SteamMultiManager.beginHotJoinJoin(lobby);
                                            }else if(lobby.password.length() > 0){
                                                // The password view reads this index to know which
                                                // lobby to join once the password is entered.
                                                MultiPassword.lobbyIndex = getCurrent();
                                                Game.menuManager.setViewID(View.MULTIPLAYER_PASSWORD);
                                            }else{
                                                // When the local scenario must be reloaded, the
                                                // scenario index is set and the loader is sent to
                                                // MULTIPLAYER_LOBBY, so the lobby opens after
                                                // loading.
                                                if(LoadSaveFlow.needsScenarioReload(ID, sScenarioTag)){
                                                    Game.scenarioID = ID;
                                                    Game.reloadScenario = false;
                                                    Menu_LoadScenario.editorMode = false;
                                                    Menu_LoadScenario.goToMenu = View.MULTIPLAYER_LOBBY;
                                                    // The cached gameStarted flag may be out of date, so
                                                    // the live "game_started" lobby value is read again.
                                                    // Only "0" allows the join; anything else shows a
                                                    // toast and requests a fresh lobby list.
                                                    if(SteamMultiManager.steamMatchmaking.getLobbyData(SteamMultiManager.lobbiesList.get(getCurrent()).lobbyID, "game_started").equals("0")){
                                                        SteamMultiManager.steamMatchmaking.joinLobby(SteamMultiManager.lobbiesList.get(getCurrent()).lobbyID);
                                                        // The host flag is updated right after joinLobby,
                                                        // before the view changes to scenario loading.
                                                        SteamMultiManager.updateIsHost();
                                                        Game.menuManager.setViewIDWithoutAnimation(View.LOAD_SCENARIO);
                                                    }else{
                                                        Game.menuManager.addToast_Error(Game.lang.get("GamesStarted"), Images.x);
                                                        SteamMultiManager.steamMatchmaking.requestLobbyList();
                                                    }
                                                }else{
                                                    // Same live check as above, for the case where the
                                                    // loaded scenario can be kept and the lobby view
                                                    // opens directly.
                                                    if(SteamMultiManager.steamMatchmaking.getLobbyData(SteamMultiManager.lobbiesList.get(getCurrent()).lobbyID, "game_started").equals("0")){
                                                        SteamMultiManager.steamMatchmaking.joinLobby(SteamMultiManager.lobbiesList.get(getCurrent()).lobbyID);
                                                        Game.menuManager.setViewID(View.MULTIPLAYER_LOBBY);
                                                        SteamMultiManager.updateIsHost();
                                                    }else{
                                                        Game.menuManager.addToast_Error(Game.lang.get("GamesStarted"), Images.x);
                                                        SteamMultiManager.steamMatchmaking.requestLobbyList();
                                                    }
                                                }
                                            }
                                        }else{
                                            Game.menuManager.addToast_Error(Game.lang.get("Scenario") + ": " + Game.lang.get("NotFound"), Images.x);
                                        }
                                    }
                                });
                                y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
                            }
                        }
                    }
                }

                // Header of the started-games section, added whenever the list is non-empty, with
                // no count on its right side.
                lElements.add(new Text_Title_v2_TextLR(Game.lang.get("GamesStarted"), CFG.BUTTON_WIDTH/4, Images.boxTitleBORDERWIDTH, y1, maxWidth - Images.boxTitleBORDERWIDTH*2, CFG.TEXT_HEIGHT + CFG.PADDING*4, ""));
                y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

                // Counts started-game buttons actually added, so the "None" placeholder appears
                // when the filter or the scenario match removes them all.
                int iNumer = 0;
                for (int i = 0; i < SteamMultiManager.lobbiesList.size(); i++) {
                    if(SteamMultiManager.lobbiesList.get(i).gameStarted){
                        int scenarioID = -1;
                        if(sSearch.length() <= 0 || SteamMultiManager.lobbiesList.get(i).lobbyName.toLowerCase().indexOf(sSearch.toLowerCase()) >= 0 || SteamMultiManager.lobbiesList.get(i).lobbyID.toString().toLowerCase().indexOf(sSearch.toLowerCase()) >= 0){
                            for (int j = 0; j < Game.mapScenarios.SCENARIOS_SIZE; j++) {
                                if(Game.mapScenarios.lScenarios_TagsList.get(j).equals(SteamMultiManager.lobbiesList.get(i).lobbyScenarioID)){
                                    scenarioID = j;
                                    break;
                                }
                            }
                            if(scenarioID >= 0){
                                iNumer++;
                                // Started games are listed for display only; their action does
                                // nothing.
                                lElements.add(new Button_PreviewSmall_Multi(SteamMultiManager.lobbiesList.get(i).lobbyName + " - " + SteamMultiManager.lobbiesList.get(i).lobbyID, SteamMultiManager.lobbiesList.get(i).lobbyMapID + ": " + SteamMultiManager.lobbiesList.get(i).lobbyScenarioID, x1, y1, maxWidth - x1*2, CFG.BUTTON_HEIGHT, scenarioID, SteamMultiManager.lobbiesList.get(i).lobbyPlayers + " / " + SteamMultiManager.lobbiesList.get(i).lobbyPlayersMax, i, SteamMultiManager.lobbiesList.get(i).gameStarted){
                                    @Override
                                    public void actionElement() {
                                    }
                                });
                                y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
                            }
                        }
                    }
                }
                // Reached when no started lobby passed both the search filter and the scenario
                // match.
                if(iNumer == 0){
                    lElements.add(new Text_StaticBG(Game.lang.get("None"), CFG.FONT_REGULAR, -1, x1, y1, maxWidth - x1*2, CFG.BUTTON_HEIGHT2));
                    y1 += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
                }
            }
        }catch(Exception e){
            CFG.exceptionStack(e);
        }

        // maxSize becomes the lowest element's bottom edge plus two PADDING, which is the content
        // height.
        int maxSize = 0;
        for (int i = 0, len = lElements.size(); i < len; i++) {
            if(maxSize < lElements.get(i).getPosY() + lElements.get(i).getHeight() + CFG.PADDING*2){
                maxSize = lElements.get(i).getPosY() + lElements.get(i).getHeight() + CFG.PADDING*2;
            }
        }
        // The box is at least five button heights tall and is capped to the screen space below
        // posY. Example: BUTTON_HEIGHT 40 gives a minimum of 200; content 900, GAME_HEIGHT 720,
        // posY 120, PADDING 5 gives myHeight = min(900, 585) = 585.
        final int minimumSize = CFG.BUTTON_HEIGHT + CFG.BUTTON_HEIGHT * 4,
                staticBoxSize = Math.max(maxSize, minimumSize),
                myHeight = Math.min(staticBoxSize, CFG.GAME_HEIGHT - posY - CFG.PADDING*3);
        // The Empty element spans the full content height; since myHeight never exceeds
        // staticBoxSize, this equals staticBoxSize.
        lElements.add(new Empty(0, 0, maxWidth, Math.max(staticBoxSize, myHeight)));
        // The title's getTime returns lTime, so the title and the box time their animations from
        // the same stamp.
        initMenu(new MenuTitleIMG(Game.lang.get("Multiplayer"), true, false, Images.title500) {
            @Override
            public long getTime() {
                return lTime;
            }
        }, CFG.GAME_WIDTH/10, posY, maxWidth, myHeight, lElements, true, false);
    }

    @Override
    public void draw(final SpriteBatch batch, int x, int y, final boolean mouseOn, final Status gameStatus) {
        // Tints the background image dark blue for this menu.
        batch.setColor(new Color(0.050980393f, 0.08627451f, 0.13333334f, 1));
        InitGame.background.draw(batch,
                x + (CFG.GAME_WIDTH - InitGame.backgroundWidth)/2,
                y + (CFG.GAME_HEIGHT - InitGame.backgroundHeight)/2,
                InitGame.backgroundWidth,
                InitGame.backgroundHeight);

        batch.setColor(Color.WHITE);
        // The background texture is bound to unit 1 so the alpha shader can use it while the
        // gradient draws on unit 0. Switching the active unit back to GL_TEXTURE0 keeps the
        // batch's own binds on unit 0.
        batch.setShader(Renderer.shaderAlpha);
        InitGame.background.getTexture().bind(1);
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        ImageManager.getImage(Images.gradientHorizontal2).draw(batch,
                x + (CFG.GAME_WIDTH - InitGame.backgroundWidth)/2,
                y + (CFG.GAME_HEIGHT - InitGame.backgroundHeight)/2,
                InitGame.backgroundWidth,
                InitGame.backgroundHeight);
        // Flushing sends the queued gradient with shaderAlpha; without it, the draw could be
        // rendered later with the default shader.
        batch.flush();
        batch.setShader(Renderer.shaderDefault);

        // xOffset stays at x unless the slide-in below is still running.
        int xOffset = x;

        // Slide in from the left while the opening animation runs
        if(lTime + ANIMATION_TIME >= CFG.currentTimeMillis){
            // Slides from x - BUTTON_WIDTH toward x over ANIMATION_TIME ms. For example, with
            // BUTTON_WIDTH 200 at 30 ms: -200 + 200*30/60 = -100. After the animation ends,
            // xOffset is x.
            xOffset = x - CFG.BUTTON_WIDTH + (int)(((float)CFG.BUTTON_WIDTH)*(CFG.currentTimeMillis - lTime)/ANIMATION_TIME);
        }
        //Render box corner
        Renderer.drawBoxCorner(batch, getPosX() + xOffset, getPosY() - getTitle().getHeight() + y, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        //Render menu BOX
        Renderer.drawMenusBox(batch, getPosX() + xOffset, getPosY() + y, getWidth(), getHeight() + CFG.PADDING, false, Images.insideTop500, Images.insideBot500);
        //Render header image
        ImageManager.getImage(Images.newGameOver).draw2(batch, getPosX() + getWidth()/2 - ImageManager.getImage(Images.newGameOver).getWidth()/2 + xOffset, getPosY() + y,
                getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.newGameOver).getHeight()));
        // Resets the tint after the box drawing so children draw with plain colours.
        batch.setColor(Color.WHITE);

        // Children get xOffset as well, so they slide in together with the box.
        super.draw(batch, xOffset, y, mouseOn, gameStatus);
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // The stamp is taken on every call, whether showing or hiding, and restarts the slide-in.
        lTime = CFG.currentTimeMillis;
    }
}
