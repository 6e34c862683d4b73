/*
 * Builds the load-game menu: three mode buttons in a row, one button per saved game and a Back
 * button, stacked by a running posY that becomes the menu's height. The mode is a static field
 * shared by all the buttons. A mode button sets it and shows itself active when it matches its
 * index. A save button reads it on click to start local, host or join loading, then switches to
 * the loading view. Because mode is static, the last choice survives rebuilds of the menu.
 */
package aoc.kingdoms.lukasz.menus.LoadSave;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.LoadSaveFlow;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.SaveGameManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.Button_LoadGameH;
import aoc.kingdoms.lukasz.menu_element.button.Button_LoadGameMode;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Load game: the mode (single player, host a multiplayer game, join one) and the saved games, newest
 * first. A click on a save loads it by the chosen mode.
 */
public class Menu_LoadGame extends Menu
{
	/**
	 * These values equal the loop index i given to each mode button as its current, which is what
	 * getIsActiveButton compares.
	 */
	public static final int MODE_LOCAL = 0, MODE_HOST = 1, MODE_JOIN = 2;
	public static int mode = MODE_LOCAL;

	public Menu_LoadGame()
	{
		List<MenuElement> lElements = new ArrayList<>();
		// The three mode buttons share the width less four paddings. For example, BUTTON_WIDTH 100
		// and P 4 give width 400 and modeWidth (400-16)/3 = 128, so the buttons sit at x 4, 136
		// and 268.
		int width = CFG.BUTTON_WIDTH * 4, modeWidth = (width - CFG.PADDING * 4) / 3, posY = CFG.PADDING;
		String[] modeNames = {Game.lang.get("SinglePlayer"), Game.lang.get("Host"), Game.lang.get("Join")};
		for (int i = 0; i < 3; i++)
		{
			// The single-player button uses the gold colour and the other two use the positive
			// colour.
			lElements.add(new Button_LoadGameMode(modeNames[i], CFG.PADDING + i * (modeWidth + CFG.PADDING), posY, modeWidth, CFG.BUTTON_HEIGHT2, i, i == MODE_LOCAL ? Colors.HOVER_GOLD : Colors.HOVER_POSITIVE, modeNames[i], Images.play)
			{
				@Override
				public boolean getIsActiveButton()
				{
					return mode == getCurrent();
				}

				@Override
				public void actionElement()
				{
					mode = getCurrent();
				}
			});
		}
		// A double padding separates the mode row from the save list.
		posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING * 2;

		List<String> saves = SaveGameManager.getSavedGames();
		// The list is walked from its last entry to its first, and each button gets its index in
		// the original list.
		for (int i = saves.size() - 1; i >= 0; i--)
		{
			lElements.add(new Button_LoadGameH(saves.get(i), CFG.PADDING, posY, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2, i)
			{
				@Override
				public void actionElement()
				{
					if (mode == MODE_HOST)
					{
						// getText() is the save's name as listed by SaveGameManager.
						LoadSaveFlow.beginMultiplayerHost(getText());
					}
					else if (mode == MODE_JOIN)
					{
						LoadSaveFlow.beginMultiplayerJoin(getText());
					}
					else
					{
						LoadSaveFlow.beginLocal(getText());
					}
					// The view switches after the chosen flow has been started.
					Game.menuManager.setViewID(View.LOAD_SAVED_GAME);
				}
			});
			posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}
		posY += CFG.PADDING;
		lElements.add(new ButtonGame(Game.lang.get("Back"), CFG.FONT_BOLD, -1, CFG.PADDING, posY, width - CFG.PADDING * 2, true)
		{
			@Override
			public void actionElement()
			{
				Game.menuManager.setViewID(View.MAINMENU);
			}
		});
		posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		// The menu is centred horizontally. Its top is centred on posY but never above
		// BUTTON_HEIGHT2, and its height is capped at the screen height minus two button heights.
		initMenu(new MenuTitle(Game.lang.get("LoadGame"), CFG.BUTTON_HEIGHT2, false, false), CFG.GAME_WIDTH / 2 - width / 2, Math.max(CFG.BUTTON_HEIGHT2, CFG.GAME_HEIGHT / 2 - posY / 2), width, Math.min(posY, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT2 * 2), lElements, true);
	}

	@Override
	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status)
	{
		// The box spans from the top of the title to the bottom of the menu and is drawn before
		// super, so the elements lie on it.
		Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
		super.draw(batch, translateX, translateY, isActive, status);
	}
}
