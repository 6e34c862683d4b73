/*
 * Shows a non-clickable block of small text wrapped to the element's width less one padding on
 * each side. The constructor lays the text out once with libGDX's wrapping glyph layout to fix the
 * height. draw wraps with the same width and alignment, so the drawn text fills that height.
 * Subclasses change only the colour, through getColorText.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.MenuElement_Type;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * A description: a small text wrapped to the given width; its height is that of the wrapped text.
 */
public class Text_Desc extends MenuElement
{
	public Text_Desc(String text, int posX, int posY, int width)
	{
		typeOfElement = MenuElement_Type.TEXT;
		fontID = CFG.FONT_REGULAR_SMALL;
		setPosX(posX);
		setPosY(posY);
		setWidth(width);
		setClickable(false);
		setText(text);
		// The height is measured from getText() at construction only, so later text changes do not
		// resize the element.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), getText(), Color.WHITE, getWidth() - CFG.PADDING * 2, Align.left, true);
		// The extra two paddings match the single padding offset draw adds above the text, leaving
		// the same margin below.
		setHeight((int)Renderer.glyphLayout.height + CFG.PADDING * 2);
	}

	protected Color getColorText()
	{
		return Colors.HOVER_RIGHT;
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		Renderer.fontMain.get(fontID).setColor(getColorText());
		// The wrap width and left alignment here must stay equal to the constructor's, or the text
		// overflows or underfills the measured height.
		Renderer.fontMain.get(fontID).draw(batch, getTextToDraw(), getPosX() + offsetX + CFG.PADDING, getPosY() + offsetY + CFG.PADDING, getWidth() - CFG.PADDING * 2, Align.left, true);
	}
}
