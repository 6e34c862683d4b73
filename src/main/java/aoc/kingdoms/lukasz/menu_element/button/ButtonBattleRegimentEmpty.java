/*
 * A slot sized to its picture plus 2 px, so the picture drawn at (1,1) leaves a 1 px margin on
 * each side. draw paints only the picture, faded by getImageAlpha, with no background, frame or
 * text.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An empty regiment slot of the battlefield: the battle picture, faded (getImageAlpha).
 */
public class ButtonBattleRegimentEmpty extends Button
{
	protected int imageID;

	public ButtonBattleRegimentEmpty(int imageID, int posX, int posY)
	{
		this.imageID = imageID;
		init("", CFG.FONT_REGULAR_SMALL, -1, posX, posY, ImageManager.getImage(imageID).getWidth() + 2, ImageManager.getImage(imageID).getHeight() + 2, true, true, false, false);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	public float getImageAlpha(boolean isSelected)
	{
		// 0.6 while hovered or selected, 0.3 otherwise. Subclasses override this to change the
		// fade.
		return getIsHovered() || isSelected ? 0.6f : 0.3f;
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		batch.setColor(new Color(1f, 1f, 1f, getImageAlpha(isActive)));
		// The picture is drawn at its own size, not stretched to the button.
		ImageManager.getImage(imageID).draw(batch, getPosX() + 1 + offsetX, getPosY() + 1 + offsetY);
		batch.setColor(Color.WHITE);
	}
}
