package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menus.Multi.MultiLobby;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiplayer, under the top bar at the right: the chat (typed text goes to the others, Enter sends
 * it; theirs shows as notifications) and, for the host, opening the running game for a new player.
 */
public class InGame_Multi extends Menu
{
	public InGame_Multi()
	{
		List<MenuElement> lElements = new ArrayList<>();
		int width = CFG.BUTTON_WIDTH * 2;
		lElements.add(new ButtonGame("", CFG.FONT_REGULAR, -1, 0, 0, width, true)
		{
			@Override
			public String getTextToDraw()
			{
				return Keyboard.keyboardActionType == Keyboard.KeyboardActionType.INGAME_MESSAGE ? MultiLobby.sendMessage + Keyboard.getKeyboardVerticalLine() : Game.lang.get("Chat");
			}

			@Override
			public void actionElement()
			{
				Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.INGAME_MESSAGE, MultiLobby.sendMessage);
			}
		});
		if (SteamMultiManager.isHost())
		{
			lElements.add(new ButtonGame(Game.lang.get("HotJoin"), CFG.FONT_REGULAR, -1, 0, CFG.BUTTON_HEIGHT2 + CFG.PADDING, width, true)
			{
				@Override
				public void actionElement()
				{
					SteamMultiManager.requestHotJoinSnapshot();
				}
			});
		}
		int height = lElements.size() * (CFG.BUTTON_HEIGHT2 + CFG.PADDING) - CFG.PADDING;
		initMenu(null, CFG.GAME_WIDTH - CFG.PADDING - width, CFG.BUTTON_HEIGHT2 + CFG.PADDING * 3, width, height, lElements, true);
	}
}
