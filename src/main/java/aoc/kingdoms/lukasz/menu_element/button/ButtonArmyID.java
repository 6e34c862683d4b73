/*
 * A chip built with zero width and then widened to fit 2 PADDING, the flag, PADDING, the text and
 * 2 PADDING. Its drawText replaces the base layout: it draws the flag and then the size text in
 * getColor, with no disabled colour.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A chip of one selected army: its civilization's flag and its size. getCurrent() is the army's
 * index in Game.activeArmy; the chip of the active army is drawn lit.
 */
public class ButtonArmyID extends Button
{
	public int iCivID;
	public int iProvinceID;

	public ButtonArmyID(int civID, int provinceID, String sizeText, int posX, int posY, int current)
	{
		iCivID = civID;
		iProvinceID = provinceID;
		// Width 0 for now, because getTextWidth needs the text and font that init sets. The next
		// line sets the real width. With PADDING 4, flag 30 and text 20, that is 8 + 30 + 4 + 20 +
		// 8 = 70.
		init(sizeText, CFG.FONT_BOLD_SMALL, -1, posX, posY, 0, CFG.BUTTON_HEIGHT3, true, true, false, false);
		setWidth(CFG.PADDING * 2 + CFG.CIV_FLAG_WIDTH + CFG.PADDING + getTextWidth() + CFG.PADDING * 2);
		// getIsActiveButton compares this index with InGame_ProvinceArmy.iActiveID.
		setCurrent(current);
	}

	@Override
	public boolean getIsActiveButton()
	{
		return getCurrent() == InGame_ProvinceArmy.iActiveID;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int x = getPosX() + offsetX + CFG.PADDING * 2;
		Game.getCiv(iCivID).getFlag().draw(batch, x, getPosY() + offsetY + getHeight() / 2 - CFG.CIV_FLAG_HEIGHT / 2, CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), getTextToDraw());
		// The text starts one PADDING after the flag and is centred vertically on the measured
		// height.
		Renderer.drawText(batch, fontID, getTextToDraw(), x + CFG.CIV_FLAG_WIDTH + CFG.PADDING, getPosY() + offsetY + getHeight() / 2 - (int)Renderer.glyphLayout.height / 2, getColor(isActive));
	}
}
