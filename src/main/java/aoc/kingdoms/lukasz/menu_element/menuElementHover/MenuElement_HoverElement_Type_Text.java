/*
 * Draws one run of text at its measured size, in the given font and colour, with the colour's own
 * alpha scaled by the line's alpha. The constructor measures it on a single line through the
 * shared glyphLayout, and subclasses may overwrite iWidth and iHeight after that.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A text in a hover line.
 */
public class MenuElement_HoverElement_Type_Text implements MenuElement_HoverElement_Type
{
	protected final String sText;
	protected final int fontID;
	protected final Color color;
	/**
	 * These are not final, so that a subclass can replace the single-line measurement with its
	 * own.
	 */
	protected int iWidth, iHeight;

	public MenuElement_HoverElement_Type_Text(String text, int fontID)
	{
		this(text, fontID, Colors.HOVER_LEFT);
	}

	public MenuElement_HoverElement_Type_Text(String text, int fontID, Color color)
	{
		// A null text becomes "", so measuring and drawing always get a string.
		sText = text == null ? "" : text;
		this.fontID = fontID;
		this.color = color;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), sText);
		iWidth = (int)Renderer.glyphLayout.width;
		iHeight = (int)Renderer.glyphLayout.height;
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		// A new Color is made on each call, so the stored colour never takes on the fade.
		Renderer.drawText(batch, fontID, sText, posX, posY, new Color(color.r, color.g, color.b, color.a * alpha));
	}

	@Override
	public int getWidth()
	{
		return iWidth;
	}

	@Override
	public int getHeight()
	{
		return iHeight;
	}
}
