/*
 * Routes typed characters into one text buffer and, after each keystroke, copies it into the field
 * chosen by the static action type. On Enter it sends lobby or in-game chat through Steam, or it
 * simply stops typing.
 */
package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menus.Multi.MultiGames;
import aoc.kingdoms.lukasz.menus.Multi.MultiLobby;
import aoc.kingdoms.lukasz.menus.Multi.MultiLobbyCreate;
import aoc.kingdoms.lukasz.menus.Multi.MultiPassword;

/**
 * Typed text goes to the field named by the active action type; Enter ends the typing.
 */
public class Keyboard
{
	public enum KeyboardActionType
	{
		NONE, SEARCH_MULTI_GAMES, LOBBY_MESSAGE, LOBBY_NAME, MULTI_CREATE_LOBBY_PASSWORD, MULTI_JOIN_LOBBY_PASSWORD, INGAME_MESSAGE
	}

	/**
	 * It is static, so any code can see which field is being typed into, and NONE means typing is
	 * off.
	 */
	public static KeyboardActionType keyboardActionType = KeyboardActionType.NONE;
	private String text = "";

	public void showKeyboard(KeyboardActionType type, String initial)
	{
		keyboardActionType = type;
		text = initial == null ? "" : initial;
	}

	public boolean getIsActive()
	{
		return keyboardActionType != KeyboardActionType.NONE;
	}

	public static String getKeyboardVerticalLine()
	{
		// The caret blinks: the clock divided by 500 switches between even and odd every half
		// second, and the bar is shown only in the even halves.
		return keyboardActionType != KeyboardActionType.NONE && CFG.currentTimeMillis / 500 % 2 == 0 ? "|" : "";
	}

	/** One typed character: backspace removes, Enter confirms, anything else is appended. */
	public void keyTyped(char c)
	{
		if (!getIsActive())
		{
			return;
		}
		if (c == '\r' || c == '\n')
		{
			actionEnter();
			return;
		}
		if (c == '\b')
		{
			// Backspace on an empty buffer leaves it empty, and the next branch ignores other
			// control characters below space.
			text = text.isEmpty() ? "" : text.substring(0, text.length() - 1);
		}
		else if (c >= ' ')
		{
			text += c;
		}
		updateText();
	}

	private void updateText()
	{
		switch (keyboardActionType)
		{
			case SEARCH_MULTI_GAMES -> {
				MultiGames.sSearch = text;
				Game.menuManager.setViewIDWithoutAnimation(View.MULTIPLAYER);
			}
			// Lobby chat and in-game chat share one message field.
			case LOBBY_MESSAGE, INGAME_MESSAGE -> MultiLobby.sendMessage = text;
			case LOBBY_NAME -> MultiLobbyCreate.sName = text;
			case MULTI_CREATE_LOBBY_PASSWORD -> MultiLobbyCreate.password = text;
			case MULTI_JOIN_LOBBY_PASSWORD -> MultiPassword.password = text;
			default -> {
			}
		}
	}

	private void actionEnter()
	{
		// A lobby message is sent from MultiLobby.sendMessage, which updateText keeps equal to the
		// buffer, and typing stays on for the next line. An in-game message is sent and typing
		// ends, while Enter on empty text only ends typing.
		if (keyboardActionType == KeyboardActionType.LOBBY_MESSAGE && !text.isEmpty())
		{
			SteamMultiManager.sendLobbyMessage(SteamMultiManager.lobbyData.lobbyID, MultiLobby.sendMessage);
			MultiLobby.sendMessage = "";
			text = "";
			Game.menuManager.rebuildMultiLobby();
			return;
		}
		if (keyboardActionType == KeyboardActionType.INGAME_MESSAGE && !text.isEmpty())
		{
			SteamMultiManager.sendLobbyMessage_InGame(SteamMultiManager.lobbyData.lobbyID, MultiLobby.sendMessage);
			MultiLobby.sendMessage = "";
			text = "";
		}
		keyboardActionType = KeyboardActionType.NONE;
	}
}
