package aoc.kingdoms.lukasz;

import aoc.kingdoms.lukasz.jakowski.KingdomsGame;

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
		Gdx.gl = Gdx.gl20 = gl;
		KingdomsGame.initGame(1280, 720);
		started = true;
	}
}
