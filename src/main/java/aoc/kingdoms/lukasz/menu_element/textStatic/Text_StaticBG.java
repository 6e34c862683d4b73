package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement_Type;
import aoc.kingdoms.lukasz.menu_element.button.Button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A text on a stats box. iTextPositionX is where the text starts inside the box (-1 centres it).
 * Not clickable unless a subclass or caller makes it so.
 */
public class Text_StaticBG extends Button
{
	protected int iTextPositionX;

	public Text_StaticBG(String text, int fontID, int posX, int posY, int width, int height)
	{
		this(text, fontID, -1, posX, posY, width, height);
	}

	public Text_StaticBG(String text, int fontID, int textPositionX, int posX, int posY, int width, int height)
	{
		iTextPositionX = textPositionX;
		init(text, fontID, textPositionX, posX, posY, width, height, false, true, false, false);
		typeOfElement = MenuElement_Type.TEXT;
	}

	@Override
	protected Color getColor(boolean isActive)
	{
		return isActive ? Colors.COLOR_BOX_ACTIVE : getIsHovered() && getClickable() ? Colors.HOVER_GOLD : Colors.HOVER_LEFT;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		drawText(batch, getTextToDraw(), getPosX() + offsetX, getPosY() + offsetY, getWidth(), isActive);
	}

	/** Draws a text in the box's row that starts at x and is width wide. */
	protected void drawText(SpriteBatch batch, String text, int x, int y, int width, boolean isActive)
	{
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		int textX = iTextPositionX < 0 ? width / 2 - (int)Renderer.glyphLayout.width / 2 : iTextPositionX;
		Renderer.drawText(batch, fontID, text, x + textX, y + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, getColor(isActive));
	}
}
