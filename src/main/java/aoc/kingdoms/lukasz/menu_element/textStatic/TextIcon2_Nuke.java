/*
 * Defines a TextIcon2 that is made unclickable, invisible and zero-sized when constructed, draws
 * nothing and never reports itself as hoverable.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextIcon2_Nuke extends TextIcon2
{
	
	public TextIcon2_Nuke(String string, int posX, int posY, int width, int height, int imageID)
	{
		super(string, posX, posY, width, height, imageID);
	
		setClickable(false);
		setVisible(false);
		setWidth(0);
		setHeight(0);
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{

	}

	@Override
	public boolean canBeHovered()
	{
		return false;
	}
	
	
}
