/*
 * A flag row on the peace screen for one civ that the player's peace treaty can demand to
 * liberate, paired with the peace menu's civ, peace.iCivID. A click records that demand in the
 * treaty, and actionElementPPM centres the map on the civ's capital. The hover shows what the
 * liberation covers: provinces, population, economy, the legacy change and the score cost. Once
 * the civ is in the treaty's lLiberateCiv list, its row shows the player's flag instead of its
 * own.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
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

class Peace_DemandLiberateCiv extends Text_StaticBG_ID_Flag {
	Peace_DemandLiberateCiv(final InGame_Peace peace, String text, int fontID, int textPositionX, int posX, int posY, int width, int height, int id, boolean flagScaling) {
		super(text, fontID, textPositionX, posX, posY, width, height, id, flagScaling);
		
		// Keeps the menu itself, so every action and hover reads peace.iCivID at the time of use.
		this.peace = peace;
	}
	
	final InGame_Peace peace;
	
	@Override
	public void actionElement() {
		Game.player.peaceTreaty.demandLiberateCiv(peace.iCivID, getCurrent());
	}
	
	@Override
	public void actionElementPPM() {
		// A negative capital province ID is skipped, so the map moves only for a capital ID of
		// zero or more.
		if (Game.getCiv(getCurrent()).getCapitalProvinceID() >= 0) {
			Game.mapCoords.centerToProvinceID(Game.getCiv(getCurrent()).getCapitalProvinceID());
		}
	}
	
	@Override
	public int getFlagID() {
		// Example: with this civ in lLiberateCiv, the flag drawn is the player's civ ID. Otherwise
		// it is the row's own civ.
		if (Game.player.peaceTreaty.lLiberateCiv.contains(getCurrent())) {
			return Game.player.iCivID;
		}
		
		return getCurrent();
	}
	
	@Override
	public void buildElementHover() {
		List<MenuElement_HoverElement> list = new ArrayList<>();
		List<MenuElement_HoverElement_Type> content = new ArrayList<>();
		
		
		content.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.getCiv(getCurrent()).getCivName(), CFG.FONT_BOLD, Colors.HOVER_GOLD));
		content.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.council, CFG.PADDING, 0));
		
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// The three figures come from static PeaceTreaty helpers for the pair peace.iCivID and
		// this civ. Economy goes through CFG.getPrecision2 with 10, and the counts go through
		// CFG.getNumberWithSpaces.
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Provinces") + ": ", CFG.getNumberWithSpaces(PeaceTreaty.getLiberateCivProvinces(peace.iCivID, getCurrent()) + ""), Images.provinces, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Population") + ": ", CFG.getNumberWithSpaces(PeaceTreaty.getLiberateCivPopulation(peace.iCivID, getCurrent()) + ""), Images.population, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.COLOR_POPULATION));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Economy") + ": ", CFG.getPrecision2(PeaceTreaty.getLiberateCivEconomy(peace.iCivID, getCurrent()), 10), Game_Calendar.IMG_ECONOMY, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		content.add(new MenuElement_HoverElement_Type_Line());
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// The '+' is added only for a legacy above zero, while the colour is positive for zero or
		// more. So 0 shows without '+' in the positive colour, and a negative value shows in the
		// negative colour.
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Legacy") + ": ", ((GameValues.peace.PEACE_LIBERATE_CIV_LEGACY > 0) ? "+" : "") + CFG.getPrecision2(GameValues.peace.PEACE_LIBERATE_CIV_LEGACY, 100), Images.legacy, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, GameValues.peace.PEACE_LIBERATE_CIV_LEGACY >= 0 ? Colors.HOVER_POSITIVE : Colors.HOVER_NEGATIVE));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		content.add(new MenuElement_HoverElement_Type_Line());
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// The cost comes from the player's treaty for the same pair and is formatted with
		// CFG.getPrecision2 and 10, like the economy row.
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.player.peaceTreaty.getScore_LiberateCiv(peace.iCivID, getCurrent()), 10), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		menuElementHover = new MenuElement_Hover(list);
	}
	
}
