/*
 * Extends the load-game entry with a per-button accent colour. The accent tints the background,
 * colours the text when active and titles a tooltip that also shows an image. The base background
 * is drawn first, and the accent tint is laid over it.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_ImageTitle_BG;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Button_LoadGameMode extends Button_LoadGameH {
    private final Color accentColor;
    private final String hoverTitle;
    private final int hoverImage;

    public Button_LoadGameMode(String text, int posX, int posY, int width, int height, int id, Color accentColor, String hoverTitle, int hoverImage) {
        super(text, posX, posY, width, height, id);
        this.accentColor = accentColor;
        this.hoverTitle = hoverTitle;
        this.hoverImage = hoverImage;
    }

    @Override
    protected void drawButtonBG(SpriteBatch batch, int xOffset, int yOffset, boolean pressed) {
        // The base layers have to be drawn before the tint, or they would cover it.
        super.drawButtonBG(batch, xOffset, yOffset, pressed);

        // The tint alpha goes from 0.14 when idle to 0.28 when hovered or pressed, matching the
        // base class's doubling.
        float tintAlpha = !getIsHovered() && !pressed ? 0.14f : 0.28f;
        batch.setColor(new Color(accentColor.r, accentColor.g, accentColor.b, tintAlpha));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX()+xOffset, getPosY()+yOffset, getWidth(), getHeight(), 1f);
        // SpriteBatch tints every later draw with its current colour, so this resets it to white
        // to keep the tint from spreading.
        batch.setColor(Color.WHITE);
    }

    @Override
    protected Color getColor(boolean pressed) {
        if (getIsHovered() || pressed) {
            return accentColor;
        }
        // Both flags are false here, which gives the same idle colour the base class would return.
        return Colors.getColorButtonHover2(false, false);
    }

    @Override
    public void buildElementHover() {
        List<MenuElement_HoverElement> elementHoverList = new ArrayList();
        List elementHoverTypeList = new ArrayList();
        elementHoverTypeList.add(new MenuElement_HoverElement_Type_TextTitle_BG(hoverTitle, CFG.FONT_BOLD, accentColor));
        // The image follows the title in the same hover element, so the title shows above the
        // image.
        elementHoverTypeList.add(new MenuElement_HoverElement_Type_ImageTitle_BG(hoverImage, CFG.PADDING, 0));
        elementHoverList.add(new MenuElement_HoverElement(elementHoverTypeList));
        elementHoverTypeList.clear();
        menuElementHover = new MenuElement_Hover(elementHoverList, true);
    }
}
