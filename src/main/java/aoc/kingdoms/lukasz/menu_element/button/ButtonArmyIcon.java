package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An icon of the army action bar. All icons share one width (maxWidth, raised by the bar); the
 * icon drawn is getImageID(), dimmed while the button can't be clicked. checkbox is the state of
 * a toggle icon (pin).
 */
public class ButtonArmyIcon extends Button
{
	public static int maxWidth = 0;
	protected int imageID;

	public ButtonArmyIcon(int imageID, int posX, int posY)
	{
		this(imageID, posX, posY, false);
	}

	public ButtonArmyIcon(int imageID, int posX, int posY, boolean checkbox)
	{
		this.imageID = imageID;
		init("", CFG.FONT_REGULAR, -1, posX, posY, Math.max(maxWidth, ImageManager.getImage(imageID).getWidth()) + CFG.PADDING * 2, ImageManager.getImage(imageID).getHeight() + CFG.PADDING * 2, true, true, checkbox, checkbox);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	/** Draws the icon, centred. */
	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int w = Math.min(getWidth() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getWidth());
		int h = Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight());
		if (!getClickable())
		{
			Color old = batch.getColor();
			batch.setColor(old.r, old.g, old.b, old.a * 0.35f);
		}
		ImageManager.getImage(getImageID()).draw(batch, getPosX() + offsetX + getWidth() / 2 - w / 2, getPosY() + offsetY + getHeight() / 2 - h / 2, w, h);
		batch.setColor(Color.WHITE);
	}
}
