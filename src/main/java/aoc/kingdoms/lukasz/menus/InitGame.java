package aoc.kingdoms.lukasz.menus;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.Image;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.Color;

/**
 * The background drawn behind the menus of the start screens: a plain dark field the size of the
 * screen, made on first use.
 */
public class InitGame
{
	public static Image background = ImageManager.createPlaceholder(4, 4, new Color(0.08f, 0.1f, 0.14f, 1f));
	public static int backgroundWidth = CFG.GAME_WIDTH;
	public static int backgroundHeight = CFG.GAME_HEIGHT;
}
