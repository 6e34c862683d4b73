package aoc.kingdoms.lukasz.menu_element;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Empty space that keeps a menu's layout: drawn as nothing, never clicked.
 */
public class Empty extends MenuElement
{
	public Empty(int posX, int posY, int width, int height)
	{
		typeOfElement = MenuElement_Type.EMPTY;
		setPosX(posX);
		setPosY(posY);
		setWidth(width);
		setHeight(height);
		setClickable(false);
	}

	@Override
	public boolean canBeHovered()
	{
		return false;
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
	}
}
