package aoc.kingdoms.lukasz;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.mockito.MockedStatic;
import org.mockito.Mockito;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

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

	/** The elements the menu shows, read as the league code reads them (the field Menu.menuElements). */
	@SuppressWarnings("unchecked")
	public static List<MenuElement> elements(Menu menu)
	{
		try
		{
			Field field = Menu.class.getDeclaredField("menuElements");
			field.setAccessible(true);
			return (List<MenuElement>) field.get(menu);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Draws a frame with the batch (a mock that also records the pictures) and returns the texts it shows. */
	public static List<String> shownTexts(SpriteBatch batch)
	{
		List<String> texts = new ArrayList<>();
		Mockito.when(batch.getColor()).thenReturn(new Color(Color.WHITE));
		try (MockedStatic<Renderer> renderer = Mockito.mockStatic(Renderer.class, Mockito.CALLS_REAL_METHODS))
		{
			renderer.when(() -> Renderer.drawText(Mockito.any(), Mockito.anyInt(), Mockito.anyString(), Mockito.anyInt(), Mockito.anyInt(), Mockito.any()))
					.thenAnswer(call -> texts.add(call.getArgument(2)));
			Game.menuManager.draw(batch);
		}
		return texts;
	}

	/** The element of the menu whose text is the text, or whose id (getCurrent) is id when text is null. */
	public static MenuElement find(Menu menu, String text, int id)
	{
		for (MenuElement element : elements(menu))
		{
			if (text == null ? element.getCurrent() == id : text.equals(element.getText()))
			{
				return element;
			}
		}
		return null;
	}

	/** The first element of the menu that passes the test, or null. */
	public static MenuElement find(Menu menu, Predicate<MenuElement> test)
	{
		for (MenuElement element : elements(menu))
		{
			if (test.test(element))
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
