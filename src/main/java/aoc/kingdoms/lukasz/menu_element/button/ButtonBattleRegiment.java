/*
 * Builds on the empty slot. draw first fills the slot's inner area with the civilization's colour,
 * stronger while hovered or active. The parent then draws the battle picture, fully opaque here
 * because getImageAlpha is overridden to 1. For a regiment of the second line, draw also writes
 * the attack range in the bottom-right corner. setCurrent(id) makes getCurrent() give the slot as
 * well.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A regiment in its slot of the battlefield: the civilization's colour under the battle picture
 * and, for a regiment of the second line, its attack range. id is the regiment's slot.
 */
public class ButtonBattleRegiment extends ButtonBattleRegimentEmpty
{
	public int id;
	protected int iCivID;
	protected int iValue;
	protected int iAttackRange;
	protected boolean secondLine;

	public ButtonBattleRegiment(int civID, int imageID, int posX, int posY, int id, int value, int attackRange, boolean secondLine, boolean clickable)
	{
		super(imageID, posX, posY);
		iCivID = civID;
		this.id = id;
		iValue = value;
		iAttackRange = attackRange;
		this.secondLine = secondLine;
		setClickable(clickable);
		// Stores the slot in current too, so code reading getCurrent() gets the same value as id.
		setCurrent(id);
	}

	@Override
	public float getImageAlpha(boolean isSelected)
	{
		// Always opaque, unlike the empty slot's 0.3 or 0.6.
		return 1f;
	}

	@Override
	public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover)
	{
		// The civilization colour is at 0.6 while hovered or active and 0.4 otherwise.
		batch.setColor(Game.getCiv(iCivID).getColor(getIsHovered() || isActive ? 0.6f : 0.4f));
		// Inset by one pixel on each side, inside the 1 px margin the picture is drawn in.
		Images.pix.draw(batch, getPosX() + 1 + offsetX, getPosY() + 1 + offsetY, getWidth() - 2, getHeight() - 2);
		batch.setColor(Color.WHITE);
		super.draw(batch, offsetX, offsetY, isActive, isHover);
		if (secondLine)
		{
			String range = "" + iAttackRange;
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD_SMALL), range);
			// Right- and bottom-aligned with a PADDING margin, by subtracting the measured width
			// and height of the range text.
			Renderer.drawTextWithShadow(batch, CFG.FONT_BOLD_SMALL, range, getPosX() + offsetX + getWidth() - CFG.PADDING - (int)Renderer.glyphLayout.width, getPosY() + offsetY + getHeight() - CFG.PADDING - (int)Renderer.glyphLayout.height, Colors.HOVER_GOLD);
		}
	}
}
