/*
 * Keeps ButtonGame's background and adds a gold gradient glow while the button is hovered and
 * clickable. drawText lays out the icon and the text together as one group.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A main action button: an icon before its text, glowing while hovered.
 */
public class ButtonGame_ImageSparks extends ButtonGame
{
	protected int imageID;

	public ButtonGame_ImageSparks(String text, int fontID, int textPosition, int posX, int posY, int width, boolean clickable, int imageID)
	{
		// Defaults the height to CFG.BUTTON_HEIGHT2.
		this(text, fontID, textPosition, posX, posY, width, CFG.BUTTON_HEIGHT2, clickable, imageID);
	}

	public ButtonGame_ImageSparks(String text, int fontID, int textPosition, int posX, int posY, int width, int height, boolean clickable, int imageID)
	{
		super(text, fontID, textPosition, posX, posY, width, height, clickable);
		this.imageID = imageID;
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		super.drawButtonBG(batch, offsetX, offsetY, isActive);
		// A disabled button does not glow even while hovered.
		if (getIsHovered() && getClickable())
		{
			batch.setColor(new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, 0.2f));
			Images.gradientXY.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
			batch.setColor(Color.WHITE);
		}
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		// Uses the same square icon rule as the other icon buttons: its height capped at the
		// button height minus 2 PADDING, minimum 1.
		int side = Math.max(1, Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight()));
		String text = getTextToDraw();
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		// A negative textPosition centres the icon, PADDING and text as one group. With width 200,
		// side 20, PADDING 4 and text 60, the group starts 100 - 42 = 58 from the left. Otherwise
		// the icon starts at textPosition.
		int x = textPosition < 0 ? getPosX() + offsetX + getWidth() / 2 - (side + CFG.PADDING + (int)Renderer.glyphLayout.width) / 2 : getPosX() + offsetX + textPosition;
		ImageManager.getImage(getImageID()).draw(batch, x, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
		// The text follows the icon after one PADDING.
		Renderer.drawText(batch, fontID, text, x + side + CFG.PADDING, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, getClickable() ? getColor(isActive) : Colors.BUTTON_TEXT_DISABLED);
	}
}
