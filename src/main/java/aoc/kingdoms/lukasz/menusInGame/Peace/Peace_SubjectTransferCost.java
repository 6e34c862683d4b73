package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Active_Value;

/**
 * Click does nothing; the button only shows its title and value.
 */
class Peace_SubjectTransferCost extends ButtonStatsRectIMG_Active_Value {
	Peace_SubjectTransferCost(final InGame_Peace peace, String text, int imageID, int posX, int posY, int width, int height, int iconWidth, int id) {
		super(text, imageID, posX, posY, width, height, iconWidth, id);
	}
	
	@Override
	public void actionElement() {
	
	}
}
