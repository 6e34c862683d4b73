/*
 * Builds a row of three parts. First comes a square icon with a side of CFG.TEXT_HEIGHT +
 * CFG.PADDING, then a CFG.PADDING gap, then the label and the value back to back. Both texts are
 * measured once in the constructor. The row is as tall as the taller of the icon and the text, and
 * the icon and the text block are each centred vertically in it. Subclasses change the leading
 * picture by overriding drawIcon or getIconSide. The alpha passed to draw fades every part.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A hover line of the form: icon, label, value. The label and the value have their own font and colour.
 */
public class MenuElement_HoverElement_Type_Button_TextBonus implements MenuElement_HoverElement_Type
{
	protected final String sText, sText2;
	protected final int imageID;
	protected final int fontID, fontID2;
	protected final Color color, color2;
	/**
	 * These fields are not final because they are filled in from two measurements. iTextHeight
	 * ends up holding the taller of the two texts.
	 */
	protected int iTextWidth, iText2Width, iTextHeight;

	public MenuElement_HoverElement_Type_Button_TextBonus(String text, String text2, int imageID, int fontID, Color color2)
	{
		// The short form uses one font for both texts and HOVER_LEFT for the label.
		this(text, text2, imageID, fontID, fontID, Colors.HOVER_LEFT, color2);
	}

	public MenuElement_HoverElement_Type_Button_TextBonus(String text, String text2, int imageID, int fontID, int fontID2, Color color, Color color2)
	{
		sText = text == null ? "" : text;
		sText2 = text2 == null ? "" : text2;
		this.imageID = imageID;
		this.fontID = fontID;
		this.fontID2 = fontID2;
		this.color = color;
		this.color2 = color2;
		// Each width is read right after its own setText, because the next setText overwrites the
		// shared layout.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), sText);
		iTextWidth = (int)Renderer.glyphLayout.width;
		iTextHeight = (int)Renderer.glyphLayout.height;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID2), sText2);
		iText2Width = (int)Renderer.glyphLayout.width;
		// Taking the larger of the two keeps a value set in a taller font from being cut short
		// when the row is centred.
		iTextHeight = Math.max(iTextHeight, (int)Renderer.glyphLayout.height);
	}

	/** Draws the icon in a square of the given side at x, y. */
	protected void drawIcon(SpriteBatch batch, int x, int y, int side, float alpha)
	{
		Color old = batch.getColor().cpy();
		batch.setColor(old.r, old.g, old.b, alpha);
		ImageManager.getImage(imageID).draw(batch, x, y, side, side);
		batch.setColor(old);
	}

	protected int getIconSide()
	{
		return CFG.TEXT_HEIGHT + CFG.PADDING;
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		int side = getIconSide();
		// Example: with an icon side of 20 and texts 14 tall, the height is 20. The icon goes at
		// posY and the text at posY + 10 - 7 = posY + 3.
		drawIcon(batch, posX, posY + getHeight() / 2 - side / 2, side, alpha);
		int x = posX + side + CFG.PADDING;
		int y = posY + getHeight() / 2 - iTextHeight / 2;
		// The fade multiplies each colour's own alpha, so a colour with alpha 0.5 drawn at alpha
		// 0.5 ends up at 0.25.
		Renderer.drawText(batch, fontID, sText, x, y, new Color(color.r, color.g, color.b, color.a * alpha));
		// The value starts exactly where the label ends, so any space between them has to be part
		// of the strings.
		Renderer.drawText(batch, fontID2, sText2, x + iTextWidth, y, new Color(color2.r, color2.g, color2.b, color2.a * alpha));
	}

	@Override
	public int getWidth()
	{
		// Example: an icon side of 20, CFG.PADDING 5, a label 60 wide and a value 30 wide give
		// 115.
		return getIconSide() + CFG.PADDING + iTextWidth + iText2Width;
	}

	@Override
	public int getHeight()
	{
		return Math.max(iTextHeight, getIconSide());
	}
}
