package aoc.kingdoms.lukasz.textures;

import aoc.kingdoms.lukasz.jakowski.FileManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

/**
 * Every picture of the interface by id. The game ships no art of its own for most of them: those
 * are blank placeholders of the size the layout expects.
 */
public class ImageManager
{
	private static final List<Image> lImages = new ArrayList<>();

	public static Image getImage(int id)
	{
		return lImages.get(id);
	}

	/** Loads a picture from the game's files and returns its new id. */
	public static int addImage(String path)
	{
		lImages.add(new Image(new Texture(FileManager.loadFile(path)), Texture.TextureFilter.Linear, Texture.TextureWrap.ClampToEdge));
		return lImages.size() - 1;
	}

	/** A blank placeholder picture of the given size and colour; returns its id. */
	public static int addPlaceholder(int width, int height, Color color)
	{
		lImages.add(createPlaceholder(width, height, color));
		return lImages.size() - 1;
	}

	public static Image createPlaceholder(int width, int height, Color color)
	{
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return new Image(texture, Texture.TextureFilter.Nearest, Texture.TextureWrap.ClampToEdge);
	}

	public static Texture loadTexture_RGB888(String path)
	{
		return new Texture(FileManager.loadFile(path), Pixmap.Format.RGB888, false);
	}
}
