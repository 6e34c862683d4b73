/*
 * Static helpers that draw menu parts in y-down coordinates. loadFonts fills fontMain, which
 * starts empty, so it must run before any drawText; the fonts are indexed by the CFG.FONT_* ids,
 * and it also sets CFG.TEXT_HEIGHT. The text helpers pick a font by id and set its colour before
 * drawing. The box helpers tint the batch, draw an image, and then put the batch's colour back so
 * later draws are unaffected. drawBoxCorner and drawMenusBox layer a background image under a
 * one-pixel frame drawn from Images.pix.
 */
package aoc.kingdoms.lukasz.jakowski.Renderer;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the boxes and texts every menu is made of, in y-down coordinates.
 */
public class Renderer
{
	public static GlyphLayout glyphLayout = new GlyphLayout();
	public static List<BitmapFont> fontMain = new ArrayList<>();

	/** The menus' alpha shader: the plain batch shader here (null sets the batch's default back). */
	public static ShaderProgram shaderAlpha = null;
	public static ShaderProgram shaderDefault = null;

	public static int boxBGExtraY = 6;
	public static boolean drawArmyInProvince = true;

	/** The four fonts of CFG.FONT_* (regular, regular small, bold, bold small), with the letters of the game's Turkish texts. */
	public static void loadFonts()
	{
		fontMain.clear();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(FileManager.loadFile("game/fonts/DejaVuSans.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The glyphs are flipped to match the y-down coordinates the menus draw in; without the
		// flip, text would come out upside down.
		parameter.flip = true;
		// The generated fonts can render only the characters listed here, so any letter outside
		// this set cannot be drawn.
		parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + "ğĞışŞİ";
		// All four fonts come from the one TTF and differ only in size, in the order of the
		// CFG.FONT_* ids.
		for (int size : new int[] {15, 13, 15, 13})
		{
			parameter.size = size;
			fontMain.add(generator.generateFont(parameter));
		}
		// The generator is released once the fonts exist; each generated BitmapFont keeps its own
		// texture.
		generator.dispose();
		// "Ag" has both a tall letter and a descender, so the measured height spans a full line;
		// it is truncated to an int.
		glyphLayout.setText(fontMain.get(CFG.FONT_REGULAR), "Ag");
		CFG.TEXT_HEIGHT = (int)glyphLayout.height;
	}

	public static void drawText(SpriteBatch batch, int fontID, String text, int x, int y, Color color)
	{
		BitmapFont font = fontMain.get(fontID);
		font.setColor(color);
		font.draw(batch, text, x, y);
	}

	public static void drawTextWithShadow(SpriteBatch batch, int fontID, String text, int x, int y, Color color)
	{
		// The shadow is drawn first, one pixel right and down, in black at 70% of the text's
		// alpha; for example, alpha 1 gives a shadow at 0.7.
		drawText(batch, fontID, text, x + 1, y + 1, new Color(0f, 0f, 0f, color.a * 0.7f));
		drawText(batch, fontID, text, x, y, color);
	}

	public static void drawBox(SpriteBatch batch, int imageID, int x, int y, int width, int height, float alpha)
	{
		// The batch's colour is copied because getColor returns the batch's own Color, which the
		// setColor call below would change.
		Color old = batch.getColor().cpy();
		// The given alpha multiplies the batch's current alpha: 0.8 times 0.5 draws at 0.4.
		batch.setColor(old.r, old.g, old.b, old.a * alpha);
		ImageManager.getImage(imageID).draw(batch, x, y, width, height);
		batch.setColor(old);
	}

	/** A menu's background with a frame. */
	public static void drawBoxCorner(SpriteBatch batch, int x, int y, int width, int height)
	{
		drawBox(batch, Images.insideTop, x, y, width, height, 1f);
		drawBoxCornerEmpty(batch, x, y, width, height);
	}

	public static void drawBoxCornerEmpty(SpriteBatch batch, int x, int y, int width, int height)
	{
		drawBoxLineFrame(batch, x, y, width, height, new Color(0.55f, 0.5f, 0.38f, 1f));
	}

	public static void drawBoxLineFrame(SpriteBatch batch, int x, int y, int width, int height, Color color)
	{
		Color old = batch.getColor().cpy();
		batch.setColor(color);
		// The frame is four one-pixel strips (top, bottom, left, right) that overlap at the
		// corners; a 10×5 box puts the bottom strip at y+4 and the right strip at x+9.
		Images.pix.draw(batch, x, y, width, 1);
		Images.pix.draw(batch, x, y + height - 1, width, 1);
		Images.pix.draw(batch, x, y, 1, height);
		Images.pix.draw(batch, x + width - 1, y, 1, height);
		batch.setColor(old);
	}

	public static void drawMenusBox(SpriteBatch batch, int x, int y, int width, int height, boolean flag)
	{
		drawMenusBox(batch, x, y, width, height, flag, Images.insideTop, Images.insideTop);
	}

	public static void drawMenusBox(SpriteBatch batch, int x, int y, int width, int height, boolean flag, int imageTop, int imageBot)
	{
		drawBox(batch, imageTop, x, y, width, height, 1f);
		drawBoxCornerEmpty(batch, x, y, width, height);
	}
}
