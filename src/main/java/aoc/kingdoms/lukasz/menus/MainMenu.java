/*
 * Builds the main menu as four full-width buttons stacked from the top, each advancing a running
 * posY by its own height plus a padding. The final posY is both the menu's height and the value
 * used to centre it vertically. Each button switches the view, except Exit, which quits.
 * Multiplayer requests a Steam lobby list before switching. canContinue is cleared by
 * Menu_LoadScenario when a scenario loads afresh.
 */
package aoc.kingdoms.lukasz.menus;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The first screen: new game, load game, multiplayer and exit.
 */
public class MainMenu extends Menu
{
	/** True once a game was started or loaded in this run, so there is a game to continue. */
	public static boolean canContinue = false;
	/** Tint of the sparks drawn over a hovered button. */
	public static Color sparksColors = new Color(1f, 1f, 1f, 0.25f);

	public MainMenu()
	{
		List<MenuElement> lElements = new ArrayList<>();
		// The menu is three button widths wide, and each button is inset two paddings on both
		// sides.
		int width = CFG.BUTTON_WIDTH * 3, posY = CFG.PADDING * 2;

		lElements.add(new ButtonMain(Game.lang.get("NewGame"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, posY, width - CFG.PADDING * 4, true)
		{
			@Override
			public void actionElement()
			{
				Game.menuManager.setViewID(View.NEW_GAME);
			}
		});
		// posY advances by the height of the button just added, so a ButtonMain of any height
		// stacks correctly.
		posY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

		lElements.add(new ButtonMain(Game.lang.get("LoadGame"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, posY, width - CFG.PADDING * 4, true)
		{
			@Override
			public void actionElement()
			{
				Game.menuManager.setViewID(View.LOAD_GAME);
			}
		});
		posY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

		lElements.add(new ButtonMain(Game.lang.get("Multiplayer"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, posY, width - CFG.PADDING * 4, true)
		{
			@Override
			public void actionElement()
			{
				// The lobby list is requested before the view changes to the multiplayer screen.
				SteamMultiManager.steamMatchmaking.requestLobbyList();
				Game.menuManager.setViewID(View.MULTIPLAYER);
			}
		});
		posY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;

		lElements.add(new ButtonMain(Game.lang.get("Exit"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, posY, width - CFG.PADDING * 4, true)
		{
			@Override
			public void actionElement()
			{
				// libGDX's exit closes the application.
				Gdx.app.exit();
			}
		});
		// Two paddings are left below the last button.
		posY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING * 2;

		// The top is half the screen height minus half posY, with no lower bound.
		initMenu(new MenuTitleIMG(Game.lang.get("GameTitle"), false, false, Images.title500), CFG.GAME_WIDTH / 2 - width / 2, CFG.GAME_HEIGHT / 2 - posY / 2, width, posY, lElements, true, false);
	}

	@Override
	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status)
	{
		// The box covers the title as well as the buttons and is drawn first, so everything else
		// lies on it.
		Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
		super.draw(batch, translateX, translateY, isActive, status);
	}
}
