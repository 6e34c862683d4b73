/*
 * Builds the new-game screen: a vertical list of buttons, one per civilization that holds at least
 * one province, followed by Back and Play side by side. Clicking a civilization button writes its
 * ID into Game.player.iCivID. Both that button's highlight and the Play button's clickability read
 * this field, so the choice is kept only in the player object. Play calls play(), which switches
 * to the in-game view over the chosen civilization's capital.
 */
package aoc.kingdoms.lukasz.menus.NewGame;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameState;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menus.MainMenu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * New game: pick the civilization to play (one button per civilization holding land), then play.
 */
public class NewGame extends Menu
{
	public NewGame()
	{
		List<MenuElement> lElements = new ArrayList<>();
		// The panel is three buttons wide. posY grows by the height of each element as it is
		// placed and ends as the content height.
		int width = CFG.BUTTON_WIDTH * 3, posY = CFG.PADDING;
		// Starts at 1, so civilization 0 is never offered.
		for (int i = 1; i < Game.getCivsSize(); i++)
		{
			if (Game.getCiv(i).getNumOfProvinces() <= 0)
			{
				continue;
			}
			// The civilization ID is stored with setCurrent below and read back through
			// getCurrent, because the loop variable i is not effectively final and so cannot be
			// captured by the anonymous class.
			ButtonGame civ = new ButtonGame(Game.getCiv(i).getCivName(), CFG.FONT_REGULAR, -1, CFG.PADDING, posY, width - CFG.PADDING * 2, true)
			{
				@Override
				public boolean getIsActiveButton()
				{
					return Game.player.iCivID == getCurrent();
				}

				@Override
				public void actionElement()
				{
					Game.player.iCivID = getCurrent();
				}
			};
			civ.setCurrent(i);
			lElements.add(civ);
			posY += civ.getHeight() + CFG.PADDING;
		}
		posY += CFG.PADDING;
		// Back and Play each take half the width minus two paddings. For example, with width 300
		// and padding 10 each is 130 wide, with Back at x 10 and Play at x 160.
		lElements.add(new ButtonGame(Game.lang.get("Back"), CFG.FONT_BOLD, -1, CFG.PADDING, posY, width / 2 - CFG.PADDING * 2, true)
		{
			@Override
			public void actionElement()
			{
				Game.menuManager.setViewID(View.MAINMENU);
			}
		});
		lElements.add(new ButtonGame(Game.lang.get("Play"), CFG.FONT_BOLD, -1, width / 2 + CFG.PADDING, posY, width / 2 - CFG.PADDING * 2, true)
		{
			@Override
			public boolean getClickable()
			{
				// Nothing can be played until a civilization with an ID above 0 has been chosen.
				return Game.player.iCivID > 0;
			}

			@Override
			public void actionElement()
			{
				play();
			}
		});
		posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		// Centres the panel on the screen. Its top is kept at least one title height from the
		// screen edge, and its height is capped at the screen height minus two title heights, so a
		// long civilization list does not run off the screen.
		initMenu(new MenuTitle(Game.lang.get("NewGame"), CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH / 2 - width / 2, Math.max(CFG.BUTTON_HEIGHT2, CFG.GAME_HEIGHT / 2 - posY / 2), width, Math.min(posY, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT2 * 2), lElements, true);
	}

	@Override
	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status)
	{
		// The box is drawn first and stretched upward by the title's height, so the title and the
		// elements are painted over it.
		Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
		super.draw(batch, translateX, translateY, isActive, status);
	}

	/**
	 * Starts playing the map as it stands with the player's civilization: the in-game screen, paused,
	 * over the player's capital. The scenario is not loaded again (a hot join starts a loaded save).
	 */
	public static void play()
	{
		MainMenu.canContinue = true;
		// The game opens paused.
		Game.gameThread.play = false;
		Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
		// A non-null lobby ID marks a multiplayer session, whose turn channels are set up before
		// the game view is entered.
		if (SteamMultiManager.lobbyData.lobbyID != null)
		{
			M_GameState.initChannelsTurns();
		}
		Game.menuManager.setViewID(View.IN_GAME);
		// Centres the map on the capital of whichever civilization is in Game.player.iCivID at the
		// moment of the call.
		Game.mapCoords.centerToProvinceID(Game.getCiv(Game.player.iCivID).getCapitalProvinceID());
	}
}
