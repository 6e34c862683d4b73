/*
 * init sets the font, text position, checkbox flag, bounds, clickable and visible state, and text,
 * with the font set before the text. draw paints the background and then the text. Either part is
 * lit when the caller passes isActive or getIsActiveButton() answers true. Subclasses change the
 * look by overriding drawButtonBG, drawText or getColor, and keep the same order.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.MenuElement_Type;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A clickable box with a text: its background and text are drawn here, its action is the subclass's.
 */
public abstract class Button extends MenuElement
{
	/** Where the text starts inside the button; -1 centres it. */
	protected int textPosition = -1;
	protected boolean checkbox;

	public void init(String text, int fontID, int textPosition, int posX, int posY, int width, int height, boolean clickable, boolean visible, boolean checkbox, boolean checked)
	{
		this.typeOfElement = MenuElement_Type.BUTTON;
		this.fontID = fontID;
		this.textPosition = textPosition;
		this.checkbox = checkbox;
		setPosX(posX);
		setPosY(posY);
		setWidth(width);
		setHeight(height);
		setClickable(clickable);
		setVisible(visible);
		setText(text);
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		// The button is lit either by the caller's flag or by its own getIsActiveButton(), which
		// subclasses override.
		drawButtonBG(batch, offsetX, offsetY, isActive || getIsActiveButton());
		drawText(batch, offsetX, offsetY, isActive || getIsActiveButton());
		// Leaves the batch white so the next element is not tinted.
		batch.setColor(Color.WHITE);
	}

	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		// The fill is green while active and the stats colour otherwise. The frame below is gold
		// while hovered.
		batch.setColor(isActive ? Colors.COLOR_NOTIFICATION_BG_GREEN : Colors.COLOR_STATS_RECT_BG);
		Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(), 1f);
		// Clears the fill tint before the frame, which takes its own colour argument.
		batch.setColor(Color.WHITE);
		Renderer.drawBoxLineFrame(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(), getIsHovered() ? Colors.HOVER_GOLD : Colors.COLOR_NOTIFICATION_OVER);
	}

	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		String text = getTextToDraw();
		// Renderer.glyphLayout is one shared static layout, so the text is measured here, right
		// before its width and height are read.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		// A negative textPosition centres the text. With width 200 and text 60 wide, x is 100 - 30
		// = 70. Any value of 0 or more is a fixed offset from the left edge.
		int textX = textPosition < 0 ? getWidth() / 2 - (int)Renderer.glyphLayout.width / 2 : textPosition;
		// Vertically centred from the measured glyph height. A button that cannot be clicked uses
		// the disabled colour whatever its active or hover state.
		Renderer.drawText(batch, fontID, text, getPosX() + textX + offsetX, getPosY() + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2 + offsetY, getClickable() ? getColor(isActive) : Colors.BUTTON_TEXT_DISABLED);
	}

	protected Color getColor(boolean isActive)
	{
		return Colors.getColorButtonHover2(isActive, getIsHovered());
	}
}
