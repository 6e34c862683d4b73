package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A section title of a menu: a title strip, the text in bold and a line under it (drawLines).
 */
public class Text_Title extends Text_StaticBG
{
	public Text_Title(String text, int textPositionX, int posX, int posY, int width, int height)
	{
		super(text, CFG.FONT_BOLD, textPositionX, posX, posY, width, height);
		setClickable(true);
	}

	@Override
	protected Color getColor(boolean isActive)
	{
		return getIsHovered() && getClickable() ? Colors.HOVER_GOLD : Colors.HOVER_LEFT;
	}

	protected Color getColorStrip()
	{
		return Color.WHITE;
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		drawButtonBG(batch, offsetX, offsetY, isActive);
		drawLines(batch, getPosX() + offsetX, getPosY() + offsetY, getIsHovered(), isActive);
		drawText(batch, offsetX, offsetY, isActive);
		batch.setColor(Color.WHITE);
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		batch.setColor(getColorStrip());
		ImageManager.getImage(Images.title2).draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
		batch.setColor(Color.WHITE);
	}

	/** The thin lines along the strip's bottom edge; posX, posY are the strip's corner on screen. */
	public void drawLines(SpriteBatch batch, int posX, int posY, boolean hover, boolean hoverGlow)
	{
		Color color = hover ? Colors.HOVER_GOLD : Colors.COLOR_NOTIFICATION_OVER;
		batch.setColor(color);
		Images.pix.draw(batch, posX, posY + getHeight() - 1, getWidth(), 1);
		batch.setColor(Color.WHITE);
	}
}
