/*
 * Draws a blue box three button widths wide and half as tall, with the scenario's tag centred in
 * it in bold gold. The tag is looked up once in the constructor from
 * Game.mapScenarios.lScenarios_TagsList. An ID outside that list leaves the tag "", so the box is
 * drawn with no text. The reported height adds CFG.PADDING under the box, and draw leaves that
 * strip uncovered.
 */
package aoc.kingdoms.lukasz.menu_element.menuElementHover;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A scenario's preview in a hover: a box with the scenario's tag (the game has no preview art).
 */
public class MenuElement_HoverElement_Type_ScenarioPreview implements MenuElement_HoverElement_Type
{
	protected final String sTag;

	public MenuElement_HoverElement_Type_ScenarioPreview(int scenarioID)
	{
		String tag = "";
		try
		{
			// A negative ID, or one at or past the list's size, throws IndexOutOfBoundsException
			// here and lands in the catch, so tag keeps its initial value.
			tag = Game.mapScenarios.lScenarios_TagsList.get(scenarioID);
		}
		catch (IndexOutOfBoundsException e)
		{
		}
		sTag = tag;
	}

	@Override
	public void draw(SpriteBatch batch, int posX, int posY, float alpha, int mouseOver)
	{
		Color old = batch.getColor().cpy();
		batch.setColor(Colors.COLOR_GRADIENT_BG_BLUE.r, Colors.COLOR_GRADIENT_BG_BLUE.g, Colors.COLOR_GRADIENT_BG_BLUE.b, alpha);
		// The box leaves out the trailing CFG.PADDING that getHeight counts.
		Images.pix.draw(batch, posX, posY, getWidth(), getHeight() - CFG.PADDING);
		batch.setColor(old);
		// The tag is measured at draw time because its size is not stored in a field. The width
		// and height are then used straight away to centre it in the box.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), sTag);
		Renderer.drawText(batch, CFG.FONT_BOLD, sTag, posX + getWidth() / 2 - (int)Renderer.glyphLayout.width / 2, posY + (getHeight() - CFG.PADDING) / 2 - (int)Renderer.glyphLayout.height / 2, new Color(Colors.HOVER_GOLD.r, Colors.HOVER_GOLD.g, Colors.HOVER_GOLD.b, alpha));
	}

	@Override
	public int getWidth()
	{
		return CFG.BUTTON_WIDTH * 3;
	}

	@Override
	public int getHeight()
	{
		// Example: a BUTTON_WIDTH of 100 gives 150 + CFG.PADDING. A width of 101 gives 303 / 2 =
		// 151 + CFG.PADDING.
		return CFG.BUTTON_WIDTH * 3 / 2 + CFG.PADDING;
	}
}
