package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Active_Value;

/**
 * Click does nothing; the button only shows its title and value.
 */
class Peace_LiberateCivCost extends ButtonStatsRectIMG_Active_Value {
	Peace_LiberateCivCost(final InGame_Peace peace, String title, int x, int y, int width, int height, int padding, int border, int iID) {
		super(title, x, y, width, height, padding, border, iID);
	}
	
	@Override
	public void actionElement() {
	
	}
}
