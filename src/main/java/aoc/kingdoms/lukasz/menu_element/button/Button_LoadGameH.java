/*
 * Draws a load-game list entry as a button whose translucent layered background deepens when
 * hovered or pressed, and whose hover tooltip shows a bold gold "Host" title. The constructor
 * stores an id that getCurrent returns. drawButtonBG stacks fills, gradients and borders in a
 * fixed order, each tinted through the batch color set just before it. Later draws cover earlier
 * ones, so reordering the steps changes the look.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Button_LoadGameH extends Button {
    /**
     * Value handed back by getCurrent; the constructor sets it and nothing in this class changes
     * it.
     */
    public int id;

    public Button_LoadGameH(String text, int xPosition_, int yPosition_, int width_, int heigth_, int id) {
        init(text, CFG.FONT_REGULAR, -1, xPosition_, yPosition_, width_, heigth_, true, true, false, false);
        this.id=id;
    }

    @Override
    protected void drawButtonBG(SpriteBatch batch, int xOffset, int yOffset, boolean pressed) {
        // The corner box appears only in the hover or pressed state and is drawn first, so every
        // later layer lies over it.
        if(  getIsHovered() || pressed ) {//if hover draw BG
            Renderer.drawBoxCorner(batch, getPosX() + xOffset, getPosY() + yOffset, getWidth(), getHeight());
        }


        // The fill alpha doubles from 0.25 when idle to 0.5 when hovered or pressed, which makes
        // the active state visibly darker.
        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_BG.r, Colors.COLOR_NOTIFICATION_BG.g, Colors.COLOR_NOTIFICATION_BG.b, !getIsHovered()&&!pressed ? 0.25f : 0.5f));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX()+xOffset, getPosY()+yOffset, getWidth(), getHeight(), 1f);

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER.r, Colors.COLOR_NOTIFICATION_OVER.g, Colors.COLOR_NOTIFICATION_OVER.b, 0.3f));
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+yOffset, getWidth(), getHeight());

        batch.setColor(new Color(0,0,0, 0.25f));
        // Shade strips 2 * CFG.PADDING tall sit at the top and bottom edges. With PADDING 4, each
        // covers 8 px of the button height.
        Images.gradientXY.draw(batch,                getPosX()+xOffset, getPosY()+yOffset, getWidth(), CFG.PADDING * 2,false,true);
        Images.gradientXY.draw(batch,                getPosX()+xOffset, getPosY()+ getHeight()-CFG.PADDING * 2+yOffset, getWidth(), CFG.PADDING * 2);

        batch.setColor(new Color(0,0,0, 0.25f));
        Renderer.drawBox(batch, Images.statsRectBGBorder, getPosX()+xOffset, getPosY()+yOffset, getWidth(), getHeight(),1);

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_BG.r, Colors.COLOR_NOTIFICATION_BG.g, Colors.COLOR_NOTIFICATION_BG.b, 0.25f));
        // The box grows by 1 px on every side, so this ring sits just outside the dark border
        // drawn above.
        Renderer.drawBox(batch, Images.statsRectBGBorder, getPosX()-1+xOffset, getPosY()-1+yOffset, getWidth()+2, getHeight()+2,1);

        // Two passes draw 1 px lines, dark on the outermost rows and accent-coloured on the rows
        // just inside. For height 40 these are rows 0 and 39, then rows 1 and 38. The second pass
        // stacks on the first (0.55 over 0.5, 0.9 over 0.85), which strengthens the bevel.
        batch.setColor(new Color(0,0,0, 0.5f));
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+ getHeight()-1+yOffset, getWidth(),1);
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+yOffset, getWidth(),1);

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER.r, Colors.COLOR_NOTIFICATION_OVER.g, Colors.COLOR_NOTIFICATION_OVER.b, 0.85f));
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+ getHeight()-2+yOffset, getWidth(),1);
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+1+yOffset, getWidth(),1);

        batch.setColor(new Color(0,0,0, 0.55f));
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+ getHeight()-1+yOffset, getWidth(),1);
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+yOffset, getWidth(),1);

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER.r, Colors.COLOR_NOTIFICATION_OVER.g, Colors.COLOR_NOTIFICATION_OVER.b, 0.9f));
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+ getHeight()-2+yOffset, getWidth(),1);
        Images.gradientFull.draw(batch, getPosX()+xOffset, getPosY()+1+yOffset, getWidth(),1);
    }

    public void buildElementHover(){
        List<MenuElement_HoverElement> elementHoverList = new ArrayList();
        List elementHoverTypeList = new ArrayList();
        elementHoverTypeList.add(new MenuElement_HoverElement_Type_TextTitle_BG("Host",CFG.FONT_BOLD,  Colors.HOVER_GOLD));
        elementHoverList.add(new MenuElement_HoverElement(elementHoverTypeList));
        elementHoverTypeList.clear();
        // Each call builds a new tooltip and replaces the previous menuElementHover.
        menuElementHover=new MenuElement_Hover(elementHoverList,true);
    }

    protected Color getColor(boolean pressed) {
        return Colors.getColorButtonHover2(pressed,getIsHovered());
    }

    @Override
    public int getCurrent() {
        return id;
    }
}
