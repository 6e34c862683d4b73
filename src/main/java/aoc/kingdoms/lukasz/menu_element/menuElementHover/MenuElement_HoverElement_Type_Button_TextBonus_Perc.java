/*
 * Draws the parent's icon-label-value row and then a bar two pixels thick across the row's full
 * width. The bar is a dark strip with a gold part over it, filled up to fPerc. getHeight adds
 * CFG.PADDING to make room, and the bar starts CFG.PADDING / 2 past the parent's content.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * An icon-label-value hover line with a bar under it filled to the given share (0..1).
 */
public class MenuElement_HoverElement_Type_Button_TextBonus_Perc extends MenuElement_HoverElement_Type_Button_TextBonus
{
	protected final float fPerc;

	public MenuElement_HoverElement_Type_Button_TextBonus_Perc(String text, String text2, int imageID, int fontID, int fontID2, Color color, Color color2, float perc)
	{
		super(text, text2, imageID, fontID, fontID2, color, color2);
		// Out-of-range shares are clamped: -0.2 becomes 0 and 1.5 becomes 1.
		fPerc = Math.max(0f, Math.min(1f, perc));
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		// The parent's draw calls the overridden getHeight(), so it centres the icon and the text
		// in the height that includes the extra CFG.PADDING.
		super.draw(batch, posX, posY, alpha, mouseOver);
		Color old = batch.getColor().cpy();
		// super.getHeight() here is the parent's height, without the room added for the bar.
		int y = posY + super.getHeight() + CFG.PADDING / 2;
		batch.setColor(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, alpha);
		Images.pix.draw(batch, posX, y, getWidth(), 2);
		batch.setColor(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, alpha);
		// Example: a width of 120 and an fPerc of 0.25 fill 30 pixels. The cast to int cuts off
		// any fraction.
		Images.pix.draw(batch, posX, y, (int)(getWidth() * fPerc), 2);
		batch.setColor(old);
	}

	@Override
	public int getHeight()
	{
		return super.getHeight() + CFG.PADDING;
	}
}
