/*
 * Keeps two static flags that tell whether either Shift key or either Ctrl key is down, and
 * KingdomsGame.update refreshes them at the start of each frame.
 */
package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Which modifier keys are held, read once per frame.
 */
public class AA_KeyManager
{
	public static boolean SHIFT_HOLD = false;
	public static boolean CTRL_HOLD = false;

	public static void update()
	{
		// With no input backend, the flags keep their previous values.
		if (Gdx.input != null)
		{
			SHIFT_HOLD = Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Input.Keys.SHIFT_RIGHT);
			CTRL_HOLD = Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT);
		}
	}
}
