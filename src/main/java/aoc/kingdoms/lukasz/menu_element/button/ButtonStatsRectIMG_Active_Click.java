package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A clickable stats box: an icon in a column of iconWidth at the left and a text after it.
 * id is free for the caller (e.g. the province shown).
 */
public class ButtonStatsRectIMG_Active_Click extends ButtonStatsRect_Active
{
	protected int imageID;
	protected int maxIconWidth;
	protected int id;

	public ButtonStatsRectIMG_Active_Click(String text, int imageID, int posX, int posY, int width, int height, int iconWidth, int id)
	{
		this(text, imageID, posX, posY, width, height, iconWidth, id, true);
	}

	public ButtonStatsRectIMG_Active_Click(String text, int imageID, int posX, int posY, int width, int height, int iconWidth, int id, boolean clickable)
	{
		super("", posX, posY, width, height, CFG.FONT_REGULAR_SMALL);
		this.imageID = imageID;
		maxIconWidth = iconWidth;
		this.id = id;
		setText(text);
		setClickable(clickable);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		String text = getTextToDraw();
		int x = drawIcon(batch, offsetX, offsetY, maxIconWidth);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		Renderer.drawText(batch, fontID, text, x, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, getColor(isActive));
	}
}
