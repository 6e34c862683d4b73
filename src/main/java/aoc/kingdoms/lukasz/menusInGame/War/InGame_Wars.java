/*
 * Builds a list with one button for each war in WarManager.lWars where the player is an aggressor
 * or a defender, labelled with the first aggressor versus the first defender. Clicking a row calls
 * openPeaceTreaty with that war's key. openPeaceTreaty picks the first member of the other side as
 * the enemy, stores a new PeaceTreaty on Game.player, rebuilds and shows the peace menu, switches
 * the map to that war's peace view, refreshes the selectable provinces and updates province
 * drawing.
 */
package aoc.kingdoms.lukasz.menusInGame.War;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's wars, one row each: a click opens the peace treaty against the enemy leader.
 */
public class InGame_Wars extends Menu {

	public InGame_Wars(boolean visible) {
		List<MenuElement> lElements = new ArrayList<>();

		final int WIDTH = CFG.BUTTON_WIDTH * 3;
		int posY = CFG.PADDING * 2;

		// Rows follow the iteration order of the map's key set.
		for (String key : WarManager.lWars.keySet()) {
			War war = WarManager.lWars.get(key);
			// Wars where the player is on neither side get no row.
			if (!war.isAggressor(Game.player.iCivID) && !war.isDefender(Game.player.iCivID)) {
				continue;
			}
			// A final copy per iteration gives each anonymous button its own war key to capture.
			final String warKey = key;
			// get(0) on both sides expects each side of the war to have at least one member.
			lElements.add(new ButtonGame(Game.getCiv(war.lAggressors.get(0).iCivID).getCivName() + " vs " + Game.getCiv(war.lDefenders.get(0).iCivID).getCivName(), CFG.FONT_REGULAR, -1, CFG.PADDING * 2, posY, WIDTH - CFG.PADDING * 4, true) {
				@Override
				public void actionElement() {
					openPeaceTreaty(warKey);
				}
			});
			posY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
		}

		// With no war involving the player, a single "None" row keeps the list from being empty
		// and gives it height.
		if (lElements.isEmpty()) {
			lElements.add(new ButtonGame(Game.lang.get("None"), CFG.FONT_REGULAR, -1, CFG.PADDING * 2, posY, WIDTH - CFG.PADDING * 4, false));
			posY += lElements.get(lElements.size() - 1).getHeight() + CFG.PADDING;
		}
		// The extra padding leaves a gap below the last row before the height is capped.
		posY += CFG.PADDING;

		// The height is capped at the screen height minus four button heights; the constructor's
		// visible argument decides whether the menu starts shown.
		initMenu(new MenuTitleIMG(Game.lang.get("Wars"), false, false, Images.title500), CFG.GAME_WIDTH - WIDTH - CFG.PADDING * 2, CFG.BUTTON_HEIGHT * 3, WIDTH, Math.min(posY, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT * 4), lElements, visible, true);
	}

	/** The player's treaty against the leader of the other side of the war, on the peace screen. */
	public static void openPeaceTreaty(String warKey) {
		War war = WarManager.lWars.get(warKey);
		// If the player is an aggressor, the enemy is the first defender; otherwise it is the
		// first aggressor. The rows built above only offer wars where the player is on one of the
		// two sides.
		int iEnemyCivID = war.isAggressor(Game.player.iCivID) ? war.lDefenders.get(0).iCivID : war.lAggressors.get(0).iCivID;
		// The new treaty replaces any earlier one and is stored before the peace menu is rebuilt
		// and the map view updated.
		Game.player.peaceTreaty = new PeaceTreaty(warKey, Game.player.iCivID, iEnemyCivID);
		Game.menuManager.rebuildInGame_Peace();
		Game.menuManager.setVisibleInGame_Peace(true);
		Game.mapModes.updatePeaceView(warKey);
		// The selectable provinces are refreshed after the map switches to the peace view, and
		// province drawing is updated last.
		Game.player.peaceTreaty.refreshSelectableProvinces();
		ProvinceDraw.updateDrawProvinces();
	}

	@Override
	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status) {
		Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
		super.draw(batch, translateX, translateY, isActive, status);
	}
}
