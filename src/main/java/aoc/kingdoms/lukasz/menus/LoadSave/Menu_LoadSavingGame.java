package aoc.kingdoms.lukasz.menus.LoadSave;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.SaveGameManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.Status;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * A screen that shows what is being done (saving, loading) while the work runs on the next frame.
 * Without other work it saves the game under SaveGameManager.saveKey, then opens goToMenu.
 */
public class Menu_LoadSavingGame extends Menu
{
	public static View goToMenu = View.IN_GAME;

	private final String sText;

	public Menu_LoadSavingGame()
	{
		this(Game.lang.get("Saving"), () -> {
			SaveGameManager.saveGame();
			Game.menuManager.setViewID(goToMenu);
		});
	}

	public Menu_LoadSavingGame(String text, Runnable work)
	{
		sText = text;
		initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, new ArrayList<>(), true);
		Game.addSimpleTask(new Game.SimpleTask("Menu_LoadSavingGame")
		{
			@Override
			public void update()
			{
				work.run();
			}
		});
	}

	@Override
	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status)
	{
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), sText);
		Renderer.drawText(batch, CFG.FONT_BOLD, sText, CFG.GAME_WIDTH / 2 - (int)Renderer.glyphLayout.width / 2, CFG.GAME_HEIGHT / 2, Colors.HOVER_GOLD);
	}
}
