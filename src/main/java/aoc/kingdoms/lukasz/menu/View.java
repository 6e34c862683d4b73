package aoc.kingdoms.lukasz.menu;

/**
 * The screens of the game; each has its own menus.
 */
public enum View
{
	MAINMENU, NEW_GAME, LOAD_GAME, LOAD_SCENARIO, LOAD_SAVE_GAME, LOAD_SAVED_GAME, MULTIPLAYER, MULTIPLAYER_CREATE_LOBBY, MULTIPLAYER_PASSWORD, MULTIPLAYER_LOBBY, IN_GAME
}
