/*
 * Builds the in-game top bar. From the left come the date toggle, the gold readout, the resource
 * market and ship buttons, then Court and Wars, each starting at the previous element's right edge
 * plus topStatsPadding. From the right edge leftward come Menu, Save, Happiness and Speed, each
 * one button width plus padding further left. Play state and speed are shared through
 * Game.gameThread. In a started multiplayer game only the host changes them directly and then
 * pushes them with updateGameState. A non-host's play/pause is passed to M_GameState instead, and
 * a non-host's speed clicks change nothing.
 */
package aoc.kingdoms.lukasz.menusInGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.LoadSaveFlow;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.SaveGameManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameState;
import aoc.kingdoms.lukasz.league.navy.LeagueNavyAssets;
import aoc.kingdoms.lukasz.league.navy.LeagueNavyRecruitBridge;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketAssets;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextTop_ResourceMarket;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextTop_Ships;
import aoc.kingdoms.lukasz.menus.LoadSave.Menu_LoadSavingGame;

import java.util.ArrayList;
import java.util.List;

/**
 * The top bar of the game: the date (click: play/pause), the player's gold, and at the right the
 * speed, the happiness map mode, save and the main menu.
 */
public class InGame extends Menu
{
	/**
	 * The horizontal gap between neighbouring top bar elements.
	 */
	public static int topStatsPadding = CFG.PADDING;

	public InGame()
	{
		List<MenuElement> lElements = new ArrayList<>();
		int posX = CFG.PADDING;

		// 0: date, play/pause
		lElements.add(new ButtonGame("", CFG.FONT_BOLD, -1, posX, CFG.PADDING, CFG.BUTTON_WIDTH, true)
		{
			@Override
			public String getTextToDraw()
			{
				// The symbol shows what a click will do: "||" while the game runs and ">" while it
				// is paused.
				return (Game.gameThread.play ? "|| " : "> ") + Game_Calendar.getCurrentDate();
			}

			@Override
			public void actionElement()
			{
				// A non-host in a started multiplayer game does not flip play locally. The action
				// is handed to M_GameState instead.
				if (SteamMultiManager.lobbyData.gameStarted && !SteamMultiManager.isHost())
				{
					M_GameState.nonHostPlayPauseAction();
					return;
				}
				Game.gameThread.play = !Game.gameThread.play;
				updateGameState();
			}
		});
		// Relies on the date button being element 0.
		posX += lElements.get(0).getWidth() + topStatsPadding;

		// 1: gold and its monthly balance
		lElements.add(new ButtonGame("", CFG.FONT_REGULAR, -1, posX, CFG.PADDING, CFG.BUTTON_WIDTH * 3 / 2, false)
		{
			@Override
			public String getTextToDraw()
			{
				float balance = Game.getCiv(Game.player.iCivID).getBalance();
				// Gold is truncated to a whole number. A positive balance gets an explicit "+", a
				// negative one carries its own minus, and zero has no sign.
				return Game.lang.get("Gold") + ": " + CFG.getNumberWithSpaces("" + (int)Game.getCiv(Game.player.iCivID).fGold) + " (" + (balance > 0 ? "+" : "") + CFG.getPrecision2(balance, 10) + ")";
			}
		});

		// The league and navy buttons (resource market, ships, oil) go here, right of the gold.

		// Resource market: it places itself right of the gold (element 1); the ships follow it.
		lElements.add(new TextTop_ResourceMarket(LeagueResourceMarketAssets.getMarketButtonImage(), "", "", 0, CFG.PADDING));

		// Ships: opens and closes the navy recruit menu.
		posX = lElements.get(1).getPosX() + lElements.get(1).getWidth() + topStatsPadding + lElements.get(2).getWidth() + topStatsPadding;
		lElements.add(new TextTop_Ships(LeagueNavyAssets.getShipButtonImage(), "", "", posX, CFG.PADDING)
		{
			@Override
			public void actionElement()
			{
				// Works as a toggle: a visible recruit menu is hidden, otherwise the navy bridge
				// opens it.
				if (Game.menuManager.getVisibleInGame_RecruitArmy())
				{
					Game.menuManager.setVisibleInGame_RecruitArmy(false);
				}
				else
				{
					LeagueNavyRecruitBridge.showRecruitMenu();
				}
			}
		});

		// Court: opens and closes the spy office.
		posX = lElements.get(lElements.size() - 1).getPosX() + lElements.get(lElements.size() - 1).getWidth() + topStatsPadding;
		lElements.add(new ButtonGame(Game.lang.get("Court"), CFG.FONT_REGULAR, -1, posX, CFG.PADDING, CFG.BUTTON_WIDTH / 2, true)
		{
			@Override
			public boolean getIsActiveButton()
			{
				return Game.menuManager.getVisibleInGame_Court();
			}

			@Override
			public void actionElement()
			{
				if (Game.menuManager.getVisibleInGame_Court())
				{
					Game.menuManager.setVisibleInGame_Court(false);
				}
				else
				{
					Game.menuManager.rebuildInGame_Court();
				}
			}
		});

		// Wars: opens and closes the list of the player's wars, where a peace treaty is made.
		posX = lElements.get(lElements.size() - 1).getPosX() + lElements.get(lElements.size() - 1).getWidth() + topStatsPadding;
		lElements.add(new ButtonGame(Game.lang.get("Wars"), CFG.FONT_REGULAR, -1, posX, CFG.PADDING, CFG.BUTTON_WIDTH * 2 / 3, true)
		{
			@Override
			public boolean getIsActiveButton()
			{
				return Game.menuManager.getVisibleInGame_War();
			}

			@Override
			public void actionElement()
			{
				// The war list is rebuilt before its visibility flips, so opening it shows the
				// current wars.
				Game.menuManager.rebuildInGame_Wars();
				Game.menuManager.setVisibleInGame_War(!Game.menuManager.getVisibleInGame_War());
			}
		});

		int posXRight = CFG.GAME_WIDTH - CFG.PADDING - CFG.BUTTON_WIDTH;
		lElements.add(new ButtonGame(Game.lang.get("Menu"), CFG.FONT_REGULAR, -1, posXRight, CFG.PADDING, CFG.BUTTON_WIDTH, true)
		{
			@Override
			public void actionElement()
			{
				// Pauses before leaving. In a lobby the player leaves it, and the Steam data, the
				// lobby data object and the load/save flow are reset before the main menu is
				// shown.
				Game.gameThread.play = false;
				if (SteamMultiManager.lobbyData.lobbyID != null)
				{
					SteamMultiManager.steamMatchmaking.leaveLobby(SteamMultiManager.lobbyData.lobbyID);
					SteamMultiManager.clearData();
					SteamMultiManager.lobbyData = new SteamMultiManager.Lobby_MultiData();
					LoadSaveFlow.clear();
				}
				Game.menuManager.setViewID(View.MAINMENU);
			}
		});
		posXRight -= CFG.BUTTON_WIDTH + topStatsPadding;
		lElements.add(new ButtonGame(Game.lang.get("Save"), CFG.FONT_REGULAR, -1, posXRight, CFG.PADDING, CFG.BUTTON_WIDTH, true)
		{
			@Override
			public void actionElement()
			{
				// The save key joins the player's civilization tag, the turn ID and
				// CFG.currentTimeMillis, giving a form like "save_TAG_12_<millis>".
				SaveGameManager.saveKey = "save_" + Game.getCiv(Game.player.iCivID).getCivTag() + "_" + Game_Calendar.TURN_ID + "_" + CFG.currentTimeMillis;
				// The load/save menu returns to the in-game view afterwards.
				Menu_LoadSavingGame.goToMenu = View.IN_GAME;
				Game.menuManager.setViewID(View.LOAD_SAVE_GAME);
			}
		});
		posXRight -= CFG.BUTTON_WIDTH + topStatsPadding;
		lElements.add(new ButtonGame(Game.lang.get("Happiness"), CFG.FONT_REGULAR, -1, posXRight, CFG.PADDING, CFG.BUTTON_WIDTH, true)
		{
			@Override
			public boolean getIsActiveButton()
			{
				return Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_HAPPINESS;
			}

			@Override
			public void actionElement()
			{
				// Toggles between the happiness map mode and the default map mode.
				Game.mapModes.setActiveViewID(getIsActiveButton() ? Game.mapModes.MODE_DEFAULT : Game.mapModes.MODE_HAPPINESS);
			}
		});
		posXRight -= CFG.BUTTON_WIDTH + topStatsPadding;
		// Speed: a left click speeds up, a right click slows down.
		lElements.add(new ButtonGame("", CFG.FONT_REGULAR, -1, posXRight, CFG.PADDING, CFG.BUTTON_WIDTH, true)
		{
			@Override
			public String getTextToDraw()
			{
				return Game.lang.get("Speed") + ": " + Game.gameThread.playSpeed;
			}

			@Override
			public void actionElement()
			{
				setSpeed(Game.gameThread.playSpeed + 1);
			}

			@Override
			public void actionElementPPM()
			{
				setSpeed(Game.gameThread.playSpeed - 1);
			}
		});

		// The bar has no title. It spans the full screen width and is one button height plus top
		// and bottom padding tall.
		initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.BUTTON_HEIGHT2 + CFG.PADDING * 2, lElements, true);
	}

	private static void setSpeed(int speed)
	{
		// A non-host in a started game cannot change the speed, so the click does nothing.
		if (!SteamMultiManager.lobbyData.gameStarted || SteamMultiManager.isHost())
		{
			// Clamped to 1..5. A left click at 5 asks for 6 and stays at 5; a right click at 1
			// asks for 0 and stays at 1.
			Game.gameThread.playSpeed = Math.max(1, Math.min(5, speed));
			updateGameState();
		}
	}

	/** In a started multiplayer game the host sends play, speed and date to the others. */
	private static void updateGameState()
	{
		// Outside a started multiplayer game nothing is sent.
		if (SteamMultiManager.lobbyData.gameStarted)
		{
			M_GameState.updateGameState();
		}
	}

	/** Nothing is drawn over the plain map. */
	public static void updateDrawOver()
	{
	}
}
