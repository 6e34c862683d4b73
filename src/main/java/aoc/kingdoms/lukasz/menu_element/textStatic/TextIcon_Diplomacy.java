/*
 * A non-clickable, non-hoverable element. It draws a faint bar across its full width near one
 * edge, with the icon centred over it. The constructor raises the height to at least the image's
 * height. The icon is shrunk to fit iconSpace in width and the element's height, and its
 * width-to-height ratio is not kept.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.MenuElement_Type;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The middle of a diplomacy header: a bar in getColorBar() across the box and the icon centred
 * in a gap of iconSpace width.
 */
public class TextIcon_Diplomacy extends MenuElement
{
	protected int imageID;
	protected int iIconSpace;

	public TextIcon_Diplomacy(int imageID, int posX, int posY, int width, int height, int iconSpace)
	{
		this.imageID = imageID;
		iIconSpace = iconSpace;
		typeOfElement = MenuElement_Type.TEXT;
		setPosX(posX);
		setPosY(posY);
		setWidth(width);
		// Example: a requested height of 20 with an image 32 tall gives 32.
		setHeight(Math.max(height, ImageManager.getImage(imageID).getHeight()));
		setClickable(false);
	}

	@Override
	public int getImageID()
	{
		return imageID;
	}

	@Override
	public boolean canBeHovered()
	{
		return false;
	}

	/**
	 * Subclasses override this to change the bar's colour, and the icon is drawn the same way
	 * whatever it returns.
	 */
	public Color getColorBar()
	{
		return Colors.HOVER_GOLD;
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		int x = getPosX() + offsetX, y = getPosY() + offsetY;
		Color bar = getColorBar();
		batch.setColor(bar.r, bar.g, bar.b, 0.35f);
		// The bar starts CFG.PADDING from the element's far edge on y and is CFG.PADDING / 2 + 1
		// thick. A padding of 6 gives 4 pixels, and a padding of 0 or 1 still gives 1.
		Images.pix.draw(batch, x, y + getHeight() - CFG.PADDING, getWidth(), CFG.PADDING / 2 + 1);
		// The batch is reset to opaque white, not to the colour it had before, so the icon is
		// drawn untinted and later drawing starts from white.
		batch.setColor(Color.WHITE);
		int imgW = Math.min(iIconSpace, ImageManager.getImage(imageID).getWidth());
		int imgH = Math.min(getHeight(), ImageManager.getImage(imageID).getHeight());
		// Example: an iconSpace of 24, a 32 × 32 image and a height of 40 draw the icon at 24 ×
		// 32, narrowed but not shortened.
		ImageManager.getImage(imageID).draw(batch, x + getWidth() / 2 - imgW / 2, y + getHeight() / 2 - imgH / 2, imgW, imgH);
	}
}
