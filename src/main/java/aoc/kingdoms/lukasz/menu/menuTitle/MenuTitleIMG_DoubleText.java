/*
 * Draws a picture title as its parent does, then writes a second, smaller text on the same band,
 * right-aligned and centred on the picture's height.
 */
package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A picture title with a second text on its right.
 */
public class MenuTitleIMG_DoubleText extends MenuTitleIMG
{
	protected String sText2;

	public MenuTitleIMG_DoubleText(String text, String text2, boolean moveable, boolean resizable, int imageID)
	{
		super(text, moveable, resizable, imageID);
		sText2 = text2;
	}

	@Override
	public void draw(SpriteBatch batch, int x, int y, int width)
	{
		super.draw(batch, x, y, width);
		// This must run right before drawing, because the glyph layout is shared and the next line
		// reads its width.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sText2);
		// The text's right edge sits two paddings in from the right side. It is centred vertically
		// on the picture's height.
		Renderer.drawText(batch, CFG.FONT_REGULAR_SMALL, sText2, x + width - CFG.PADDING * 2 - (int)Renderer.glyphLayout.width, y - iHeight / 2 - (int)Renderer.glyphLayout.height / 2, Colors.HOVER_RIGHT);
	}
}
