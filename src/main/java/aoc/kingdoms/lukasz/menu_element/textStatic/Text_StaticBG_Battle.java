/*
 * Draws a clickable text row whose usual background is overlaid with a red gradient that turns
 * stronger while the row is hovered.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A row title of the battlefield: a text on a red-tinted box, clickable.
 */
public class Text_StaticBG_Battle extends Text_StaticBG
{
	public Text_StaticBG_Battle(String text, int fontID, int textPositionX, int posX, int posY, int width, int height)
	{
		super(text, fontID, textPositionX, posX, posY, width, height);
		setClickable(true);
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		// The parent's background is drawn first, so the gradient lies on top of it and under the
		// text.
		super.drawButtonBG(batch, offsetX, offsetY, isActive);
		batch.setColor(getIsHovered() ? Colors.COLOR_NOTIFICATION_OVER_RED : Colors.COLOR_NOTIFICATION_BG_RED);
		Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
		// The colour is reset so that the text and later elements are not tinted red.
		batch.setColor(Color.WHITE);
	}
}
