package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A small stats box with a centred text that can be clicked (the -/+ of the menus).
 */
public class ButtonStatsRect_Active extends Button
{
	public ButtonStatsRect_Active(String text, int posX, int posY, int width, int height, int fontID)
	{
		init(text, fontID, -1, posX, posY, width, height, true, true, false, false);
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int x = getPosX() + offsetX, y = getPosY() + offsetY;
		batch.setColor(Colors.COLOR_STATS_RECT_BG);
		Renderer.drawBox(batch, Images.statsRectBG, x, y, getWidth(), getHeight(), 1f);
		if (getIsHovered() || isActive)
		{
			batch.setColor(isActive ? Colors.COLOR_NOTIFICATION_OVER_GREEN : Colors.COLOR_NOTIFICATION_OVER);
			Images.pix.draw(batch, x, y, getWidth(), getHeight());
		}
		batch.setColor(Color.WHITE);
		Renderer.drawBoxLineFrame(batch, x, y, getWidth(), getHeight(), getIsHovered() ? Colors.HOVER_GOLD : Colors.COLOR_NOTIFICATION_OVER);
	}
}
