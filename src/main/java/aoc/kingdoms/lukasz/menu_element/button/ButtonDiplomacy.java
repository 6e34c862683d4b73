/*
 * draw runs three steps in order: the background, then a glow only while hovered, then the icon
 * and text. The background is the stats box, with a 0.15 gold fill while hovered or active. Its
 * frame is gold at 0.5 while hovered or active, and the notification colour otherwise. Unlike
 * Button.draw, only the caller's isActive lights it; getIsActiveButton() is not consulted.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A diplomacy button: its icon at the left and its text. While hovered it is tinted with
 * getColorHover1() (fill) and getColorHover2() (frame) and shows a glow (drawButtonSparks).
 */
public class ButtonDiplomacy extends Button
{
	protected int imageID;

	public ButtonDiplomacy(String text, int imageID, int posX, int posY, int width, int height)
	{
		this.imageID = imageID;
		init(text, CFG.FONT_REGULAR_SMALL, -1, posX, posY, width, height, true, true, false, false);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	public int getSFX()
	{
		// This button returns the diplomacy click sound instead of the default one.
		return SoundsManager.DIPLOMACY_CLICK;
	}

	public Color getColorHover1()
	{
		// A fresh Color each call, so the shared HOVER_GOLD constant is never modified.
		return new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, 0.15f);
	}

	public Color getColorHover2()
	{
		return new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, 0.5f);
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		// Passes the caller's isActive as it is, without getIsActiveButton().
		drawButtonBG(batch, offsetX, offsetY, isActive);
		if (getIsHovered())
		{
			drawButtonSparks(batch, offsetX, offsetY, isActive);
		}
		drawText(batch, offsetX, offsetY, isActive);
		batch.setColor(Color.WHITE);
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int x = getPosX() + offsetX, y = getPosY() + offsetY;
		batch.setColor(Colors.COLOR_STATS_RECT_BG);
		Renderer.drawBox(batch, Images.statsRectBG, x, y, getWidth(), getHeight(), 1f);
		// The gold fill is laid over the stats box only while hovered or active.
		if (getIsHovered() || isActive)
		{
			batch.setColor(getColorHover1());
			Images.pix.draw(batch, x, y, getWidth(), getHeight());
		}
		// Resets the tint before the frame, which takes its own colour.
		batch.setColor(Color.WHITE);
		Renderer.drawBoxLineFrame(batch, x, y, getWidth(), getHeight(), getIsHovered() || isActive ? getColorHover2() : Colors.COLOR_NOTIFICATION_OVER);
	}

	/** The glow over a hovered button. */
	protected void drawButtonSparks(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		batch.setColor(getColorHover1());
		// A gradient in the same 0.15 gold tint over the whole button.
		Images.gradientXY.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
		batch.setColor(Color.WHITE);
	}

	protected int getIconSide()
	{
		// The icon's height is capped at the button height minus 2 PADDING, with a minimum of 1.
		// Both drawText here and the cost subclass size their icons from it.
		return Math.max(1, Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight()));
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int side = getIconSide();
		int x = getPosX() + offsetX + CFG.PADDING * 2;
		// The square icon sits 2 PADDING from the left edge, centred vertically.
		ImageManager.getImage(getImageID()).draw(batch, x, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
		String text = getTextToDraw();
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		// The text starts 2 PADDING after the icon.
		Renderer.drawText(batch, fontID, text, x + side + CFG.PADDING * 2, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, getClickable() ? getColor(isActive) : Colors.BUTTON_TEXT_DISABLED);
	}
}
