/*
 * One row of the peace screen standing for a single province, whose ID comes from getCurrent().
 * Clicking passes that ID to the player's peace treaty through takeProvince. The flag and the
 * hover panel are read fresh from the province and the treaty each time they are asked for, so the
 * row keeps no copy of the demand's state.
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

class Peace_DemandProvince extends Text_StaticBG_ID_Flag {
	/**
	 * The peace argument is accepted but not stored, and the rest go straight to the parent.
	 */
	Peace_DemandProvince(final InGame_Peace peace, String text, int fontID, int textPositionX, int posX, int posY, int width, int height, int id, boolean flagScaling) {
		super(text, fontID, textPositionX, posX, posY, width, height, id, flagScaling);
	}
	
	@Override
	public void actionElement() {
		// The row holds no demand state of its own, so any change shows up only through what
		// getFlagID and buildElementHover read back from the province and the treaty.
		Game.player.peaceTreaty.takeProvince(getCurrent());
	}
	
	@Override
	public int getFlagID() {
		// A taken province shows its recipient's flag, otherwise its owner's.
		if (Game.getProvince(getCurrent()).peaceTreatyIsTaken) {
			return Game.player.peaceTreaty.getProvinceRecipient(getCurrent());
		}
		return Game.getProvince(getCurrent()).getCivID();
	}
	
	@Override
	public void buildElementHover() {
		// list collects finished hover rows, while content is a scratch buffer: each row is
		// filled, wrapped in a MenuElement_HoverElement, then cleared before the next row is
		// built.
		List<MenuElement_HoverElement> list = new ArrayList<>();
		List<MenuElement_HoverElement_Type> content = new ArrayList<>();
		
		
		content.add(new MenuElement_HoverElement_Type_TextTitle_BG(Game.getProvince(getCurrent()).getProvinceName(), CFG.FONT_BOLD, Colors.HOVER_GOLD));
		// The title row pairs the province name with the provinces icon.
		content.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.provinces, CFG.PADDING, 0));
		
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Population") + ": ", CFG.getNumberWithSpaces(Game.getProvince(getCurrent()).getPopulationTotal() + ""), Images.population, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.COLOR_POPULATION));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// Economy is shown with bonuses applied, with 10 as the second argument to
		// CFG.getPrecision2, the same as the cost row below.
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Economy") + ": ", CFG.getPrecision2(Game.getProvince(getCurrent()).getEconomyWithBonuses(), 10), Game_Calendar.IMG_ECONOMY, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// A separator row sets the price apart from the province stats above it.
		content.add(new MenuElement_HoverElement_Type_Line());
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// The price is the province's own fProvinceValue, shown beside the victory points icon.
		content.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Cost") + ": ", CFG.getPrecision2(Game.getProvince(getCurrent()).fProvinceValue, 10), Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		list.add(new MenuElement_HoverElement(content));
		content.clear();
		
		// The panel is rebuilt from scratch on every call, so it always reflects the current
		// province values.
		menuElementHover = new MenuElement_Hover(list);
	}
	
}
