/*
 * Draws one top-bar stat: a background box, an icon at the left, the main text and an optional
 * second text whose colour depends on its sign. The width is derived from the icon and both text
 * widths. draw recomputes that width every frame when either text is non-empty, so a value that
 * changes through getTextToDraw resizes the box. setText2 caches the second text's pixel width,
 * which setWidthOfButton relies on, so text2 must be changed through that method.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.MenuElement_Type;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A stat of the top bar: its icon, its value (getTextToDraw(), called every frame, so subclasses
 * refresh the value there) and a second, smaller value (text2, e.g. the monthly change).
 * lastValue is for the subclasses: the value their text was last built from.
 */
public class TextTop extends MenuElement
{
	protected int imageID;
	protected String sText2 = "";
	/**
	 * Pixel width of sText2 in the small regular font. It is kept in step by setText2 and stays 0
	 * for an empty text.
	 */
	protected int iText2Width;
	protected int lastValue = Integer.MIN_VALUE;

	public TextTop(int iconID, String text, String text2, int posX, int posY)
	{
		imageID = iconID;
		typeOfElement = MenuElement_Type.BUTTON;
		fontID = CFG.FONT_BOLD_SMALL;
		setPosX(posX);
		setPosY(posY);
		setHeight(CFG.BUTTON_HEIGHT3);
		setText(text);
		setText2(text2);
		setWidthOfButton();
	}

	public void setText2(String text2)
	{
		// Null becomes "", so the length and startsWith checks in draw never see null.
		sText2 = text2 == null ? "" : text2;
		// The text is measured in FONT_REGULAR_SMALL, the font draw uses for sText2, not in
		// fontID.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sText2);
		iText2Width = (int)Renderer.glyphLayout.width;
	}

	public String getText2()
	{
		return sText2;
	}

	protected int getIconSide()
	{
		// The icon side is the box height minus two paddings, capped at the image's height, with a
		// minimum of 1.
		return Math.max(1, Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(getImageID()).getHeight()));
	}

	/** Fits the width to the icon and both texts. */
	public void setWidthOfButton()
	{
		// The width is 2P on the left, then the icon, then P plus the text if any, then P plus
		// text2 if any, then 2P on the right. For example, P 4, icon 24, text 30 and no text2 give
		// 8+24+34+0+8 = 74.
		setWidth(CFG.PADDING * 2 + getIconSide() + (getTextWidth() > 0 ? CFG.PADDING + getTextWidth() : 0) + (iText2Width > 0 ? CFG.PADDING + iText2Width : 0) + CFG.PADDING * 2);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		String text = getTextToDraw();
		if (text.length() > 0 || sText2.length() > 0)
		{
			// When both texts are empty, the width set last time is kept.
			setWidthOfButton();
		}
		int x = getPosX() + offsetX, y = getPosY() + offsetY;
		boolean active = isActive || getIsActiveButton();
		batch.setColor(Colors.COLOR_STATS_RECT_BG);
		Renderer.drawBox(batch, Images.statsRectBG, x, y, getWidth(), getHeight(), 1f);
		// An active box gets the green overlay. A hovered box gets the plain overlay, but only if
		// it is clickable.
		if (active || getIsHovered() && getClickable())
		{
			batch.setColor(active ? Colors.COLOR_NOTIFICATION_OVER_GREEN : Colors.COLOR_NOTIFICATION_OVER);
			Images.pix.draw(batch, x, y, getWidth(), getHeight());
		}
		// The colour is reset to white so that the icon is not tinted by the overlay colour.
		batch.setColor(Color.WHITE);
		int side = getIconSide();
		ImageManager.getImage(getImageID()).draw(batch, x + CFG.PADDING * 2, y + getHeight() / 2 - side / 2, side, side);
		// The text starts one padding after the icon, which itself begins at 2P.
		int textX = x + CFG.PADDING * 3 + side;
		// This layout of the main text must be measured before text2 is laid out, because its
		// width is read again to place text2.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		Renderer.drawText(batch, fontID, text, textX, y + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, Colors.getColorTopStats3(active, getIsHovered()));
		if (sText2.length() > 0)
		{
			textX += (int)Renderer.glyphLayout.width + CFG.PADDING;
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sText2);
			// A leading "-" picks the negative colour. Anything else, "0" included, is drawn in
			// the positive colour.
			Renderer.drawText(batch, CFG.FONT_REGULAR_SMALL, sText2, textX, y + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, sText2.startsWith("-") ? Colors.COLOR_TEXT_MODIFIER_NEGATIVE : Colors.COLOR_TEXT_MODIFIER_POSITIVE);
		}
	}
}
