/*
 * Adds a gold glow over the inherited stats-box background; the icon and text are still drawn by
 * the parent.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A clickable stats box that glows while hovered (the main actions of the recruit menu).
 */
public class ButtonStatsRectIMG_Active_Click_Sparks extends ButtonStatsRectIMG_Active_Click
{
	public ButtonStatsRectIMG_Active_Click_Sparks(String text, int imageID, int posX, int posY, int width, int height, int iconWidth, int id, boolean clickable)
	{
		super(text, imageID, posX, posY, width, height, iconWidth, id, clickable);
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		super.drawButtonBG(batch, offsetX, offsetY, isActive);
		// The glow needs the box to be both hovered and clickable, so a non-clickable box shows
		// only the base hover frame.
		if (getIsHovered() && getClickable())
		{
			batch.setColor(new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, 0.2f));
			Images.gradientXY.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
			// Resets the tint so later draws in the frame are not tinted gold at 20% alpha.
			batch.setColor(Color.WHITE);
		}
	}
}
