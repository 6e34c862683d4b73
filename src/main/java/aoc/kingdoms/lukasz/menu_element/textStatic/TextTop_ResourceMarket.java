/*
 * Top-bar button for the resource market that draws no text, only the image from
 * LeagueResourceMarketAssets, and places itself just right of menu element (0, 1). Either action
 * method rebuilds the in-game goods market resource menu. The button shows as active while the
 * goods market menu is visible. Hovering shows a title with the market image, followed by a
 * one-line description.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketAssets;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.menusInGame.InGame;

import java.util.ArrayList;
import java.util.List;

public class TextTop_ResourceMarket extends TextTop
{
	public TextTop_ResourceMarket(int iconID, String text, String text2, int posX, int posY)
	{
		super(iconID, text, text2, posX, posY);

		setText("");
		setText2("");

		// The width is computed after both texts are cleared, so it fits a button without text.
		setWidthOfButton();


	}
	
	@Override
	public String getTextToDraw()
	{		
		return "";
	}

	@Override
	public int getPosX()
	{
		// Recomputed on every call, so it follows element (0, 1) when that element moves or
		// resizes; for example, x 100 and width 80 with padding 10 give 190.
		return Game.menuManager.getMenuElement(0, 1).getPosX() + Game.menuManager.getMenuElement(0, 1).getWidth() + InGame.topStatsPadding;
	}
	
	@Override
	public int getSFX()
	{
		return SoundsManager.SOUND_CLICK_TOP;
	}

	@Override
	public void actionElement()
	{		
		Game.menuManager.rebuildInGame_GoodsMarketResource();
	}

	@Override
	public void actionElementPPM()
	{
		// Runs the same action as actionElement.
		actionElement();
	}

	@Override
	public boolean getIsActiveButton()
	{
		return Game.menuManager.getVisibleInGame_GoodsMarket();
	}
	

	@Override
	public int getImageID()
	{
		return LeagueResourceMarketAssets.getMarketButtonImage();
	}

	@Override
	public void buildElementHover()
	{
		List<MenuElement_HoverElement> hover = new ArrayList<>();
		// One list of row parts is filled, wrapped into a hover row, then cleared and refilled for
		// the next row.
		List<MenuElement_HoverElement_Type> text = new ArrayList<>();

		text.add(new MenuElement_HoverElement_Type_TextTitle_BG("Kaynak Pazari", CFG.FONT_BOLD, Colors.HOVER_GOLD));
		text.add(new MenuElement_HoverElement_Type_ImageTitle_BG(LeagueResourceMarketAssets.getMarketButtonImage(), CFG.PADDING, 0));
		hover.add(new MenuElement_HoverElement(text));
		text.clear();

		text.add(new MenuElement_HoverElement_Type_Text_Desc("Aylik petrol ve gelir teklifleri olustur, diger oyuncularin tekliflerini satin al.", CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT2));
		hover.add(new MenuElement_HoverElement(text));
		text.clear();

		menuElementHover = new MenuElement_Hover(hover);
	}
}
