/*
 * Draws the peace menu's header text and icon, with its bar tinted in the colour of the civ whose
 * ID the peace menu holds in iCivID.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextIcon_Diplomacy;

import com.badlogic.gdx.graphics.Color;

class Peace_Header extends TextIcon_Diplomacy {
	Peace_Header(final InGame_Peace peace, int imageID, int posX, int posY, int width, int height, int iconSpace) {
		super(imageID, posX, posY, width, height, iconSpace);
		
		this.peace = peace;
	}
	
	final InGame_Peace peace;
	
	@Override
	public Color getColorBar() {
		// The civ ID is read on every call, so the bar follows any change to peace.iCivID without
		// rebuilding the header.
		return Game.getCiv(peace.iCivID).getColor(1f);
	}
	
}
