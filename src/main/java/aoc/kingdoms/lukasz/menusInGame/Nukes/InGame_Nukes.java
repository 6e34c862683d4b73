/*
 * Lists each province of the civilization open in the civ panel as a button. A click sends a
 * bomb-drop request from the player against that province, then rebuilds the menu. The rebuild
 * re-reads the player's nuke count for the title and for whether the buttons are enabled. The
 * panel sits at the shared side-menu x, below the flag background.
 */
package aoc.kingdoms.lukasz.menusInGame.Nukes;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_DropAtomicBomb;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_CourtOptions2;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's nukes: pick a province of the civilization whose panel is open and drop a bomb on it.
 */
public class InGame_Nukes extends Menu
{
	public InGame_Nukes()
	{
		final List<MenuElement> lElements = new ArrayList<>();
		final int playerID = Game.player.iCivID;
		final Civilization civ = Game.getCiv(InGame_Civ.iActiveCivID);
		// Read once per build, so buttons are only disabled after a rebuild sees zero nukes.
		final boolean canDrop = Game.getCiv(playerID).getNukes() > 0;
		final int width = ImageManager.getImage(Images.insideTop500).getWidth();
		// Buttons are inset by the box border plus two paddings on each side, so elemW = width - 2
		// * posX.
		final int posX = Images.boxTitleBORDERWIDTH + CFG.PADDING * 2, elemW = width - posX * 2;
		int posY = CFG.PADDING;

		for (int i = 0; i < civ.getNumOfProvinces(); i++)
		{
			final int provinceID = civ.getProvinceID(i);
			lElements.add(new ButtonGame(Game.getProvince(provinceID).getProvinceName() + " - " + Game.lang.get("Population") + ": " + CFG.getNumberWithSpaces("" + Game.getProvince(provinceID).getPopulationTotal()), CFG.FONT_REGULAR, CFG.PADDING * 2, posX, posY, elemW, canDrop)
			{
				@Override
				public void actionElement()
				{
					M_DropAtomicBomb.requestCommand(playerID, provinceID);
					Game.menuManager.rebuildInGame_Nukes();
				}
			});
			// Rows advance by a fixed BUTTON_HEIGHT2 plus padding, not by each button's measured
			// height.
			posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}

		final int titleH = ImageManager.getImage(Images.title500).getHeight();
		// The list starts below the flag background, the box's extra offset, one padding and the
		// title height.
		final int menuY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + titleH;
		// The height is capped so the menu ends one padding above the screen bottom. For example,
		// with menuY 200, GAME_HEIGHT 1080 and PADDING 10, it is at most 870.
		initMenu(new MenuTitleIMG(Game.lang.get("Nukes") + ": " + Game.getCiv(playerID).getNukes(), false, false, Images.title500), InGame_CourtOptions2.getOtherMenuPosX(), menuY, width, Math.min(posY, CFG.GAME_HEIGHT - menuY - CFG.PADDING), lElements, true, true);
	}

	@Override
	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status)
	{
		// The box starts title height above getPosY so it also covers the title.
		Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
		super.draw(batch, translateX, translateY, isActive, status);
	}
}
