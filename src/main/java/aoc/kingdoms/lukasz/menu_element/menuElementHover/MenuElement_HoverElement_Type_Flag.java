/*
 * Draws a civilization's flag at the fixed CFG flag size, fetched through Game.getCiv on each draw
 * and faded by alpha. The paddings add empty space on either side. Width counts both paddings,
 * draw shifts the flag by paddingLeft, and height is the flag's alone.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A civilization's flag in a hover line, with space left and right of it.
 */
public class MenuElement_HoverElement_Type_Flag implements MenuElement_HoverElement_Type
{
	protected final int iCivID;
	protected final int paddingLeft, paddingRight;

	public MenuElement_HoverElement_Type_Flag(int civID, int paddingLeft, int paddingRight)
	{
		iCivID = civID;
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		Color old = batch.getColor().cpy();
		batch.setColor(old.r, old.g, old.b, alpha);
		Game.getCiv(iCivID).getFlag().draw(batch, posX + paddingLeft, posY, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
		batch.setColor(old);
	}

	@Override
	public int getWidth()
	{
		// Example: a paddingLeft of 0, a flag 44 wide and a paddingRight of 5 give 49.
		return paddingLeft + CFG.CIV_FLAG_WIDTH + paddingRight;
	}

	@Override
	public int getHeight()
	{
		return CFG.CIV_FLAG_HEIGHT;
	}
}
