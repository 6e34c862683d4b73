package aoc.kingdoms.lukasz.menu_element;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonDiplomacy_Cost;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame_Style_NewArmy;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Bonuses;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_FlagCiv_Title;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Desc;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2_TextLR;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The UI elements draw themselves and their hover headless, and keep what their callers read. */
class MenuElementsTest
{
	@Test
	void elementsDrawAndBuildTheirHover()
	{
		TestGame.start();
		List<MenuElement> elements = new ArrayList<>();
		elements.add(new ButtonDiplomacy_Cost("WarReparations", Images.gold, 0, 0, 200, CFG.BUTTON_HEIGHT3, "12.5"));
		elements.add(new ButtonStatsRectIMG_Bonuses("Gold: ", "+5", Images.gold, 0, 0, 200, CFG.BUTTON_HEIGHT3, 20));
		elements.add(new Text_StaticBG("None", CFG.FONT_REGULAR, -1, 0, 0, 200, CFG.BUTTON_HEIGHT2));
		Text_Title_v2_TextLR title = new Text_Title_v2_TextLR("Games", CFG.BUTTON_WIDTH / 4, 0, 0, 300, CFG.TEXT_HEIGHT + CFG.PADDING * 4, "3");
		elements.add(title);
		Text_Desc desc = new Text_Desc("A long description that is wrapped to the width of the element it stands in.", 0, 0, 120);
		elements.add(desc);
		ButtonGame_Style_NewArmy plus = new ButtonGame_Style_NewArmy(2, 3, true, "+", CFG.FONT_REGULAR, -1, 0, 0, 30, 30, true);
		elements.add(plus);

		assertTrue(title.iTextRightWidth > 0);
		assertTrue(desc.getHeight() > CFG.TEXT_HEIGHT + CFG.PADDING * 2);
		assertEquals(2, plus.getValue1());
		assertEquals(3, plus.getValue2());
		assertEquals(1, plus.getCurrent());

		List<MenuElement_HoverElement> lines = new ArrayList<>();
		List<MenuElement_HoverElement_Type> line = new ArrayList<>();
		line.add(new MenuElement_HoverElement_Type_TextTitle_BG("Title", CFG.FONT_BOLD, Colors.HOVER_GOLD));
		line.add(new MenuElement_HoverElement_Type_ImageTitle_BG(Images.gold, CFG.PADDING, 0));
		lines.add(new MenuElement_HoverElement(line));
		line.clear();
		line.add(new MenuElement_HoverElement_Type_Button_TextBonus("Cost: ", "10", Images.victoryPoints, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
		lines.add(new MenuElement_HoverElement(line));
		line.clear();
		line.add(new MenuElement_HoverElement_Type_Line());
		lines.add(new MenuElement_HoverElement(line));
		line.clear();
		line.add(new MenuElement_HoverElement_Type_FlagCiv_Title(0, "Civ"));
		lines.add(new MenuElement_HoverElement(line));
		line.clear();
		line.add(new MenuElement_HoverElement_Type_Text_Desc("Description", CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
		lines.add(new MenuElement_HoverElement(line));
		line.clear();
		MenuElement_Hover hover = new MenuElement_Hover(lines, true);
		assertEquals(5, hover.getElementsSize());
		assertTrue(hover.getWidth() > 0 && hover.getHeight() > 0);

		SpriteBatch batch = Mockito.mock(SpriteBatch.class);
		Mockito.when(batch.getColor()).thenReturn(new Color(Color.WHITE));
		for (MenuElement element : elements)
		{
			assertTrue(element.getWidth() > 0 && element.getHeight() > 0);
			element.setIsHovered(true);
			element.draw(batch, 10, 10, false, true);
			element.buildElementHover();
		}
		hover.draw(batch, 100, 100);
	}
}
