/*
 * Wraps text at getMaxWidth(), which is four button widths. The parent's constructor first
 * measures the text on one line, and this constructor then measures it again with wrapping and
 * overwrites iWidth and iHeight. draw sets the font colour and draws with the same wrap width, so
 * lines break where they were measured.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * A description in a hover, wrapped to the hover's width.
 */
public class MenuElement_HoverElement_Type_Text_Desc extends MenuElement_HoverElement_Type_Text
{
	public MenuElement_HoverElement_Type_Text_Desc(String text, int fontID)
	{
		this(text, fontID, Colors.HOVER_RIGHT);
	}

	public MenuElement_HoverElement_Type_Text_Desc(String text, int fontID, Color color)
	{
		super(text, fontID, color);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), sText, Color.WHITE, getMaxWidth(), Align.left, true);
		// A short text keeps its own width, and a long one is held to the wrap width. With
		// BUTTON_WIDTH 100, the width is at most 400.
		iWidth = Math.min(getMaxWidth(), (int)Renderer.glyphLayout.width);
		iHeight = (int)Renderer.glyphLayout.height;
	}

	public static int getMaxWidth()
	{
		return CFG.BUTTON_WIDTH * 4;
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		// The shared font keeps the last colour set on it, so the colour is set again before each
		// draw, with the line's fade applied.
		Renderer.fontMain.get(fontID).setColor(color.r, color.g, color.b, color.a * alpha);
		Renderer.fontMain.get(fontID).draw(batch, sText, posX, posY, getMaxWidth(), Align.left, true);
	}
}
