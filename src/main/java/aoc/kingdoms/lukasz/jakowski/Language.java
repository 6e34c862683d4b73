package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the interface, read from a file of Key=Text lines. A key the file lacks shows as itself.
 */
public class Language
{
	private final Map<String, String> texts = new HashMap<>();

	public void load(FileHandle file)
	{
		texts.clear();
		for (String line : file.readString("UTF-8").split("\r?\n"))
		{
			int eq = line.indexOf('=');
			if (eq > 0 && !line.startsWith("#"))
			{
				texts.put(line.substring(0, eq).trim(), line.substring(eq + 1).replace("\\n", "\n"));
			}
		}
	}

	public String get(String key)
	{
		String text = texts.get(key);
		return text == null ? key : text;
	}

	/** A text with one number in it, written X in the file (MonthsX=X months). */
	public String get(String key, int value)
	{
		return get(key).replace("X", "" + value);
	}

	public String get(String key, String value)
	{
		return get(key).replace("X", value);
	}
}
