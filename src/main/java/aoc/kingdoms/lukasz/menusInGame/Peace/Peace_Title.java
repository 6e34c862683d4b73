/*
 * Peace menu title bar with two texts and an image, showing the peace menu's shared time value.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG_DoubleText;

class Peace_Title extends MenuTitleIMG_DoubleText {
	Peace_Title(final InGame_Peace peace, String text, String text2, boolean moveable, boolean resizable, int imageID) {
		super(text, text2, moveable, resizable, imageID);
	}
	
	@Override
	public long getTime() {
		// Reads the static InGame_Peace.lTime, so every instance shows the same value.
		return InGame_Peace.lTime;
	}
	
}
