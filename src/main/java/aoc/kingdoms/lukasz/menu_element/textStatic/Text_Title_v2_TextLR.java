/*
 * Draws a clickable heading with a second text in the small regular font aligned to the right
 * edge. setTextRight caches that text's width, which drawText uses for the alignment, so the right
 * text must be changed only through setTextRight.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A heading with a second text aligned right (iTextPositionX from the right edge as from the left).
 */
public class Text_Title_v2_TextLR extends Text_Title_v2
{
	protected String sTextRight;
	/**
	 * Cached pixel width of sTextRight, kept in step by setTextRight.
	 */
	public int iTextRightWidth;

	public Text_Title_v2_TextLR(String text, int textPositionX, int posX, int posY, int width, int height, String textRight)
	{
		// This constructor defaults the left text to the bold font.
		this(text, CFG.FONT_BOLD, textPositionX, posX, posY, width, height, textRight);
	}

	public Text_Title_v2_TextLR(String text, int fontID, int textPositionX, int posX, int posY, int width, int height, String textRight)
	{
		super(text, fontID, textPositionX, posX, posY, width, height);
		setTextRight(textRight);
		setClickable(true);
	}

	public void setTextRight(String textRight)
	{
		// Null becomes "", so measuring and drawing always get a string.
		sTextRight = textRight == null ? "" : textRight;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sTextRight);
		iTextRightWidth = (int)Renderer.glyphLayout.width;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		super.drawText(batch, offsetX, offsetY, isActive);
		// The text is re-measured here only for its height; the x position uses the cached width.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sTextRight);
		// The right margin is iTextPositionX, or PADDING when that is smaller, which includes -1
		// (centred left text). For example, width 300, P 4, textPositionX -1 and right width 50
		// give x = 300 - 4 - 50 = 246 from the left edge.
		Renderer.drawText(batch, CFG.FONT_REGULAR_SMALL, sTextRight, getPosX() + offsetX + getWidth() - Math.max(iTextPositionX, CFG.PADDING) - iTextRightWidth, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, Colors.HOVER_RIGHT);
	}
}
