/*
 * Draws a heading: the title strip stretched over the element, a one-pixel gold line along its
 * bottom edge, and text that turns gold only while a clickable heading is hovered. Unlike the
 * parent, the active state changes neither the text colour nor the line. The heading is not
 * clickable unless a subclass or caller makes it so.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A heading inside a menu: its text on a title strip with a gold line under it.
 */
public class Text_Title_v2 extends Text_StaticBG
{
	public Text_Title_v2(String text, int fontID, int textPositionX, int posX, int posY, int width, int height)
	{
		super(text, fontID, textPositionX, posX, posY, width, height);
	}

	@Override
	protected Color getColor(boolean isActive)
	{
		// isActive is ignored, so an active heading looks the same as an idle one.
		return getIsHovered() && getClickable() ? Colors.HOVER_GOLD : Colors.HOVER_LEFT;
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		ImageManager.getImage(Images.title2).draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
		// The line is full gold while the heading is hovered and clickable, otherwise the same
		// gold at 0.45 alpha.
		batch.setColor(getIsHovered() && getClickable() ? Colors.HOVER_GOLD : new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, 0.45f));
		Images.pix.draw(batch, getPosX() + offsetX, getPosY() + offsetY + getHeight() - 1, getWidth(), 1);
		// The colour is reset so that the text drawn next is not tinted gold.
		batch.setColor(Color.WHITE);
	}
}
