/*
 * Draws the same row as its parent, but the icon slot shows a civilization's flag, looked up
 * through Game.getCiv on every draw. The parent is given image ID -1, which only its own drawIcon
 * would use, and this class replaces drawIcon. The flag fills the slot's width, keeps the
 * width-to-height ratio from CFG, and is centred vertically in the square.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Colors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A label-value hover line led by a civilization's flag.
 */
public class MenuElement_HoverElement_Type_Button_TextBonusFlag extends MenuElement_HoverElement_Type_Button_TextBonus
{
	protected final int iCivID;

	public MenuElement_HoverElement_Type_Button_TextBonusFlag(String text, String text2, int civID, int fontID, Color color2)
	{
		this(text, text2, civID, fontID, fontID, Colors.HOVER_LEFT, color2);
	}

	public MenuElement_HoverElement_Type_Button_TextBonusFlag(String text, String text2, int civID, int fontID, int fontID2, Color color, Color color2)
	{
		super(text, text2, -1, fontID, fontID2, color, color2);
		iCivID = civID;
	}

	@Override
	protected void drawIcon(SpriteBatch batch, int x, int y, int side, float alpha)
	{
		Color old = batch.getColor().cpy();
		batch.setColor(old.r, old.g, old.b, alpha);
		// The flag is drawn getIconSide() wide and getFlagHeight() tall, and its top is moved so
		// that its middle lines up with the middle of the square.
		Game.getCiv(iCivID).getFlag().draw(batch, x, y + side / 2 - getFlagHeight() / 2, getIconSide(), getFlagHeight());
		batch.setColor(old);
	}

	protected int getFlagHeight()
	{
		// Multiplying before dividing keeps integer precision: a side of 20 with a 44x28 flag size
		// gives 560 / 44 = 12. Math.max(1, …) stops a zero flag width from dividing by zero.
		return getIconSide() * CFG.CIV_FLAG_HEIGHT / Math.max(1, CFG.CIV_FLAG_WIDTH);
	}
}
