/*
 * The button is sized to the flagDiplomacyOver image and keeps the civilization id in current.
 * draw stretches that civilization's flag over the button, adds a white overlay while active (0.4)
 * or hovered (0.2), and then draws the frame image on top. Button's own background and text are
 * not drawn.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A civilization's flag in its frame (the size of Images.flagDiplomacyOver).
 */
public class ButtonFlag_Diplomacy extends Button
{
	public ButtonFlag_Diplomacy(int civID, int posX, int posY, boolean clickable)
	{
		init("", CFG.FONT_REGULAR, -1, posX, posY, ImageManager.getImage(Images.flagDiplomacyOver).getWidth(), ImageManager.getImage(Images.flagDiplomacyOver).getHeight(), clickable, true, false, false);
		// draw reads getCurrent() to pick the civilization whose flag is shown.
		setCurrent(civID);
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		int x = getPosX() + offsetX, y = getPosY() + offsetY;
		Game.getCiv(getCurrent()).getFlag().draw(batch, x, y, getWidth(), getHeight());
		if (getIsHovered() || isActive)
		{
			batch.setColor(new Color(1f, 1f, 1f, isActive ? 0.4f : 0.2f));
			Images.pix.draw(batch, x, y, getWidth(), getHeight());
			batch.setColor(Color.WHITE);
		}
		// The frame is drawn last, so it sits over both the flag and the highlight.
		ImageManager.getImage(Images.flagDiplomacyOver).draw(batch, x, y, getWidth(), getHeight());
	}
}
