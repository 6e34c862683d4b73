/*
 * Tracks how a save being loaded should be routed once loading ends: as a local game, as a
 * multiplayer host or as a multiplayer joiner. A begin method is called first to record the route
 * and save key, and finishLoad later reads that route to restore map and turn state, switch to the
 * matching menu and reset the route to NONE. All state sits in static fields, so only one load is
 * tracked at a time, and clear drops it. needsScenarioReload lets callers skip reloading a
 * scenario that a finished multiplayer load already put in place.
 */
package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.map.MapScale;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menus.MainMenu;

public class LoadSaveFlow {

    /**
     * NONE means no begin call is pending; finishLoad handles it through the same branch as LOCAL
     * and goes to the in-game view.
     */
    private enum RouteMode {
        NONE,
        LOCAL,
        MULTI_HOST,
        MULTI_JOIN
    }

    private static RouteMode routeMode = RouteMode.NONE;
    private static String saveKey = "";
    private static String lobbyNameHint = "";
    /**
     * Set true by finishLoad for both multiplayer routes and kept after routeMode resets; only
     * clear, a begin method or a local or NONE finish set it back to false.
     */
    private static boolean loadedMultiplayerState = false;

    /**
     * Null becomes "", so saveKey and the key handed to LoadSavedGameManager are never null.
     */
    private static String normalize(String value) {
        return value == null ? "" : value;
    }

    public static void clear() {
        routeMode = RouteMode.NONE;
        saveKey = "";
        lobbyNameHint = "";
        loadedMultiplayerState = false;
        SteamMultiManager.resetLoadedSaveLinkState();
    }

    public static void beginLocal(String key) {
        routeMode = RouteMode.LOCAL;
        saveKey = normalize(key);
        lobbyNameHint = "";
        loadedMultiplayerState = false;
        LoadSavedGameManager.key = saveKey;
        SteamMultiManager.resetLoadedSaveLinkState();
    }

    public static void beginMultiplayerHost(String key) {
        routeMode = RouteMode.MULTI_HOST;
        saveKey = normalize(key);
        lobbyNameHint = "";
        loadedMultiplayerState = false;
        LoadSavedGameManager.key = saveKey;
        SteamMultiManager.resetLoadedSaveLinkState();
    }

    /**
     * Unlike the other begin methods, this keeps the key as the lobby name hint, which finishLoad
     * passes on when the join has to look for a lobby.
     */
    public static void beginMultiplayerJoin(String key) {
        routeMode = RouteMode.MULTI_JOIN;
        saveKey = normalize(key);
        lobbyNameHint = saveKey;
        loadedMultiplayerState = false;
        LoadSavedGameManager.key = saveKey;
        SteamMultiManager.resetLoadedSaveLinkState();
    }

    public static boolean hasLoadedMultiplayerState() {
        return loadedMultiplayerState;
    }

    /**
     * True only after a multiplayer load finished and the given tag equals the active scenario
     * tag; a null tag never matches.
     */
    public static boolean matchesLoadedScenario(String scenarioTag) {
        return loadedMultiplayerState && scenarioTag != null && scenarioTag.equals(Game.mapScenarios.sActiveScenarioTag);
    }

    /**
     * Example: after a local load loadedMultiplayerState is false, so even with the current
     * scenarioID on turn 1 this returns true while MainMenu.canContinue is set.
     */
    public static boolean needsScenarioReload(int scenarioIndex, String scenarioTag) {
        if(matchesLoadedScenario(scenarioTag))
            return false;

        return Game.scenarioID != scenarioIndex
                || Game_Calendar.TURN_ID != 1
                || Game.reloadScenario
                || MainMenu.canContinue;
    }

    /**
     * Raises the minimap dispose request again from a queued task, so the flag is also set at the
     * point the game's task queue runs this task.
     */
    private static void rebuildLoadedState() {
        Game.addSimpleTask(new Game.SimpleTask("LoadSaveFlow_RebuildState") {
            @Override
            public void update() {
                Game.mapBG.requestToDisposeMinimap = true;
            }
        });
    }

    /**
     * Sets scenarioID to the first index whose tag equals the active tag; if none matches,
     * scenarioID keeps its old value.
     */
    private static void syncScenarioIndex() {
        for(int i = 0; i < Game.mapScenarios.lScenarios_TagsList.size(); i++) {
            if(Game.mapScenarios.lScenarios_TagsList.get(i).equals(Game.mapScenarios.sActiveScenarioTag)) {
                Game.scenarioID = i;
                break;
            }
        }
    }

    /**
     * The steps before the route check run for every route: they align scenarioID, reset scale to
     * the default, seed each player's turn from the loaded TURN_ID and request the minimap be
     * disposed.
     */
    public static void finishLoad() {
        syncScenarioIndex();

        Game.reloadScenario = false;
        Game.mapScale.definedScale = MapScale.defScales.definedScale_Default;
        Game.mapScale.setCurrentScale(1f);

        M_Players.seedAllPlayerTurns(Game_Calendar.TURN_ID);
        Game.mapBG.requestToDisposeMinimap = true;
        rebuildLoadedState();

        if(routeMode == RouteMode.MULTI_HOST) {
            loadedMultiplayerState = true;
            SteamMultiManager.prepareLoadedSaveHost(saveKey);
            Game.menuManager.setViewIDWithoutAnimation(View.MULTIPLAYER_CREATE_LOBBY);
        } else if(routeMode == RouteMode.MULTI_JOIN) {
            loadedMultiplayerState = true;
            // A join started from a hot-join snapshot of the current lobby goes straight back into
            // that lobby; otherwise the save is linked for joining and a lobby list is requested
            // while the multiplayer menu shows.
            if(SteamMultiManager.consumeHotJoinLoadFromCurrentLobby()) {
                SteamMultiManager.enterHotJoinLobbyState();
            } else {
                SteamMultiManager.prepareLoadedSaveJoin(saveKey, lobbyNameHint);
                SteamMultiManager.updatePlayerID();
                SteamMultiManager.steamMatchmaking.requestLobbyList();
                Game.menuManager.setViewIDWithoutAnimation(View.MULTIPLAYER);
            }
        } else {
            loadedMultiplayerState = false;
            Game.menuManager.setViewIDWithoutAnimation(View.IN_GAME);
            Game.menuManager.setOrderOfMenu_InGame();
        }

        // Reset so a later finishLoad without a new begin call takes the in-game route.
        routeMode = RouteMode.NONE;
    }
}
