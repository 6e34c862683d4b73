/*
 * Draws a row with three texts: the bold name near the top-left, sText2 near the bottom-left, and
 * sText3 right-aligned and vertically centred. When gameStarted is true, the play icon sits just
 * left of sText3. The constructor turns null texts into empty strings before init and stores the
 * row index through setCurrent.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A row of the lobby list: the lobby's name, its map and scenario under it, its players at the
 * right, and a mark when its game has started. getCurrent() is the row's index.
 */
public class Button_PreviewSmall_Multi extends Button
{
	protected String sText2, sText3;
	protected int iScenarioID;
	protected boolean gameStarted;

	public Button_PreviewSmall_Multi(String text, String text2, int posX, int posY, int width, int height, int scenarioID, String text3, int current, boolean gameStarted)
	{
		sText2 = text2 == null ? "" : text2;
		sText3 = text3 == null ? "" : text3;
		iScenarioID = scenarioID;
		this.gameStarted = gameStarted;
		init(text, CFG.FONT_BOLD_SMALL, CFG.PADDING * 2, posX, posY, width, height, true, true, false, false);
		setCurrent(current);
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int x = getPosX() + offsetX + CFG.PADDING * 2, y = getPosY() + offsetY;
		Renderer.drawText(batch, fontID, getTextToDraw(), x, y + CFG.PADDING, getColor(isActive));
		Renderer.drawText(batch, CFG.FONT_REGULAR_SMALL, sText2, x, y + getHeight() - CFG.PADDING - CFG.TEXT_HEIGHT, Colors.HOVER_LEFT2);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sText3);
		// rightX is the left edge of sText3: the row's right edge minus a double padding and the
		// text's measured width.
		int rightX = getPosX() + offsetX + getWidth() - CFG.PADDING * 2 - (int)Renderer.glyphLayout.width;
		Renderer.drawText(batch, CFG.FONT_REGULAR_SMALL, sText3, rightX, y + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, Colors.HOVER_RIGHT);
		if (gameStarted)
		{
			int side = CFG.TEXT_HEIGHT;
			// The icon is a square of text height placed one padding left of sText3, so its
			// position moves with sText3's width.
			ImageManager.getImage(Images.play).draw(batch, rightX - CFG.PADDING - side, y + getHeight() / 2 - side / 2, side, side);
		}
	}
}
