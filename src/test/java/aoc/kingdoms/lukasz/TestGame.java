package aoc.kingdoms.lukasz;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import org.mockito.Mockito;

import java.nio.IntBuffer;

/** Shared test setup: the headless backend with a mocked GL, and the game loaded once. */
public class TestGame
{
	private static boolean started;

	public static synchronized void start()
	{
		if (started)
		{
			return;
		}
		new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
		GL20 gl = Mockito.mock(GL20.class);
		Mockito.doAnswer(a -> ((IntBuffer)a.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(Mockito.anyInt(), Mockito.anyInt(), Mockito.any(IntBuffer.class));
		Mockito.doAnswer(a -> ((IntBuffer)a.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(Mockito.anyInt(), Mockito.anyInt(), Mockito.any(IntBuffer.class));
		Mockito.when(gl.glCreateShader(Mockito.anyInt())).thenReturn(1);
		Mockito.when(gl.glCreateProgram()).thenReturn(1);
		Gdx.gl = Gdx.gl20 = gl;
		KingdomsGame.initGame(1280, 720);
		started = true;
	}

	/** Clicks the element of the current view's menu with the left (0) or right (1) button. */
	public static void click(Menu menu, MenuElement element, int button)
	{
		int x = menu.getMenuPosX() + element.getPosX() + element.getWidth() / 2;
		int y = menu.getMenuPosY() + element.getPosY() - menu.getScrollPosY() + element.getHeight() / 2;
		Game.menuManager.touchDown(x, y);
		Game.menuManager.touchUp(x, y, button);
	}

	/** The element of the menu whose text is the text, or whose id (getCurrent) is id when text is null. */
	public static MenuElement find(Menu menu, String text, int id)
	{
		for (int i = 0; i < menu.getMenuElementsSize(); i++)
		{
			MenuElement element = menu.getMenuElement(i);
			if (text == null ? element.getCurrent() == id : text.equals(element.getText()))
			{
				return element;
			}
		}
		return null;
	}

	/** From the main menu: new game (the scenario loads afresh), pick the civilization, play. */
	public static void newGame(int iCivID)
	{
		start();
		Game.menuManager.setViewID(View.MAINMENU);
		Menu mainMenu = Game.menuManager.getMenus().get(0);
		click(mainMenu, find(mainMenu, Game.lang.get("NewGame"), 0), 0);
		KingdomsGame.update();
		Menu newGame = Game.menuManager.getMenus().get(0);
		click(newGame, find(newGame, null, iCivID), 0);
		click(newGame, find(newGame, Game.lang.get("Play"), 0), 0);
	}
}
