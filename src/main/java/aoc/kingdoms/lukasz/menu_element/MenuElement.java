/*
 * Holds the state every menu element shares: position and size relative to its menu, click,
 * visibility and hover flags, its text with measured pixel size, and an optional hover panel.
 * Drawing is left to each subclass. setText stores the text and measures it straight away with the
 * shared glyph layout and the element's font, so the width and height getters report the last text
 * set. Click actions, the click sound, and the value and image getters are defaults that do
 * nothing or return fixed values for subclasses to override.
 */
package aoc.kingdoms.lukasz.menu_element;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One element of a menu: a button, a text or an empty space. Its position is relative to the menu;
 * the menu adds its own position when it draws the element and when it finds the one under the cursor.
 */
public abstract class MenuElement
{
	protected MenuElement_Type typeOfElement = MenuElement_Type.BUTTON;
	protected int fontID = CFG.FONT_REGULAR;
	protected MenuElement_Hover menuElementHover;

	private int iPosX, iPosY, iWidth, iHeight;
	private boolean clickable = true;
	private boolean visible = true;
	private boolean isHovered = false;
	private int iCurrent = 0;
	protected String sText = "";
	protected int iTextWidth, iTextHeight;

	public int getPosX()
	{
		return iPosX;
	}

	public int getPosY()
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

	public void setPosX(int posX)
	{
		iPosX = posX;
	}

	public void setPosY(int posY)
	{
		iPosY = posY;
	}

	public void setWidth(int width)
	{
		iWidth = width;
	}

	public void setHeight(int height)
	{
		iHeight = height;
	}

	public boolean getClickable()
	{
		return clickable;
	}

	public void setClickable(boolean clickable)
	{
		this.clickable = clickable;
	}

	public boolean getVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean getIsHovered()
	{
		return isHovered;
	}

	public void setIsHovered(boolean isHovered)
	{
		this.isHovered = isHovered;
	}

	public boolean canBeHovered()
	{
		return true;
	}

	public boolean getIsActiveButton()
	{
		return false;
	}

	public String getText()
	{
		return sText;
	}

	public String getTextToDraw()
	{
		return getText();
	}

	public void setText(String text)
	{
		// A null text becomes an empty string, so getText never returns null after this call.
		sText = text == null ? "" : text;
		try
		{
			// The text is measured with the current fontID, so changing fontID after setText
			// leaves the stored size stale until setText runs again.
			Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), sText);
			iTextWidth = (int)Renderer.glyphLayout.width;
			iTextHeight = (int)Renderer.glyphLayout.height;
		}
		catch (IndexOutOfBoundsException e)
		{
			// When fontID has no loaded font, both sizes fall back to zero.
			iTextWidth = iTextHeight = 0;
		}
	}

	public int getTextWidth()
	{
		return iTextWidth;
	}

	public int getTextHeight()
	{
		return iTextHeight;
	}

	public int getCurrent()
	{
		return iCurrent;
	}

	public void setCurrent(int current)
	{
		iCurrent = current;
	}

	public int getValue1()
	{
		return 0;
	}

	public int getValue2()
	{
		return 0;
	}

	public int getImageID()
	{
		return -1;
	}

	public int getSFX()
	{
		return SoundsManager.SOUND_CLICK;
	}

	/** Left click. */
	public void actionElement()
	{
	}

	/** Right click. */
	public void actionElementPPM()
	{
	}

	public void buildElementHover()
	{
		// By default an element has no hover panel, and getMenuElementHover returns null.
		menuElementHover = null;
	}

	public MenuElement_Hover getMenuElementHover()
	{
		return menuElementHover;
	}

	public abstract void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover);
}
