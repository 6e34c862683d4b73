/*
 * Application lifecycle for the game: create loads the data and installs input handling, and each
 * frame render runs one loop step and then draws the map and the menus. resize keeps the screen
 * sizes and the camera in step with the window. Input events go to the menus first and reach the
 * map only when the menus leave them.
 */
package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.MenuManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.codedisaster.steamworks.SteamAPI;

/**
 * The application: loads the game's data at the start, then each frame runs the game loop, draws
 * the screen and passes the input on.
 */
public class KingdomsGame extends ApplicationAdapter
{
	private SpriteBatch batch;
	private OrthographicCamera camera;

	/** Loads what the game needs before its first screen, for a screen of the given size. */
	public static void initGame(int width, int height)
	{
		CFG.GAME_WIDTH = width;
		CFG.GAME_HEIGHT = height;
		Renderer.loadFonts();
		Images.load();
		// Must follow Images.load, since it copies its image ids from Images.
		Game_Calendar.loadImages();
		Game.lang.load(FileManager.loadFile("game/languages/Bundle.txt"));
		Game.menuManager = new MenuManager();
		Game.mapScenarios.loadScenariosList();
		SteamAPI.init();
		SteamMultiManager.init();
	}

	/** One step of the game loop, without drawing. */
	public static void update()
	{
		// The frame clock is set first so that every step below sees the same time.
		CFG.currentTimeMillis = System.currentTimeMillis();
		AA_KeyManager.update();
		SteamAPI.runCallbacks();
		// Network packets are read only while in a Steam lobby, one channel per buffer size, and
		// before the queued tasks run.
		if (SteamMultiManager.lobbyData.lobbyID != null)
		{
			M_ReadPacket.processIncomingP2PPacket(M_ReadPacket.BUFFER_SIZE_GAME_STATE, M_ReadPacket.channelGameState);
			M_ReadPacket.processIncomingP2PPacket(M_ReadPacket.BUFFER_SIZE, M_ReadPacket.channelMain);
			M_ReadPacket.processIncomingP2PPacket(M_ReadPacket.BUFFER_SIZE_LARGE, M_ReadPacket.channelLarge);
		}
		Game.runSimpleTasks();
		if (Game.menuManager.getInGame())
		{
			// Turns advance only in game, after this frame's packets and tasks.
			Game.gameThread.update();
		}
	}

	@Override
	public void create()
	{
		initGame(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// A y-down projection puts the origin in the top-left corner, matching the input
		// coordinates.
		camera.setToOrtho(true, CFG.GAME_WIDTH, CFG.GAME_HEIGHT);
		Gdx.input.setInputProcessor(new InputAdapter()
		{
			@Override
			public boolean touchDown(int x, int y, int pointer, int button)
			{
				return Game.menuManager.touchDown(x, y);
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button)
			{
				// Button 0 is passed as 0 and every other button as 1. The map gets the release
				// only if the menus did not handle it, and the event always counts as handled.
				if (Game.menuManager.touchUp(x, y, button == 0 ? 0 : 1))
				{
					return true;
				}
				if (Game.menuManager.getInGame())
				{
					Game.mapCoords.touchUp(x, y, button);
				}
				return true;
			}

			@Override
			public boolean mouseMoved(int x, int y)
			{
				Game.menuManager.hover(x, y);
				// -1 means no province is hovered, either outside the game or with the pointer
				// over a menu.
				Game.mapCoords.iHoveredProvinceID = Game.menuManager.getInGame() && !Game.menuManager.getMenuHovered() ? Game.mapCoords.getProvinceAt(x, y) : -1;
				return true;
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer)
			{
				Game.menuManager.hover(x, y);
				// The peace treaty's brush takes or drops the provinces it is dragged over.
				if (CFG.brushTool && Game.menuManager.getInGame() && !Game.menuManager.getMenuHovered() && Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_PEACE_VIEW)
				{
					PeaceTreaty.brushProvince_PeaceView(Game.mapCoords.getProvinceAt(x, y));
				}
				return true;
			}

			@Override
			public boolean scrolled(float amountX, float amountY)
			{
				// Scroll events carry no position, so the current pointer position is read.
				return Game.menuManager.scrolled(Gdx.input.getX(), Gdx.input.getY(), amountY);
			}

			@Override
			public boolean keyTyped(char character)
			{
				Game.keyboard.keyTyped(character);
				return true;
			}
		});
	}

	@Override
	public void resize(int width, int height)
	{
		// Zero sizes and unchanged sizes are ignored. Otherwise the current view is set again
		// without animation for the new size.
		if (width > 0 && height > 0 && camera != null && (width != CFG.GAME_WIDTH || height != CFG.GAME_HEIGHT))
		{
			CFG.GAME_WIDTH = width;
			CFG.GAME_HEIGHT = height;
			camera.setToOrtho(true, width, height);
			Game.menuManager.setViewIDWithoutAnimation(Game.menuManager.getViewID());
		}
	}

	@Override
	public void render()
	{
		update();
		Gdx.gl.glClearColor(0.08f, 0.1f, 0.14f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.begin();
		// The map is drawn first with its own projection, then the menus with the screen camera,
		// so the menus appear on top.
		if (Game.menuManager.getInGame())
		{
			batch.setProjectionMatrix(Game.mapCoords.getProjection());
			ProvinceDraw.drawMap(batch);
		}
		batch.setProjectionMatrix(camera.combined);
		Game.menuManager.draw(batch);
		batch.end();
	}

	@Override
	public void dispose()
	{
		batch.dispose();
	}
}
