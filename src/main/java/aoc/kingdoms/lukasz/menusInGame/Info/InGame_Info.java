/*
 * Builds a centred pop-up with one OK button. The constructor only places that button and sizes
 * the menu. Each call to draw paints the box, the image, up to two civilization names and the text
 * above the button, reading the static ids every frame, so changing them after construction
 * changes what is shown. The OK button hides the pop-up through the menu manager.
 */
package aoc.kingdoms.lukasz.menusInGame.Info;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up telling what just happened: a title, a line of text, an image and the two civilizations
 * concerned. Callers set iCivID, iCivID2 and imgID; they are read when it is drawn.
 */
public class InGame_Info extends Menu {

	public static int iCivID = 0;
	public static int iCivID2 = 0;
	public static int imgID = Images.information;

	private final String sText;

	public InGame_Info(String title, String text) {
		sText = text;
		List<MenuElement> lElements = new ArrayList<>();

		final int WIDTH = CFG.BUTTON_WIDTH * 3;
		// The button starts below the space draw fills: the image (one button height), a name row
		// and text rows (three text heights), plus four paddings between them.
		int posY = CFG.PADDING * 4 + CFG.TEXT_HEIGHT * 3 + CFG.BUTTON_HEIGHT;

		lElements.add(new ButtonGame(Game.lang.get("OK"), CFG.FONT_BOLD, -1, CFG.PADDING * 2, posY, WIDTH - CFG.PADDING * 4, true) {
			@Override
			public void actionElement() {
				Game.menuManager.setVisibleInGame_Info(false);
			}
		});
		// posY becomes the menu height: the button's bottom plus two paddings of margin.
		posY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING * 2;

		initMenu(new MenuTitleIMG(title, false, false, Images.title500), CFG.GAME_WIDTH / 2 - WIDTH / 2, CFG.GAME_HEIGHT / 3, WIDTH, posY, lElements, true, true);
	}

	@Override
	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status) {
		Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());

		int imgSize = CFG.BUTTON_HEIGHT;
		ImageManager.getImage(imgID).draw(batch, getPosX() + translateX + getWidth() / 2 - imgSize / 2, getPosY() + translateY + CFG.PADDING * 2, imgSize, imgSize);

		int textY = getPosY() + translateY + CFG.PADDING * 3 + imgSize;
		// An id of 0 or one outside the civ list is skipped, so that side stays blank.
		if (iCivID > 0 && iCivID < Game.getCivsSize()) {
			Renderer.drawText(batch, CFG.FONT_BOLD, Game.getCiv(iCivID).getCivName(), getPosX() + translateX + CFG.PADDING * 2, textY, Colors.HOVER_GOLD);
		}
		if (iCivID2 > 0 && iCivID2 < Game.getCivsSize()) {
			String name = Game.getCiv(iCivID2).getCivName();
			// The second name is measured so it can be right-aligned, ending two paddings from the
			// right edge.
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD), name);
			Renderer.drawText(batch, CFG.FONT_BOLD, name, getPosX() + translateX + getWidth() - CFG.PADDING * 2 - (int) Renderer.glyphLayout.width, textY, Colors.HOVER_GOLD);
		}
		// The text sits one text height plus two paddings below the name row.
		Renderer.drawText(batch, CFG.FONT_REGULAR, sText, getPosX() + translateX + CFG.PADDING * 2, textY + CFG.TEXT_HEIGHT + CFG.PADDING * 2, Colors.HOVER_LEFT);

		// The button is drawn last, over the box and text.
		super.draw(batch, translateX, translateY, isActive, status);
	}

	public String getText() {
		return sText;
	}
}
