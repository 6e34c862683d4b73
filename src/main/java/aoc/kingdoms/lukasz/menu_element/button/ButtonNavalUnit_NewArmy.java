/*
 * Renders one naval unit as a recruitment card, with the unit picture in a frame on the left, the
 * name along the bottom and three stat rows (attack, defense, cost) on the right, plus a hover
 * tooltip with fuller details. The constructor looks the unit up in NavalArmyManager.lArmy by unit
 * type and army index, measures each label once with the shared Renderer.glyphLayout, and derives
 * the row height and icon sizes that drawing relies on. draw paints the layered background and
 * picture through drawButtonBG, then the name and stat rows through drawText. buildElementHover
 * rebuilds the tooltip from live unit data, and getValue1/getValue2 hand the two indices to the
 * surrounding menu. The icon size fields are static, so every new button overwrites them for all
 * instances.
 */
package aoc.kingdoms.lukasz.menu_element.button;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.MenuElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Button_TextBonus;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Image;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Line;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_TextTitle_BG_Center;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_RecruitNavy;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ButtonNavalUnit_NewArmy extends MenuElement {

    /**
     * Index into the outer list of NavalArmyManager.lArmy and lUnitsTypes; armyID then picks the
     * entry within that type's list.
     */
    public int unitTypeID;
    public int armyID;

    /**
     * Holds the display name, possibly shortened with ".." by the constructor; setText keeps
     * iTextWidth and iTextHeight measured against it.
     */
    public String sText;
    public int iTextWidth = 0, iTextHeight = 0;
    public String sRecruitmentTime; public int iRecruitmentTimeWidth, iRecruitmentTimeHeight;
    public String sSpeed; public int iSpeedWidth, iSpeedHeight;
    /**
     * Pixel widths of the attack and defense strings in FONT_REGULAR, used to center each value in
     * its row.
     */
    public String sAttack; public int iAttackWidth;
    public String sDefense; public int iDefenseWidth;
    public String sCost; public int iCostWidth, iCostHeight;

    /**
     * Shared by all buttons and recomputed by each constructor from that button's statH, so the
     * last built button decides the icon size.
     */
    public static float iconScale = 1f;
    public static int iconAttackDefenseMaxWidth = 0;
    public static int attackIconWidth, attackIconHeight;
    public static int defenseIconWidth, defenseIconHeight;
    public static int timeIconWidth, timeIconHeight;
    public static int goldIconWidth, goldIconHeight;
    public static int speedIconWidth, speedIconHeight;
    /**
     * Width of the widest of the attack, gold and defense icons; it fixes the icon column so the
     * values in all three rows start at the same x.
     */
    public int maxIconWidth = 0;
    /**
     * Height of one stat row: the button height minus four paddings (above, between and below the
     * three rows), split in three. With a 80 px frame and PADDING 5 the height is 90 and statH is
     * (90 - 20) / 3 = 23.
     */
    public int statH = 0;

    public ButtonNavalUnit_NewArmy(int unitTypeID, int armyID, int x, int y, int w, boolean clickable) {
        this.typeOfElement = MenuElement_Type.BUTTON;
        this.unitTypeID = unitTypeID;
        this.armyID = armyID;

        // fontID must be set before setText, because setText measures the name with this font.
        this.fontID = CFG.FONT_BOLD;
        this.setPosX(x);
        this.setPosY(y);
        this.setWidth(w);
        // Frame image height plus padding above and below, which matches getTopH.
        this.setHeight(ImageManager.getImage(Images.unitsFrame).getHeight() + getPaddingIMG() * 2);
        // Measures the full name first; the truncation loop at the end of the constructor depends
        // on iTextWidth set here.
        this.setText(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).Name);

        // Attack and defense are taken for the player's civilization and measured with
        // FONT_REGULAR, the font drawText uses for them.
        this.sAttack = "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).getAttack(Game.player.iCivID);
        Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR), sAttack);
        iAttackWidth = (int)Renderer.glyphLayout.width;

        this.sDefense = "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).getDefense(Game.player.iCivID);
        Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR), sDefense);
        iDefenseWidth = (int)Renderer.glyphLayout.width;

        this.sRecruitmentTime = "" + NavalArmyManager.getRecruitmentTime(Game.player.iCivID, -1, unitTypeID, armyID);
        Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sRecruitmentTime);
        iRecruitmentTimeWidth = (int)Renderer.glyphLayout.width;
        iRecruitmentTimeHeight = (int)Renderer.glyphLayout.height;

        this.sSpeed = "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).MovementSpeed;
        Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sSpeed);
        iSpeedWidth = (int)Renderer.glyphLayout.width;
        iSpeedHeight = (int)Renderer.glyphLayout.height;

        // iCostHeight is measured here and later reused as the vertical text offset for all three
        // stat rows, not only the cost row.
        this.sCost = "" + NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, unitTypeID, armyID);
        Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR), sCost);
        iCostWidth = (int)Renderer.glyphLayout.width;
        iCostHeight = (int)Renderer.glyphLayout.height;

        // Must be computed before getImageScale is called, since that method reads statH.
        statH = (this.getHeight() - CFG.PADDING * 4) / 3;
        // Scales the attack icon so its height fits statH minus two paddings, capped at 0.9; the
        // same factor is applied to every icon so they keep their relative sizes. With statH 23
        // and PADDING 5 the target is 13 px, so a 26 px tall icon gives 0.5.
        iconScale = Math.min(0.9f, getImageScale(Images.attack));
        attackIconWidth = (int)(ImageManager.getImage(Images.attack).getWidth() * iconScale); attackIconHeight = (int)(ImageManager.getImage(Images.attack).getHeight() * iconScale);
        defenseIconWidth = (int)(ImageManager.getImage(Images.defense).getWidth() * iconScale); defenseIconHeight = (int)(ImageManager.getImage(Images.defense).getHeight() * iconScale);
        timeIconWidth = (int)(ImageManager.getImage(Images.time).getWidth() * iconScale); timeIconHeight = (int)(ImageManager.getImage(Images.time).getHeight() * iconScale);
        goldIconWidth = (int)(ImageManager.getImage(Images.gold).getWidth() * iconScale); goldIconHeight = (int)(ImageManager.getImage(Images.gold).getHeight() * iconScale);
        speedIconWidth = (int)(ImageManager.getImage(Images.movementSpeed).getWidth() * iconScale); speedIconHeight = (int)(ImageManager.getImage(Images.movementSpeed).getHeight() * iconScale);

        maxIconWidth = Math.max(attackIconWidth, Math.max(goldIconWidth, defenseIconWidth));
        iconAttackDefenseMaxWidth = Math.max(attackIconWidth, defenseIconWidth);

        this.setClickable(clickable);
        this.setVisible(true);

        // Shorten the name until it fits inside the unit frame
        int textMaxWidth = ImageManager.getImage(Images.unitsFrame).getWidth() - CFG.PADDING * 2;
        int limitLoop = 0;
        while (iTextWidth > textMaxWidth && getText().length() > 5) {
            if (++limitLoop >= 100) break;
            // Each pass keeps all but the last three characters and appends "..", so the name gets
            // one character shorter per pass. The loop ends once the name fits, when it is 5
            // characters or fewer, or after 100 passes.
            setText(getText().substring(0, Math.max(1, this.getText().length() - 3)) + "..");
        }
    }

    /**
     * The background and picture go down first so the name and stat text paint over them.
     */
    @Override
    public void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isActive, boolean isHover) {
        drawButtonBG(batch, offsetX, offsetY, isActive);
        drawText(batch, offsetX, offsetY, isActive);
    }

    public static final Color COLOR_STATS = new Color(10f / 255f, 15f / 255f, 25f / 255f, 0.6f);
    /**
     * Same value as the height set in the constructor; used as the height of the blue box behind
     * the picture.
     */
    public static int getTopH() {
        return ImageManager.getImage(Images.unitsFrame).getHeight() + getPaddingIMG() * 2;
    }

    public static int getPaddingIMG() {
        return CFG.PADDING;
    }

    protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isActive) {
        // The highlighted look applies when hovered, when active, or when recruit-army map mode is
        // on and the selected recruit matches this unit. The unit type is converted with
        // getArmyManagerUnitTypeID before comparing. The fill alpha is 0.5 for hover or active and
        // 0.25 when the unit is only selected.
        if (getIsHovered() || isActive || (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_RECRUIT_ARMY && Game.armyRecruit.unitID == NavalArmyManager.getArmyManagerUnitTypeID(unitTypeID) && Game.armyRecruit.armyID == armyID)) {
            Renderer.drawBoxCornerEmpty(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
            batch.setColor(new Color(Colors.COLOR_NOTIFICATION_BG.r, Colors.COLOR_NOTIFICATION_BG.g, Colors.COLOR_NOTIFICATION_BG.b, (getIsHovered() || isActive) ? 0.5f : 0.25f));
            Images.pix.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
        } else {
            // In this branch the element is neither hovered nor active, so the fill alpha works
            // out to 0.25.
            batch.setColor(new Color(Colors.COLOR_NOTIFICATION_BG.r, Colors.COLOR_NOTIFICATION_BG.g, Colors.COLOR_NOTIFICATION_BG.b, (getIsHovered() || isActive) ? 0.5f : 0.25f));
            Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(), 1f);
        }

        // Tints only the picture area, frame width by getTopH, with full opacity on hover or
        // active and 0.75 otherwise.
        batch.setColor(new Color(Colors.COLOR_GRADIENT_BG_BLUE.r, Colors.COLOR_GRADIENT_BG_BLUE.g, Colors.COLOR_GRADIENT_BG_BLUE.b, (getIsHovered() || isActive) ? 1.0f : 0.75f));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, ImageManager.getImage(Images.unitsFrame).getWidth(), ButtonNavalUnit_NewArmy.getTopH(), 1f);
        batch.setColor(Color.WHITE);

        // Three translucent gradient layers over the whole button; their alphas add up, so
        // removing one visibly lightens the card.
        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER.r, Colors.COLOR_NOTIFICATION_OVER.g, Colors.COLOR_NOTIFICATION_OVER.b, 0.3f));
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER.r, Colors.COLOR_NOTIFICATION_OVER.g, Colors.COLOR_NOTIFICATION_OVER.b, 0.35f));
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER.r, Colors.COLOR_NOTIFICATION_OVER.g, Colors.COLOR_NOTIFICATION_OVER.b, 0.3f));
        Images.gradientXY.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());

        batch.setColor(new Color(0, 0, 0, 0.25f));
        // Dark strips 2 * PADDING tall along the top and bottom edges; the top strip is drawn with
        // the extra flags and the bottom one without.
        Images.gradientXY.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), CFG.PADDING * 2, false, true);
        Images.gradientXY.draw(batch, getPosX() + offsetX, getPosY() + getHeight() - CFG.PADDING * 2 + offsetY, getWidth(), CFG.PADDING * 2);

        batch.setColor(new Color(0, 0, 0, 0.25f));
        Renderer.drawBox(batch, Images.statsRectBGBorder, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(), 1f);

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_BG.r, Colors.COLOR_NOTIFICATION_BG.g, Colors.COLOR_NOTIFICATION_BG.b, 0.25f));
        // Second border drawn one pixel outside the button on every side, giving a soft outer
        // edge.
        Renderer.drawBox(batch, Images.statsRectBGBorder, getPosX() - 1 + offsetX, getPosY() - 1 + offsetY, getWidth() + 2, getHeight() + 2, 1f);

        // One-pixel edge lines: a dark line at the outermost top and bottom rows and a light line
        // one pixel inside each. The pairs are drawn twice with slightly different alphas so the
        // layers stack.
        batch.setColor(new Color(0, 0, 0, 0.5f));
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + getHeight() - 1 + offsetY, getWidth(), 1);
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), 1);

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER.r, Colors.COLOR_NOTIFICATION_OVER.g, Colors.COLOR_NOTIFICATION_OVER.b, 0.85f));
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + getHeight() - 2 + offsetY, getWidth(), 1);
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + 1 + offsetY, getWidth(), 1);

        batch.setColor(new Color(0, 0, 0, 0.55f));
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + getHeight() - 1 + offsetY, getWidth(), 1);
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), 1);

        batch.setColor(new Color(Colors.COLOR_NOTIFICATION_OVER.r, Colors.COLOR_NOTIFICATION_OVER.g, Colors.COLOR_NOTIFICATION_OVER.b, 0.9f));
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + getHeight() - 2 + offsetY, getWidth(), 1);
        Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + 1 + offsetY, getWidth(), 1);

        batch.setColor(Color.WHITE);

        // A non-clickable unit has its picture drawn at 45% alpha; the color is reset before the
        // frame so the frame stays fully opaque.
        if (!getClickable()) {
            batch.setColor(1, 1, 1, 0.45f);
        }

        // Image loading is ensured before indexing armyImages by the unit's ImageID.
        NavalArmyManager.ensureImagesLoaded();
        NavalArmyManager.armyImages.get(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).ImageID).draw(batch, getPosX() + offsetX, getPosY() + getPaddingIMG() + offsetY, ImageManager.getImage(Images.unitsFrame).getWidth(), ImageManager.getImage(Images.unitsFrame).getHeight());
        batch.setColor(Color.WHITE);
        ImageManager.getImage(Images.unitsFrame).draw(batch, getPosX() + offsetX, getPosY() + getPaddingIMG() + offsetY);
        // An active outline takes precedence over the hover outline; only one is drawn.
        if (isActive) {
            Renderer.drawBoxLineFrame(batch, getPosX() + offsetX, getPosY() + getPaddingIMG() + offsetY, ImageManager.getImage(Images.unitsFrame).getWidth(), ImageManager.getImage(Images.unitsFrame).getHeight(), Colors.COLOR_BOX_ACTIVE);
        } else if (getIsHovered()) {
            Renderer.drawBoxLineFrame(batch, getPosX() + offsetX, getPosY() + getPaddingIMG() + offsetY, ImageManager.getImage(Images.unitsFrame).getWidth(), ImageManager.getImage(Images.unitsFrame).getHeight(), Colors.COLOR_BOX_HOVER);
        }
    }

    public void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isActive) {
        // Centers the name over the frame width, moves it left by one padding, and places it 2 *
        // PADDING above the bottom edge of the button.
        Renderer.drawTextWithShadow(batch, this.fontID, this.getText(), getPosX() + ImageManager.getImage(Images.unitsFrame).getWidth()/2 - iTextWidth/2 - getPaddingIMG() + offsetX, getPosY() + getHeight() - iTextHeight - CFG.PADDING * 2 + offsetY, getColor(isActive));

        // Each of the three rows is a full-width box at 0.5 alpha with an icon-column box at 0.3
        // drawn over its left part. Row k (0 to 2) starts at PADDING * (k + 1) + statH * k, so
        // with PADDING 5 and statH 23 the rows start at 5, 33 and 61 and the last ends at 84 of
        // 90.
        batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX() + getInnerPosX() + CFG.PADDING + offsetX, getPosY() + CFG.PADDING + offsetY, getInnerWidth() - CFG.PADDING * 2, statH, 1f);

        batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX() + getInnerPosX() + CFG.PADDING + offsetX, getPosY() + CFG.PADDING + offsetY, maxIconWidth + CFG.PADDING * 2, statH, 1f);

        batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX() + getInnerPosX() + CFG.PADDING + offsetX, getPosY() + CFG.PADDING * 2 + statH + offsetY, getInnerWidth() - CFG.PADDING * 2, statH, 1f);

        batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX() + getInnerPosX() + CFG.PADDING + offsetX, getPosY() + CFG.PADDING * 2 + statH + offsetY, maxIconWidth + CFG.PADDING * 2, statH, 1f);

        batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX() + getInnerPosX() + CFG.PADDING + offsetX, getPosY() + CFG.PADDING * 3 + statH * 2 + offsetY, getInnerWidth() - CFG.PADDING * 2, statH, 1f);

        batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
        Renderer.drawBox(batch, Images.statsRectBG, getPosX() + getInnerPosX() + CFG.PADDING + offsetX, getPosY() + CFG.PADDING * 3 + statH * 2 + offsetY, maxIconWidth + CFG.PADDING * 2, statH, 1f);


        // Each icon is centered in a column maxIconWidth wide that starts 2 * PADDING into the
        // stats area. Its value is centered in the remaining width, getInnerWidth - 4 * PADDING -
        // maxIconWidth. The text y is the row top plus PADDING plus statH / 2, minus iCostHeight.
        ImageManager.getImage(Images.attack).draw(batch, getPosX() + getInnerPosX() + CFG.PADDING * 2 + maxIconWidth / 2 - attackIconWidth / 2 + offsetX, getPosY() + CFG.PADDING + statH / 2 - attackIconHeight / 2 + offsetY, attackIconWidth, attackIconHeight);
        Renderer.drawText(batch, CFG.FONT_REGULAR, sAttack, getPosX() + getInnerPosX() + CFG.PADDING * 2 + maxIconWidth + (getInnerWidth() - CFG.PADDING * 4 - maxIconWidth)/2 - iAttackWidth/2 + offsetX, getPosY() + CFG.PADDING * 2 + statH / 2 - iCostHeight + offsetY, Colors.HOVER_LEFT2);

        ImageManager.getImage(Images.defense).draw(batch, getPosX() + getInnerPosX() + CFG.PADDING * 2 + maxIconWidth / 2 - defenseIconWidth / 2 + offsetX, getPosY() + CFG.PADDING * 2 + statH + statH / 2 - defenseIconHeight / 2 + offsetY, defenseIconWidth, defenseIconHeight);
        Renderer.drawText(batch, CFG.FONT_REGULAR, sDefense, getPosX() + getInnerPosX() + CFG.PADDING * 2 + maxIconWidth + (getInnerWidth() - CFG.PADDING * 4 - maxIconWidth)/2 - iDefenseWidth/2 + offsetX, getPosY() + CFG.PADDING * 3 + statH + statH / 2 - iCostHeight + offsetY, Colors.HOVER_LEFT2);

        ImageManager.getImage(Images.gold).draw(batch, getPosX() + getInnerPosX() + CFG.PADDING * 2 + maxIconWidth / 2 - goldIconWidth / 2 + offsetX, getPosY() + CFG.PADDING * 3 + statH * 2 + statH / 2 - goldIconHeight / 2 + offsetY, goldIconWidth, goldIconHeight);
        Renderer.drawText(batch, CFG.FONT_REGULAR, sCost, getPosX() + getInnerPosX() + CFG.PADDING * 2 + maxIconWidth + (getInnerWidth() - CFG.PADDING * 4 - maxIconWidth)/2 - iCostWidth/2 + offsetX, getPosY() + CFG.PADDING * 4 + statH * 2 + statH / 2 - iCostHeight + offsetY, Colors.HOVER_LEFT2);
    }

    /**
     * Line height plus four paddings; it does not depend on this button's text.
     */
    public int getTitleHeight() {
        return CFG.TEXT_HEIGHT + CFG.PADDING * 4;
    }

    /**
     * Chooses the name color from both the active flag and the hover state.
     */
    protected Color getColor(boolean isActive) {
        return Colors.getColorTopStats3(isActive, getIsHovered());
    }

    /**
     * Stores the text and measures it at once, so iTextWidth and iTextHeight always describe the
     * current sText in the current fontID.
     */
    @Override
    public void setText(String text) {
        sText = text;
        Renderer.glyphLayout.setText(Renderer.fontMain.get(this.fontID), getText());
        iTextWidth = (int)Renderer.glyphLayout.width;
        iTextHeight = (int)Renderer.glyphLayout.height;
    }

    @Override
    public int getTextHeight() {
        return iTextHeight;
    }

    @Override
    public String getText() {
        return sText;
    }

    /**
     * The stats area starts right after the frame image, and getInnerWidth is whatever width the
     * frame leaves.
     */
    public int getInnerPosX() {
        return ImageManager.getImage(Images.unitsFrame).getWidth();
    }

    public int getInnerWidth() {
        return getWidth() - ImageManager.getImage(Images.unitsFrame).getWidth();
    }

    /**
     * Returns the ratio of the target icon height (statH minus two paddings) to the image height.
     * If statH is not above 2 * PADDING, the ratio is zero or negative.
     */
    private final float getImageScale(int imageID) {
        float imgSize = statH - CFG.PADDING * 2;
        return imgSize / ImageManager.getImage(imageID).getHeight();
    }

    /**
     * Each tooltip row is assembled in elementList, wrapped in a MenuElement_HoverElement and
     * added to hoverList, then elementList is cleared for the next row.
     */
    @Override
    public void buildElementHover() {
        List<MenuElement_HoverElement> hoverList = new ArrayList<>();
        List elementList = new ArrayList<>();

        elementList.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).Name, CFG.FONT_BOLD, Colors.HOVER_GOLD));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();

        // Stats are computed again here rather than taken from the cached strings, so the tooltip
        // reflects the player's values when it is built.
        elementList.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Attack") + ": ", "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).getAttack(Game.player.iCivID), Images.attack, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();

        elementList.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Defense") + ": ", "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).getDefense(Game.player.iCivID), Images.defense, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();

        elementList.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MovementSpeed") + ": ", "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).MovementSpeed, Images.movementSpeed, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();

        // Attack range is shown with the attack icon, since it has no icon of its own.
        elementList.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("AttackRange") + ": ", "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).AttackRange, Images.attack, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();

        // Siege progress is formatted by getPrecision2 with 100 before display.
        elementList.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("SiegeAbility") + ": ", "" + CFG.getPrecision2(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).SiegeProgress, 100), Images.siege, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();


        elementList.add(new MenuElement_HoverElement_Type_Line());
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();


        elementList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BattlePosition") + ": ", CFG.FONT_REGULAR_SMALL));
        // FIRST_LINE_MIDDLE and FIRST_LINE_FLANK both read "FirstLine" and SECOND_LINE reads
        // "Support"; any other Line value falls through to "ThirdLine".
        elementList.add(new MenuElement_HoverElement_Type_Text("" + ((NavalArmyManager.lUnitsTypes.get(unitTypeID).Line == NavalArmyManager.FIRST_LINE_MIDDLE || NavalArmyManager.lUnitsTypes.get(unitTypeID).Line == NavalArmyManager.FIRST_LINE_FLANK) ? Game.lang.get("FirstLine") : (NavalArmyManager.lUnitsTypes.get(unitTypeID).Line == NavalArmyManager.SECOND_LINE) ? Game.lang.get("Support") : Game.lang.get("ThirdLine")), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();

        elementList.add(new MenuElement_HoverElement_Type_Line());
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();



        elementList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Manpower") + ": ", CFG.FONT_REGULAR_SMALL));
        // Manpower shows the current age's REGIMENT_SIZE rather than a per-unit figure.
        elementList.add(new MenuElement_HoverElement_Type_Text("" + Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE, CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
        elementList.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();


        elementList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("RecruitmentTime") + ": ", CFG.FONT_REGULAR_SMALL));
        // The day count goes through the "XDays" language template, with the same arguments the
        // constructor used for sRecruitmentTime.
        elementList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("XDays", NavalArmyManager.getRecruitmentTime(Game.player.iCivID, -1, unitTypeID, armyID)), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
        elementList.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER_TIME, CFG.PADDING, 0));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();



        elementList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MaintenanceCost") + ": ", CFG.FONT_REGULAR_SMALL));
        // Maintenance is formatted with getPrecision2 and shown through the "XPerMonth" template.
        elementList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("XPerMonth", CFG.getPrecision2(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).MaintenanceCost, 100)), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
        elementList.add(new MenuElement_HoverElement_Type_Image(Images.armyMaintenance, CFG.PADDING, 0));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();


        elementList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Cost") + ": ", CFG.FONT_REGULAR_SMALL));
        elementList.add(new MenuElement_HoverElement_Type_Text("" + NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, unitTypeID, armyID), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
        elementList.add(new MenuElement_HoverElement_Type_Image(Images.gold, CFG.PADDING, 0));
        hoverList.add(new MenuElement_HoverElement(elementList));
        elementList.clear();

        // The technology rows appear only for a RequiredTechID of 0 or more. An exception inside
        // is passed to CFG.exceptionStack and the tooltip is still built with whatever rows were
        // already added, which can include the separator line.
        if (NavalArmyManager.lArmy.get(unitTypeID).get(armyID).RequiredTechID >= 0) {
            try {
                elementList.add(new MenuElement_HoverElement_Type_Line());
                hoverList.add(new MenuElement_HoverElement(elementList));
                elementList.clear();

                elementList.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("RequiredTechnology") + ": ", CFG.FONT_REGULAR_SMALL));
                elementList.add(new MenuElement_HoverElement_Type_Text("" + TechnologyTree.lTechnology.get(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).RequiredTechID).Name, CFG.FONT_BOLD_SMALL, Colors.HOVER_RIGHT));
                elementList.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_TECHNOLOGY, CFG.PADDING, 0));
                hoverList.add(new MenuElement_HoverElement(elementList));
                elementList.clear();

            } catch (Exception e) {
                CFG.exceptionStack(e);
            }
        }

        // The anonymous subclass keeps the tooltip's x position at no less than
        // InGame_RecruitNavy.HOVER_POSX.
        menuElementHover = new MenuElement_Hover(hoverList) {
            @Override
            public int getMinPosX() {
                return InGame_RecruitNavy.HOVER_POSX;
            }
        };
    }

    /**
     * Returns the unit type and the army index so handlers can identify which unit this button
     * stands for.
     */
    @Override
    public int getValue1() {
        return unitTypeID;
    }

    @Override
    public int getValue2() {
        return armyID;
    }
}
