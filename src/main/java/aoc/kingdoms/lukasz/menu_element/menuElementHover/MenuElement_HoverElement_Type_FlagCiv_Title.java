/*
 * Puts a Flag piece and a bold gold TextTitle side by side. The flag has no left padding and
 * CFG.PADDING on its right. Each piece is centred vertically in the taller of the two. Both are
 * built once in the constructor, so the title is measured then, while the flag is looked up again
 * on each draw.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A hover title led by a civilization's flag.
 */
public class MenuElement_HoverElement_Type_FlagCiv_Title implements MenuElement_HoverElement_Type
{
	protected final MenuElement_HoverElement_Type_Flag flag;
	protected final MenuElement_HoverElement_Type_TextTitle title;

	public MenuElement_HoverElement_Type_FlagCiv_Title(int civID, String text)
	{
		flag = new MenuElement_HoverElement_Type_Flag(civID, 0, CFG.PADDING);
		title = new MenuElement_HoverElement_Type_TextTitle(text, CFG.FONT_BOLD, Colors.HOVER_GOLD);
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		// Example: a flag 28 tall and a title 16 tall give a height of 28. The flag goes at posY
		// and the title at posY + 14 - 8 = posY + 6.
		flag.draw(batch, posX, posY + getHeight() / 2 - flag.getHeight() / 2, alpha, mouseOver);
		// The title starts after the flag's width, which already includes the CFG.PADDING gap on
		// the flag's right.
		title.draw(batch, posX + flag.getWidth(), posY + getHeight() / 2 - title.getHeight() / 2, alpha, mouseOver);
	}

	@Override
	public int getWidth()
	{
		return flag.getWidth() + title.getWidth();
	}

	@Override
	public int getHeight()
	{
		return Math.max(flag.getHeight(), title.getHeight());
	}
}
