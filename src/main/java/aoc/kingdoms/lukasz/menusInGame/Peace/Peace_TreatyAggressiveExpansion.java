/*
 * Stat button showing the aggressive expansion that the current peace treaty adds, with a hover
 * breaking it down. getTextToDraw rebuilds the text and its measured width only when the treaty's
 * AE differs from the peace menu's cached fAggressiveExpansion. That field is separate from the
 * one the total-AE button uses, so each button tracks its own refresh. The hover shows a titled
 * header, the treaty AE beside PEACE_TREATY_AE_FROM_WAR_LIMIT as a min expression, and the
 * coalition threshold.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Bonuses;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Image;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

class Peace_TreatyAggressiveExpansion extends ButtonStatsRectIMG_Bonuses {
    final InGame_Peace peace;

    Peace_TreatyAggressiveExpansion(final InGame_Peace peace, String text, String text2, int imageID, int posX, int posY, int width, int height,
            int iconSpace) {
        super(text, text2, imageID, posX, posY, width, height, iconSpace);
        this.peace = peace;
    }

    @Override
    public String getTextToDraw() {
        if (Game.player.peaceTreaty.fAggressiveExpansion != peace.fAggressiveExpansion) {
            sText2 = "" + (Game.player.peaceTreaty.fAggressiveExpansion > 0 ? "" : "") + // loss is displayed by "-" sign added
                                                                                        // automatically
                    CFG.getPrecision2(Game.player.peaceTreaty.fAggressiveExpansion, 100);
            // Measures the new text with the second font so iTextBonusW matches what is drawn.
            Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID2), sText2);
            iTextBonusW = (int) Renderer.glyphLayout.width;
            // Caching after the rebuild keeps the text measurement from running every frame until
            // the treaty AE changes again.
            peace.fAggressiveExpansion = Game.player.peaceTreaty.fAggressiveExpansion;
        }
        return super.getTextToDraw();
    }

    @Override
    public void buildElementHover() {
        List<MenuElement_HoverElement> elementH = new ArrayList();
        // A single scratch list holds each row's parts and is cleared after it is handed to a row.
        List element = new ArrayList();

        // first line: title + peace icon
        element.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("PeaceTreaty"), CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT));
        // The icon goes on the same row as the title, offset by CFG.PADDING.
        element.add(new MenuElement_HoverElement_Type_Image(Images.peace, CFG.PADDING, 0));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        element.add(new MenuElement_HoverElement_Type_Line());
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // Reads the live treaty value rather than sText2 and prints it as text in the form
        // min(treaty AE, limit); nothing here computes that minimum.
        element.add(new MenuElement_HoverElement_Type_Button_TextBonus(getText(),
                "min(" + CFG.getPrecision2(Game.player.peaceTreaty.fAggressiveExpansion, 100)
                        + ", " + CFG.getPrecision2(GameValues.aggressiveExpansion.PEACE_TREATY_AE_FROM_WAR_LIMIT, 100) + ")",
                imageID, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        element.add(new MenuElement_HoverElement_Type_Line());
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // Same coalition threshold row as the total-AE button shows.
        element.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("AggressiveExpansion") + " > "
                + CFG.getPrecision2(GameValues.aggressiveExpansion.START_COALITION_IF_AE_OVER, 10) + " = ",
                Game.lang.get("Coalition"), Images.alliance, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT,
                Colors.HOVER_NEGATIVE));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // Replaces any earlier hover with the one just built.
        menuElementHover = new MenuElement_Hover(elementH);
    }
}
