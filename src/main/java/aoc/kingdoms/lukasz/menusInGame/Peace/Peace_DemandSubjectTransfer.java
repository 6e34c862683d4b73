/*
 * One row of the peace screen standing for a subject civilization, whose civ ID is getCurrent(). A
 * left click asks the player's treaty to transfer that subject, and a right click centres the map
 * on its capital. The flag switches to the recipient once the civ is in the treaty's
 * lSubjectTransfer list. The hover panel summarizes the subject's size and the score this transfer
 * would cost.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_Flag;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

class Peace_DemandSubjectTransfer extends Text_StaticBG_ID_Flag {
	
	/**
	 * The peace argument is not kept.
	 */
	Peace_DemandSubjectTransfer(final InGame_Peace peace, String text, int fontID, int textPositionX, int posX, int posY, int width, int height, int id, boolean flagScaling) {
		super(text, fontID, textPositionX, posX, posY, width, height, id, flagScaling);
	}
	
	@Override
	public void actionElement() {
		// The civ ID goes to the treaty, and the row keeps no transfer state itself.
		Game.player.peaceTreaty.demandSubjectTransfer(getCurrent());
	}
	
	@Override
	public void actionElementPPM() {
		// A negative capital ID means the civ has no capital, so centring is skipped rather than
		// passing an invalid province ID to the map.
		if (Game.getCiv(getCurrent()).getCapitalProvinceID() >= 0) {
			Game.mapCoords.centerToProvinceID(Game.getCiv(getCurrent()).getCapitalProvinceID());
		}
	}
	
	@Override
	public int getFlagID() {
		// Membership in lSubjectTransfer is what marks the subject as demanded, so the recipient's
		// flag is shown in its place.
		if (Game.player.peaceTreaty.lSubjectTransfer.contains(getCurrent())) {
			return Game.player.peaceTreaty.getSubjectTransferRecipient(getCurrent());
		}
		
		// Otherwise the subject's own civ ID doubles as its flag ID.
		return getCurrent();
	}
	
	@Override
	public void buildElementHover() {
		List<MenuElement_HoverElement> list = new ArrayList<>();
		List<MenuElement_HoverElement_Type> content = new ArrayList<>();
		
		
		// The title row pairs the civ name with the vassal icon.
		content.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.getCiv(getCurrent()).getCivName(), CFG.FONT_BOLD, Colors.HOVER_GOLD));
		content.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.vassal, CFG.PADDING, 0));
		
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Provinces") + ": ", CFG.getNumberWithSpaces(Game.getCiv(getCurrent()).getNumOfProvinces() + ""), Images.provinces, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Population") + ": ", CFG.getNumberWithSpaces(Game.getCiv(getCurrent()).getPopulationTotal() + ""), Images.population, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.COLOR_POPULATION));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// Unlike the province row, economy here is the civilization's total across all its
		// provinces.
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Economy") + ": ", CFG.getPrecision2(Game.getCiv(getCurrent()).getEconomyTotal(), 10), Game_Calendar.IMG_ECONOMY, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// A separator row keeps the cost apart from the subject's stats.
		content.add(new MenuElement_HoverElement_Type_Line());
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// The cost is computed per subject by the treaty from this civ ID, with 10 as the second
		// argument to CFG.getPrecision2.
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_SubjectTransfer(getCurrent()), 10), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		menuElementHover = new MenuElement_Hover(list);
	}
	
}
