/*
 * Surrounds the title text with CFG.PADDING on every side. Width and height each grow by 2 ×
 * CFG.PADDING, drawBG fills that box, and the text is drawn one padding in on both axes. drawBG is
 * a separate hook so that a subclass can drop the strip and keep the spacing.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The title of a hover drawn on a dark strip.
 */
public class MenuElement_HoverElement_Type_TextTitle_BG extends MenuElement_HoverElement_Type_TextTitle
{
	public MenuElement_HoverElement_Type_TextTitle_BG(String text, Color color)
	{
		this(text, CFG.FONT_BOLD, color);
	}

	public MenuElement_HoverElement_Type_TextTitle_BG(String text, int fontID)
	{
		this(text, fontID, Colors.HOVER_GOLD);
	}

	public MenuElement_HoverElement_Type_TextTitle_BG(String text, int fontID, Color color)
	{
		super(text, fontID, color);
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		drawBG(batch, posX, posY, alpha);
		// The text is drawn after the strip so that it lies on top of it.
		super.draw(batch, posX + CFG.PADDING, posY + CFG.PADDING, alpha, mouseOver);
	}

	protected void drawBG(SpriteBatch batch, int posX, int posY, float alpha)
	{
		Color old = batch.getColor().cpy();
		batch.setColor(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, alpha);
		// Example: a text 80 × 16 with a CFG.PADDING of 5 gets a strip 90 × 26.
		Images.pix.draw(batch, posX, posY, getWidth(), getHeight());
		batch.setColor(old);
	}

	@Override
	public int getWidth()
	{
		return super.getWidth() + CFG.PADDING * 2;
	}

	@Override
	public int getHeight()
	{
		return super.getHeight() + CFG.PADDING * 2;
	}
}
