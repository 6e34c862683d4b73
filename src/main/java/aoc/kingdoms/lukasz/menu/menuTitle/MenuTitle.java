package aoc.kingdoms.lukasz.menu.menuTitle;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The title drawn above a menu's content.
 */
public class MenuTitle
{
	protected String sText;
	protected int iHeight;
	protected boolean moveable, resizable;

	public MenuTitle(String text, int height, boolean moveable, boolean resizable)
	{
		sText = text;
		iHeight = height;
		this.moveable = moveable;
		this.resizable = resizable;
	}

	public String getText()
	{
		return sText;
	}

	public void setText(String text)
	{
		sText = text;
	}

	public int getHeight()
	{
		return iHeight;
	}

	/** When the menu opened, for a title that animates in. */
	public long getTime()
	{
		return 0L;
	}

	/** Draws the title over the top edge of a menu at x, y (the content's top) of the given width. */
	public void draw(SpriteBatch batch, int x, int y, int width)
	{
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), sText);
		Renderer.drawText(batch, CFG.FONT_BOLD, sText, x + width / 2 - (int)Renderer.glyphLayout.width / 2, y - iHeight / 2 - (int)Renderer.glyphLayout.height / 2, Colors.HOVER_GOLD);
	}
}
