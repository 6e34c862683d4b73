package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One piece of a hover line: a text, an image, a flag...
 */
public interface MenuElement_HoverElement_Type
{
	void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver);

	int getWidth();

	int getHeight();
}
