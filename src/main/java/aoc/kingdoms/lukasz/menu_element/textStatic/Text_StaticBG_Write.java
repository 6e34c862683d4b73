package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A text field: its label (the text) followed by what is being written (getTextToDraw(), given
 * by the caller). Clicking it opens the keyboard (the caller's action).
 */
public class Text_StaticBG_Write extends Text_StaticBG
{
	public Text_StaticBG_Write(String text, int fontID, int textPositionX, int posX, int posY, int width, int height)
	{
		super(text, fontID, textPositionX, posX, posY, width, height);
		setClickable(true);
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		super.drawButtonBG(batch, offsetX, offsetY, isActive);
		batch.setColor(Colors.COLOR_GRADIENT_BG);
		Images.pix.draw(batch, getPosX() + offsetX + 1, getPosY() + offsetY + 1, getWidth() - 2, getHeight() - 2);
		batch.setColor(Color.WHITE);
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		String written = getTextToDraw();
		drawText(batch, written.equals(getText()) ? written : getText() + written, getPosX() + offsetX, getPosY() + offsetY, getWidth(), isActive);
	}
}
