package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A clickable row with a flag at the left and a text. getCurrent() is the row's id; the flag is
 * that of civilization getFlagID() (the id by default). With flagScaling the flag fills the row's
 * height, otherwise it keeps its size.
 */
public class Text_StaticBG_ID_Flag extends Text_StaticBG
{
	protected boolean flagScaling;

	public Text_StaticBG_ID_Flag(String text, int fontID, int textPositionX, int posX, int posY, int width, int height, int id, boolean flagScaling)
	{
		super(text, fontID, textPositionX, posX, posY, width, height);
		this.flagScaling = flagScaling;
		setCurrent(id);
		setClickable(true);
	}

	public int getFlagID()
	{
		return getCurrent();
	}

	protected int getFlagHeight()
	{
		return flagScaling ? getHeight() - CFG.PADDING * 2 : Math.min(CFG.CIV_FLAG_HEIGHT, getHeight() - CFG.PADDING);
	}

	protected int getFlagWidth()
	{
		return getFlagHeight() * CFG.CIV_FLAG_WIDTH / CFG.CIV_FLAG_HEIGHT;
	}

	@Override
	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive)
	{
		int x = getPosX() + offsetX + CFG.PADDING * 2;
		Game.getCiv(getFlagID()).getFlag().draw(batch, x, getPosY() + offsetY + getHeight() / 2 - getFlagHeight() / 2, getFlagWidth(), getFlagHeight());
		int textStart = CFG.PADDING * 3 + getFlagWidth();
		drawText(batch, getTextToDraw(), getPosX() + offsetX + textStart, getPosY() + offsetY, getWidth() - textStart, isActive);
	}
}
