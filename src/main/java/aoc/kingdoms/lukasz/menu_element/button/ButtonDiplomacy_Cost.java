/*
 * After the parent has drawn the icon and label, drawText adds a victory-points icon and the cost
 * at the right edge. The cost's width is measured once in the constructor in the bold small font,
 * which right-aligns the cost against that icon.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A diplomacy button with its cost (in victory points) at the right.
 */
public class ButtonDiplomacy_Cost extends ButtonDiplomacy
{
	protected String sCost;
	protected int iCostWidth;

	public ButtonDiplomacy_Cost(String text, int imageID, int posX, int posY, int width, int height, String cost)
	{
		super(text, imageID, posX, posY, width, height);
		// A null cost becomes an empty string, so measuring and drawing always get a string.
		sCost = cost == null ? "" : cost;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD_SMALL), sCost);
		iCostWidth = (int)Renderer.glyphLayout.width;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		super.drawText(batch, offsetX, offsetY, isActive);
		// The cost icon is no larger than the main icon or the text height.
		int side = Math.min(getIconSide(), CFG.TEXT_HEIGHT);
		// The icon's right edge sits 2 PADDING inside the button's right border.
		int x = getPosX() + offsetX + getWidth() - CFG.PADDING * 2 - side;
		ImageManager.getImage(Images.victoryPoints).draw(batch, x, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
		// Re-measures because the shared layout was last set to the label by the parent's
		// drawText, and the cost's height is needed here.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD_SMALL), sCost);
		// The cost ends one PADDING before the victory-points icon.
		Renderer.drawText(batch, CFG.FONT_BOLD_SMALL, sCost, x - CFG.PADDING - iCostWidth, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, Colors.HOVER_GOLD);
	}
}
