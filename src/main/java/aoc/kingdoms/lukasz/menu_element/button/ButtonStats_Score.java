/*
 * Centres one group in the box: the victoryPoints icon, the label, and the player's peace-treaty
 * score in bold gold. getTextToDraw reformats the cached score only when the score differs from
 * the last value seen. drawText calls it first, so the score text is current before anything is
 * measured.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The score box of the peace screen: its label and the points the player's peace treaty has left
 * (sText2), refreshed when they change.
 */
public class ButtonStats_Score extends ButtonStatsRect_Active
{
	protected String sText2 = "";
	/**
	 * NaN equals no float, so the first call that finds a treaty always formats the score.
	 */
	protected float fLastScore = Float.NaN;

	public ButtonStats_Score(String text, int posX, int posY, int width, int height)
	{
		super(text, posX, posY, width, height, CFG.FONT_REGULAR_SMALL);
		setClickable(false);
	}

	@Override
	public String getTextToDraw()
	{
		// With no peace treaty, the last formatted score stays on screen.
		if (Game.player.peaceTreaty != null && Game.player.peaceTreaty.fScore != fLastScore)
		{
			fLastScore = Game.player.peaceTreaty.fScore;
			sText2 = CFG.getPrecision2(fLastScore, 10);
		}
		return super.getTextToDraw();
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		String text = getTextToDraw();
		int side = Math.max(1, Math.min(getHeight() - CFG.PADDING * 2, ImageManager.getImage(Images.victoryPoints).getHeight()));
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), text);
		int textW = (int)Renderer.glyphLayout.width, textH = (int)Renderer.glyphLayout.height;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), sText2);
		// Centres the whole group: icon side, one padding, label width and score width. For
		// example, width 200, side 20, padding 5, label 80 and score 30 give a total of 135 and a
		// start 100 - 67 = 33 from the box's left.
		int x = getPosX() + offsetX + getWidth() / 2 - (side + CFG.PADDING + textW + (int)Renderer.glyphLayout.width) / 2;
		ImageManager.getImage(Images.victoryPoints).draw(batch, x, getPosY() + offsetY + getHeight() / 2 - side / 2, side, side);
		x += side + CFG.PADDING;
		Renderer.drawText(batch, fontID, text, x, getPosY() + offsetY + getHeight() / 2 - textH / 2, Colors.HOVER_LEFT);
		// glyphLayout still holds the sText2 measurement from above, so its height is what centres
		// the score vertically.
		Renderer.drawText(batch, CFG.FONT_BOLD, sText2, x + textW, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, Colors.HOVER_GOLD);
	}
}
