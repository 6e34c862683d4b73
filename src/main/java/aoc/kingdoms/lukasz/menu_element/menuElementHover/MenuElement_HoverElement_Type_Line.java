/*
 * Draws a one-pixel rule CFG.BUTTON_WIDTH long in HOVER_LEFT2 at 35% of the line's alpha. It sits
 * half a padding into a slot CFG.PADDING tall, so it adds a fixed gap with a faint line across it.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A thin separator line between the parts of a hover.
 */
public class MenuElement_HoverElement_Type_Line implements MenuElement_HoverElement_Type
{
	public MenuElement_HoverElement_Type_Line()
	{
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		Color old = batch.getColor().cpy();
		// Example: a line alpha of 0.6 draws the rule at 0.21.
		batch.setColor(Colors.HOVER_LEFT2.r, Colors.HOVER_LEFT2.g, Colors.HOVER_LEFT2.b, 0.35f * alpha);
		Images.pix.draw(batch, posX, posY + CFG.PADDING / 2, getWidth(), 1);
		batch.setColor(old);
	}

	@Override
	public int getWidth()
	{
		return CFG.BUTTON_WIDTH;
	}

	@Override
	public int getHeight()
	{
		return CFG.PADDING;
	}
}
