/*
 * Stat button showing the player's aggressive expansion as it would stand after the current peace
 * treaty, with a hover that explains it. getTextToDraw rebuilds the second text and its measured
 * width only when the treaty's AE differs from the value cached in the peace menu's
 * fAggressiveExpansion2. It then stores that value, so later frames reuse the text until the
 * treaty changes. buildElementHover lays out four rows: a flag title, the AE value, a separator
 * and the coalition threshold.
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
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_FlagCiv_Title;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.ArrayList;
import java.util.List;

class Peace_TotalAggressiveExpansion extends ButtonStatsRectIMG_Bonuses {
    final InGame_Peace peace;

    Peace_TotalAggressiveExpansion(final InGame_Peace peace, String text, String text2, int imageID, int posX, int posY, int width, int height,
            int iconSpace) {
        super(text, text2, imageID, posX, posY, width, height, iconSpace);
        this.peace = peace;
    }

    @Override
    public String getTextToDraw() {
        // Only a change in the treaty AE triggers the rebuild, and the cache lives in the
        // InGame_Peace instance this button holds.
        if (Game.player.peaceTreaty.fAggressiveExpansion != peace.fAggressiveExpansion2) {
            // player's current AE plus the AE from this treaty
            sText2 = CFG.getPrecision2(
                            Game.getCiv(Game.player.iCivID).getAggressiveExpansion() + Game.player.peaceTreaty.fAggressiveExpansion,
                            10);
            // Measures the new text with the second font and stores its width in iTextBonusW for
            // layout.
            Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID2), sText2);
            iTextBonusW = (int) Renderer.glyphLayout.width;
            // This button has its own field, fAggressiveExpansion2. If it shared a field with the
            // treaty-AE button, whichever button drew first would make the other skip its rebuild.
            peace.fAggressiveExpansion2 = Game.player.peaceTreaty.fAggressiveExpansion;
        }
        // The parent produces the drawn text once sText2 and its width are up to date.
        return super.getTextToDraw();
    }

    @Override
    public void buildElementHover() {
        List<MenuElement_HoverElement> elementH = new ArrayList();
        // A single scratch list holds each row's parts and is cleared after it is handed to a row.
        List element = new ArrayList();

        element.add(new MenuElement_HoverElement_Type_FlagCiv_Title(Game.player.iCivID, Game.lang.get("AggressiveExpansion"))); // player's flag with title
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // Uses sText2 as last built by getTextToDraw, so the hover shows the value from the latest
        // draw.
        element.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("AggressiveExpansion") + ": ", sText2,
                imageID, CFG.FONT_REGULAR_SMALL, CFG.FONT_BOLD_SMALL, Colors.HOVER_LEFT, Colors.HOVER_GOLD));
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        element.add(new MenuElement_HoverElement_Type_Line());
        elementH.add(new MenuElement_HoverElement(element));
        element.clear();

        // Threshold row: AE above START_COALITION_IF_AE_OVER, formatted with getPrecision2 and 10,
        // leads to a coalition, shown in the negative colour.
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
