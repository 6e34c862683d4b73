/*
 * Keeps its own copy of the hover lines and sizes the box from them: the widest line plus padding
 * for the width, and the summed line heights plus padding for the height. draw computes both
 * sizes, keeps the box inside the window, paints the background and corners, then stacks each line
 * below the previous one.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The box shown beside the cursor over an element: its lines one under another.
 */
public class MenuElement_Hover
{
	private final List<MenuElement_HoverElement> lElements;
	private final boolean wide;

	public MenuElement_Hover(List<MenuElement_HoverElement> elements)
	{
		this(elements, false);
	}

	public MenuElement_Hover(List<MenuElement_HoverElement> elements, boolean wide)
	{
		// The copy means later changes to the caller's list do not change the box.
		lElements = new ArrayList<>(elements);
		this.wide = wide;
	}

	public int getElementsSize()
	{
		return lElements.size();
	}

	/** The hover's box never starts left of this x. */
	public int getMinPosX()
	{
		return 0;
	}

	public int getWidth()
	{
		// A wide hover is at least two button widths wide even when its lines are short.
		int width = wide ? CFG.BUTTON_WIDTH * 2 : 0;
		for (MenuElement_HoverElement element : lElements)
		{
			width = Math.max(width, element.getWidth());
		}
		return width + CFG.PADDING * 4;
	}

	public int getHeight()
	{
		int height = 0;
		for (MenuElement_HoverElement element : lElements)
		{
			height += element.getHeight();
		}
		return height + CFG.PADDING * 2;
	}

	/** Draws the box beside the cursor, kept inside the window. */
	public void draw(SpriteBatch batch, int mouseX, int mouseY)
	{
		int width = getWidth(), height = getHeight();
		// The box starts three paddings right of the cursor, is pulled back left so its right edge
		// stays within GAME_WIDTH, but never starts left of getMinPosX(). For example, mouseX
		// 1900, width 300 and GAME_WIDTH 1920 give x 1620.
		int x = Math.max(getMinPosX(), Math.min(mouseX + CFG.PADDING * 3, CFG.GAME_WIDTH - width));
		int y = Math.max(0, Math.min(mouseY + CFG.PADDING * 3, CFG.GAME_HEIGHT - height));
		batch.setColor(Colors.COLOR_NOTIFICATION_BG);
		Renderer.drawBox(batch, Images.statsRectBG, x, y, width, height, 1f);
		batch.setColor(Color.WHITE);
		Renderer.drawBoxCornerEmpty(batch, x, y, width, height);
		int lineY = y + CFG.PADDING;
		for (MenuElement_HoverElement element : lElements)
		{
			element.draw(batch, x + CFG.PADDING * 2, lineY, 1f, 0);
			lineY += element.getHeight();
		}
	}
}
