/*
 * Holds elements placed relative to the menu's top-left corner, with an optional title whose
 * height extends the hover area above the menu, and handles hit testing, scrolling and drawing for
 * them. initMenu must run first: it stores the bounds and elements, measures the content height
 * and clamps the scroll. draw calls beginClip, drawMenu and endClip in that order so subclasses
 * can override each step. The scroll offset is subtracted from element positions in both drawing
 * and getElementAt, so what is hit matches what is drawn.
 */
package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitle;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel of elements at a place on the screen, under an optional title. Content taller than the
 * panel scrolls.
 */
public class Menu
{
	protected List<MenuElement> menuElements = new ArrayList<>();
	/**
	 * Set by initMenu; the loops use it rather than the list size.
	 */
	protected int iMenuElementsSize = 0;
	protected boolean drawScrollPositionAlways = true;

	private MenuTitle menuTitle;
	private int iPosX, iPosY, iWidth, iHeight;
	private boolean visible;
	private boolean closeable;
	private int iScrollPosY = 0;
	private int iContentHeight = 0;

	public final void initMenu(MenuTitle title, int posX, int posY, int width, int height, List<MenuElement> elements, boolean visible)
	{
		initMenu(title, posX, posY, width, height, elements, visible, false);
	}

	public final void initMenu(MenuTitle title, int posX, int posY, int width, int height, List<MenuElement> elements, boolean visible, boolean closeable)
	{
		menuTitle = title;
		iPosX = posX;
		iPosY = posY;
		iWidth = width;
		iHeight = height;
		menuElements = elements;
		iMenuElementsSize = elements.size();
		this.closeable = closeable;
		// Needs the elements and height set above: the content is measured from the new elements
		// and the scroll clamped against the new height.
		updateScrollable();
		setVisible(visible);
	}

	public int getPosX()
	{
		return iPosX;
	}

	public int getPosY()
	{
		return iPosY;
	}

	public void setPosY(int posY)
	{
		iPosY = posY;
	}

	/** Where the input finds the menu. */
	public int getMenuPosX()
	{
		return iPosX;
	}

	public int getMenuPosY()
	{
		return iPosY;
	}

	public int getWidth()
	{
		return iWidth;
	}

	public int getHeight()
	{
		return iHeight;
	}

	public MenuTitle getTitle()
	{
		return menuTitle;
	}

	public boolean getVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean getCloseable()
	{
		return closeable;
	}

	public MenuElement getMenuElement(int i)
	{
		return menuElements.get(i);
	}

	public int getScrollPosY()
	{
		return iScrollPosY;
	}

	/** Measures the content again and keeps the scroll inside it. */
	public void updateScrollable()
	{
		iContentHeight = 0;
		for (int i = 0; i < iMenuElementsSize; i++)
		{
			MenuElement element = menuElements.get(i);
			// Content height is the lowest element bottom, not a sum: elements at y 0 and y 40,
			// each 30 high, give 70.
			iContentHeight = Math.max(iContentHeight, element.getPosY() + element.getHeight());
		}
		// scroll(0) only clamps the current position to the new content height.
		scroll(0);
	}

	public void scroll(int amount)
	{
		// Clamped to the range 0 to content minus height; when the content fits, such as 200 in a
		// 300 menu, the upper bound is negative and max pins the scroll at 0.
		iScrollPosY = Math.max(0, Math.min(iScrollPosY + amount, iContentHeight - iHeight));
	}

	public void updateLanguage()
	{
	}

	public void onHovered()
	{
	}

	public void actionCloseMenu()
	{
		setVisible(false);
	}

	/** True when the screen point lies over the menu or its title. */
	public boolean isOver(int x, int y)
	{
		// The title's height moves the top edge up, so a point over the title counts as over the
		// menu.
		int top = getMenuPosY() - (menuTitle == null ? 0 : menuTitle.getHeight());
		return x >= getMenuPosX() && x < getMenuPosX() + getWidth() && y >= top && y < getMenuPosY() + getHeight();
	}

	/** The element under the screen point, or -1. */
	public int getElementAt(int x, int y)
	{
		// Points on the title, above the menu's top, match no element.
		if (y < getMenuPosY() || y >= getMenuPosY() + getHeight())
		{
			return -1;
		}
		// Searched from the last element back, so where elements overlap the one drawn last, on
		// top, wins.
		for (int i = iMenuElementsSize - 1; i >= 0; i--)
		{
			MenuElement element = menuElements.get(i);
			// At scroll 50 an element placed at 120 is hit 70 below the menu top.
			int elementX = getMenuPosX() + element.getPosX(), elementY = getMenuPosY() + element.getPosY() - iScrollPosY;
			if (element.getVisible() && element.canBeHovered() && x >= elementX && x < elementX + element.getWidth() && y >= elementY && y < elementY + element.getHeight())
			{
				return i;
			}
		}
		return -1;
	}

	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status)
	{
		beginClip(batch, translateX, translateY, isActive);
		drawMenu(batch, translateX, translateY, isActive);
		endClip(batch, translateX, translateY, isActive, status);
	}

	protected void beginClip(SpriteBatch batch, int translateX, int translateY, boolean isActive)
	{
		batch.setColor(Color.WHITE);
	}

	/** Draws the title and the elements that lie, at least partly, in the visible part of the menu. */
	protected void drawMenu(SpriteBatch batch, int translateX, int translateY, boolean isActive)
	{
		if (menuTitle != null)
		{
			menuTitle.draw(batch, getPosX() + translateX, getPosY() + translateY, getWidth());
		}
		for (int i = 0; i < iMenuElementsSize; i++)
		{
			MenuElement element = menuElements.get(i);
			int y = element.getPosY() - iScrollPosY;
			// Skips elements wholly scrolled out: an element at 120, 30 high, at scroll 100 sits
			// at y 20 and is drawn if the menu is taller than 20.
			if (element.getVisible() && y + element.getHeight() > 0 && y < getHeight())
			{
				// The origin passed is shifted by the scroll so each element adds its own offset;
				// the first flag is true only when the menu is active and this element hovered.
				element.draw(batch, getPosX() + translateX, getPosY() + translateY - iScrollPosY, isActive && element.getIsHovered(), element.getIsHovered());
				// Resets any tint an element left on the batch.
				batch.setColor(Color.WHITE);
			}
		}
	}

	protected void endClip(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status)
	{
		if (iContentHeight > iHeight && drawScrollPositionAlways)
		{
			// The bar's length is the visible share of the content, at least two paddings: height
			// 300 over content 600 gives 150.
			int barHeight = Math.max(CFG.PADDING * 2, iHeight * iHeight / iContentHeight);
			// The scroll is scaled onto the free track: scroll 150 of the 300 scrollable gives
			// (300 - 150) * 150 / 300 = 75; Math.max keeps the divisor at least 1.
			int barY = (iHeight - barHeight) * iScrollPosY / Math.max(1, iContentHeight - iHeight);
			Renderer.drawBoxLineFrame(batch, getPosX() + getWidth() - CFG.PADDING + translateX, getPosY() + barY + translateY, CFG.PADDING - 1, barHeight, Colors.HOVER_LEFT2);
		}
		batch.setColor(Color.WHITE);
	}
}
