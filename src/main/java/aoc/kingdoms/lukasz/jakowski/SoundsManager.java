/*
 * Plays interface sounds by id, where each id indexes FILES. A sound loads from audio/<name>.ogg
 * on its first play and is cached in sounds. The volume is soundsVolume times masterVolume, so 0.5
 * and 0.8 play at 0.4. Any exception goes to CFG.exceptionStack instead of reaching the caller.
 */
package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * Interface sounds by id. A sound whose file the game lacks, or a machine without audio, is skipped.
 */
public class SoundsManager
{
	public static float soundsVolume = 1f;
	public static float masterVolume = 1f;

	public static final int SOUND_CLICK = 0;
	public static final int SOUND_CLICK_TOP = 1;
	public static final int EVENT_INFO = 2;
	public static final int DIPLOMACY_CLICK = 3;
	public static final int GENERALS_CLICK = 4;
	public static final int SOUND_CREATE_ARMY = 5;

	private static final String[] FILES = {"click", "click_top", "event_info", "diplomacy", "generals", "create_army"};
	private final Map<Integer, Sound> sounds = new HashMap<>();

	public void playSound(int soundID)
	{
		try
		{
			// When there is no audio backend or the id is outside FILES, nothing plays.
			if (Gdx.audio == null || soundID < 0 || soundID >= FILES.length)
			{
				return;
			}
			Sound sound = sounds.get(soundID);
			if (sound == null)
			{
				FileHandle file = FileManager.loadFile("audio/" + FILES[soundID] + ".ogg");
				// A missing file is not cached, so it is looked up again on every call.
				if (!file.exists())
				{
					return;
				}
				sound = Gdx.audio.newSound(file);
				sounds.put(soundID, sound);
			}
			sound.play(soundsVolume * masterVolume);
		}
		catch (Exception e)
		{
			CFG.exceptionStack(e);
		}
	}
}
