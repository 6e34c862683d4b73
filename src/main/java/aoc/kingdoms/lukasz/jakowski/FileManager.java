package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Game data is read from the program's internal files, saves are written in the local folder.
 */
public class FileManager
{
	public static FileHandle loadFile(String path)
	{
		return Gdx.files.internal(path);
	}

	public static FileHandle getSaveType(String path)
	{
		return Gdx.files.local(path);
	}
}
