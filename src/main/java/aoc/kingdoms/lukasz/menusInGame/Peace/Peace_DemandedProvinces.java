/*
 * Stat button showing how many provinces the treaty demands. Its hover panel lists the penalties
 * that annexed non-core provinces receive. Like the population button, it refreshes its number
 * only when the demanded-province count differs from a counter on InGame_Peace, here
 * iNumOfProvinces_Prov. The penalty rows turn the GameValues.peace multipliers into signed
 * percentages.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Bonuses;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG_Center;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

class Peace_DemandedProvinces extends ButtonStatsRectIMG_Bonuses {
    final InGame_Peace peace;

    Peace_DemandedProvinces(final InGame_Peace peace, String text, String text2, int imageID, int posX, int posY, int width, int height,
            int iconSpace) {
        super(text, text2, imageID, posX, posY, width, height, iconSpace);
        this.peace = peace;
    }

    @Override
    public Color getColorBonus() {
        // The count is always drawn in the gold hover colour.
        return Colors.HOVER_GOLD;
    }

    @Override
    public String getTextToDraw() {
        // iNumOfProvinces_Prov is kept apart from iNumOfProvinces_Pop, so this button and the
        // population button each notice the same count change on their own.
        if (Game.player.peaceTreaty.getAllDemandedProvincesSize() != peace.iNumOfProvinces_Prov) {
            sText2 = "" + Game.player.peaceTreaty.getAllDemandedProvincesSize();
            // The new text is measured in the bonus font so that iTextBonusW matches what is
            // drawn.
            Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID2), sText2);
            iTextBonusW = (int) Renderer.glyphLayout.width;
            peace.iNumOfProvinces_Prov = Game.player.peaceTreaty.getAllDemandedProvincesSize();
        }
        return super.getTextToDraw();
    }

    @Override
    public void buildElementHover() {
        List<MenuElement_HoverElement> elementH = new ArrayList();
        List element = new ArrayList();

        element.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(Game.lang.get("Annexation"), CFG.FONT_BOLD, // first line
                Colors.HOVER_GOLD));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // getText(), sText2 and imageID are reused, so this row mirrors the button, including the
        // count last set by getTextToDraw.
        element.add(new MenuElement_HoverElement_Type_Button_TextBonus(getText(), sText2, imageID, // image
                CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD)); // number of provinces
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        element.add(new MenuElement_HoverElement_Type_Line());
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // The heading uses the negative colour because the rows below are penalties.
        element.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(Game.lang.get("NonCoreProvince"), CFG.FONT_BOLD,
                Colors.HOVER_NEGATIVE));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // A multiplier becomes a percentage as -(1 - m) * 100. For example, m = 0.75 gives 25,
        // ceil leaves 25, and negation gives -25%, coloured negative. With m = 1.25 the result is
        // 25 in the positive colour.
        element.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Economy") + ": ",
                CFG.getPrecision2(Math.ceil((1F - GameValues.peace.PEACE_ANNEX_PROVINCE_ECONOMY_CHANGE) * 100) * -1, 1) + "%",
                Game_Calendar.IMG_ECONOMY, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT,
                GameValues.peace.PEACE_ANNEX_PROVINCE_ECONOMY_CHANGE < 1F ? Colors.HOVER_NEGATIVE : Colors.HOVER_POSITIVE));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // The tax row is worked out the same way as the economy row, rounding up with Math.ceil.
        element.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("TaxEfficiency") + ": ",
                CFG.getPrecision2(Math.ceil((1F - GameValues.peace.PEACE_ANNEX_PROVINCE_TAX_CHANGE) * 100) * -1, 1) + "%",
                Images.tax, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT,
                GameValues.peace.PEACE_ANNEX_PROVINCE_TAX_CHANGE < 1F ? Colors.HOVER_NEGATIVE : Colors.HOVER_POSITIVE));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // Manpower uses an int cast instead of Math.ceil, so a fractional value such as 24.5
        // becomes 24 here, where the rows above would give 25.
        element.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("LocalManpower") + ": ",
                CFG.getPrecision2((int) ((1F - GameValues.peace.PEACE_ANNEX_PROVINCE_MANPOWER_CHANGE) * 100) * -1, 1) + "%",
                Game_Calendar.IMG_MANPOWER, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT,
                GameValues.peace.PEACE_ANNEX_PROVINCE_MANPOWER_CHANGE < 1F ? Colors.HOVER_NEGATIVE : Colors.HOVER_POSITIVE));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // Growth rate also truncates with the int cast; a multiplier of 1 or more shows as zero or
        // positive, in the positive colour.
        element.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("GrowthRate") + ": ",
                CFG.getPrecision2((int) ((1F - GameValues.peace.PEACE_ANNEX_PROVINCE_GROWTH_RATE_CHANGE) * 100) * -1, 1) + "%",
                Images.populationGrowth, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT,
                GameValues.peace.PEACE_ANNEX_PROVINCE_GROWTH_RATE_CHANGE < 1F ? Colors.HOVER_NEGATIVE : Colors.HOVER_POSITIVE));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // The hover is rebuilt on each call, so the penalty rows follow the current GameValues.
        menuElementHover = new MenuElement_Hover(elementH);
    }
}
