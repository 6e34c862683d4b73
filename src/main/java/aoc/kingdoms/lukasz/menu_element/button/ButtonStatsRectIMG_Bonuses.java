/*
 * Draws a non-clickable stats box left to right: the icon through drawIcon, the label in the
 * regular small font, then sText2 in the bold small font, starting where the label ends. setText2
 * measures each new value with fontID2 and caches its width in iTextBonusW.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A stats box: an icon in a column of iconSpace width, a label (sText) and a value (sText2) drawn
 * in getColorBonus(). getTextToDraw() is called every frame, so subclasses refresh sText2 there.
 */
public class ButtonStatsRectIMG_Bonuses extends ButtonStatsRect_Active
{
	protected int imageID;
	protected int iIconSpace;
	protected String sText2 = "";
	protected int fontID2 = CFG.FONT_BOLD_SMALL;
	protected int iTextBonusW;

	public ButtonStatsRectIMG_Bonuses(String text, String text2, int imageID, int posX, int posY, int width, int height, int iconSpace)
	{
		super(text, posX, posY, width, height, CFG.FONT_REGULAR_SMALL);
		this.imageID = imageID;
		iIconSpace = iconSpace;
		setText2(text2);
		setClickable(false);
	}

	public void setText2(String text2)
	{
		// Null becomes an empty string, so measuring and drawing never receive null.
		sText2 = text2 == null ? "" : text2;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID2), sText2);
		// Measured with fontID2, the same font drawText uses for the value.
		iTextBonusW = (int)Renderer.glyphLayout.width;
	}

	public String getText2()
	{
		return sText2;
	}

	public Color getColorBonus()
	{
		return Colors.HOVER_GOLD;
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
		int x = drawIcon(batch, offsetX, offsetY, iIconSpace);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		Renderer.drawText(batch, fontID, text, x, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, Colors.HOVER_LEFT);
		// The value starts exactly at the label's right edge, with no gap. glyphLayout still holds
		// the label's measurement here, so this line must run before glyphLayout is reused for
		// sText2.
		x += (int)Renderer.glyphLayout.width;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID2), sText2);
		Renderer.drawText(batch, fontID2, sText2, x, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, getColorBonus());
	}
}
