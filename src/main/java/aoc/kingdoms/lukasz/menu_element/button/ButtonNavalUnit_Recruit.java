/*
 * Renders one recruitable naval unit as a clickable menu button and builds its hover tooltip. The
 * constructor reads the unit record at NavalArmyManager.lArmy.get(unitTypeID).get(armyID), turns
 * attack, defense, speed, cost and recruitment time into strings, and measures each once with the
 * shared Renderer.glyphLayout, so each frame only draws. draw() paints the layered background
 * through drawButtonBG, then the name, cost, time and three stat columns through drawText. Both
 * place everything from the cached widths and the layout helpers getButtonWidth, getInnerWidth and
 * getTitleHeight. The icon sizes are static, so all instances share the values written by the most
 * recently built button.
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

public class ButtonNavalUnit_Recruit extends MenuElement {

	/**
	 * Outer index into NavalArmyManager.lArmy and into lUnitsTypes; getValue1 returns it.
	 */
	public int unitTypeID;
	/**
	 * Inner index within the list chosen by unitTypeID; getValue2 returns it.
	 */
	public int armyID;

	/**
	 * Unit name as shown, possibly shortened with ".." by the constructor; setText keeps
	 * iTextWidth and iTextHeight in step with it.
	 */
	public String sText;
	public int iTextWidth = 0;
	public int iTextHeight = 0;

	/**
	 * Cached display strings and their pixel sizes are measured once in the constructor from the
	 * player's stats at that moment, and draw does not refresh them.
	 */
	public String sRecruitmentTime;
	public int iRecruitmentTimeWidth;
	public int iRecruitmentTimeHeight;

	public String sSpeed;
	public int iSpeedWidth;
	public int iSpeedHeight;

	public String sAttack;
	public int iAttackWidth;

	public String sDefense;
	public int iDefenseWidth;

	public String sCost;
	public int iCostWidth;
	public int iCostHeight;

	/**
	 * Static, so every constructor overwrites these. All instances write the same values, because
	 * they depend only on image sizes, CFG constants and the button height, which is fixed by the
	 * frame image.
	 */
	public static float iconScale = 1.0f;
	public static int iconAttackDefenseMaxWidth = 0;

	public static int attackIconWidth;
	public static int attackIconHeight;
	public static int defenseIconWidth;
	public static int defenseIconHeight;
	public static int timeIconWidth;
	/**
	 * Instance field, unlike its static neighbours; holds the widest of the time, gold and speed
	 * icons.
	 */
	public int maxIconWidth = 0;
	public static int timeIconHeight;
	public static int goldIconWidth;
	public static int goldIconHeight;
	public static int speedIconWidth;
	public static int speedIconHeight;

	/**
	 * Tint set chosen in the constructor from isHighlighted: colorBG tints the image column and
	 * title box, colorMain the whole-button box and outer border, and colorOver the gradient
	 * overlays and edge lines.
	 */
	public Color colorBG;
	public Color colorMain;
	public Color colorOver;
	/**
	 * Width of each of the three stat columns, set once from getInnerWidth in the constructor.
	 */
	public int statW = 0;

	/**
	 * isHighlighted only picks the blue or red tint set; it is separate from the isHighlightedBG
	 * flag that draw receives each frame.
	 */
	public ButtonNavalUnit_Recruit(int unitTypeID, int armyID, int x, int y, int width, boolean isClickable, boolean isHighlighted) {
		this.typeOfElement = MenuElement_Type.BUTTON;
		this.unitTypeID = unitTypeID;
		this.armyID = armyID;
		// fontID must be set before the first setText call, because setText measures the name with
		// Renderer.fontMain.get(fontID).
		this.fontID = CFG.FONT_BOLD;
		this.setPosX(x);
		this.setPosY(y);
		this.setWidth(width);
		// Frame image height plus one padding on each side, the same value getTopH returns, so the
		// image column box spans the full button height.
		this.setHeight(ImageManager.getImage(Images.unitsFrame).getHeight() + getPaddingIMG() * 2);

		setText(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).Name);

		// Pre-calculate all expensive stats (GlyphLayout operations)
		sAttack = "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).getAttack(Game.player.iCivID);
		// Every measurement reuses the one static glyphLayout, so each width and height must be
		// read right after its setText, before the next string overwrites them. Attack, defense
		// and speed use FONT_REGULAR and cost and time use FONT_REGULAR_SMALL, matching the fonts
		// drawText draws them with.
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR), sAttack);
		this.iAttackWidth = (int) Renderer.glyphLayout.width;

		sDefense = "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).getDefense(Game.player.iCivID);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR), sDefense);
		iDefenseWidth = (int) Renderer.glyphLayout.width;

		sRecruitmentTime = "" + NavalArmyManager.getRecruitmentTime(Game.player.iCivID, -1, unitTypeID, armyID);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sRecruitmentTime);
		this.iRecruitmentTimeWidth = (int) Renderer.glyphLayout.width;
		this.iRecruitmentTimeHeight = (int) Renderer.glyphLayout.height;

		sSpeed = "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).MovementSpeed;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR), sSpeed);
		iSpeedWidth = (int) Renderer.glyphLayout.width;
		iSpeedHeight = (int) Renderer.glyphLayout.height;

		sCost = "" + NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, unitTypeID, armyID);
		Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR_SMALL), sCost);
		iCostWidth = (int) Renderer.glyphLayout.width;
		iCostHeight = (int) Renderer.glyphLayout.height;

		// The attack image height sets the scale for the title icons. With TEXT_HEIGHT 20 and an
		// attack image 40 pixels high, iconScale is 0.5, so a 32 by 32 gold image is drawn 16 by
		// 16.
		iconScale = this.getImageScale(Images.attack);
		timeIconWidth = (int)(ImageManager.getImage(Images.time).getWidth() * iconScale);
		timeIconHeight = (int)(ImageManager.getImage(Images.time).getHeight() * iconScale);
		goldIconWidth = (int)(ImageManager.getImage(Images.gold).getWidth() * iconScale);
		goldIconHeight = (int)(ImageManager.getImage(Images.gold).getHeight() * iconScale);
		// getStatIconScale reads getHeight(), so this must stay after setHeight in the constructor.
		// The scale is capped at 0.9 so the stat icons never grow beyond 90% of their image size.
		float scaleSmallerIcon = Math.min(0.9f, getStatIconScale(Images.attack));
		speedIconWidth = (int)(ImageManager.getImage(Images.movementSpeed).getWidth() * scaleSmallerIcon);
		speedIconHeight = (int)(ImageManager.getImage(Images.movementSpeed).getHeight() * scaleSmallerIcon);
		attackIconWidth = (int)(ImageManager.getImage(Images.attack).getWidth() * scaleSmallerIcon);
		attackIconHeight = (int)(ImageManager.getImage(Images.attack).getHeight() * scaleSmallerIcon);
		defenseIconWidth = (int)(ImageManager.getImage(Images.defense).getWidth() * scaleSmallerIcon);
		defenseIconHeight = (int)(ImageManager.getImage(Images.defense).getHeight() * scaleSmallerIcon);

		maxIconWidth = Math.max(timeIconWidth, Math.max(goldIconWidth, speedIconWidth));
		iconAttackDefenseMaxWidth = Math.max(attackIconWidth, defenseIconWidth);
		// Three columns with one padding before, between and after them, four gaps in all. A
		// 400-wide button with a 100-wide frame and padding 5 gives (300 − 20) / 3 = 93.
		statW = (getInnerWidth() - CFG.PADDING * 4) / 3;

		this.setClickable(isClickable);
		this.setVisible(true);

		if (isHighlighted) {
			colorBG = Colors.COLOR_GRADIENT_BG_BLUE;
			colorMain = Colors.COLOR_NOTIFICATION_BG;
			colorOver = Colors.COLOR_NOTIFICATION_OVER;
		} else {
			colorBG = Colors.COLOR_GRADIENT_BG;
			colorMain = Colors.COLOR_NOTIFICATION_BG_RED;
			colorOver = Colors.COLOR_NOTIFICATION_OVER_RED;
		}

		// The name must fit within the frame column less one padding per side, since drawText
		// centers it on that column.
		int maxTextWidth = ImageManager.getImage(Images.unitsFrame).getWidth() - CFG.PADDING * 2;
		int safetyCounter = 0;
		// Each pass cuts three characters and appends "..", so once the dots are present the name
		// loses one visible character per pass: "Ship of the Line" becomes "Ship of the L..", then
		// "Ship of the ..". The loop stops when the width fits, at five characters or fewer, or
		// after 100 passes; in the last two cases the width may still exceed maxTextWidth.
		while (iTextWidth > maxTextWidth && getText().length() > 5) {
			if (++safetyCounter >= 100)
				break;
			setText(getText().substring(0, Math.max(1, getText().length() - 3)) + "..");
		}
	}

	/**
	 * The background goes first so the name, icons and values land on top of the tinted boxes.
	 */
	@Override
	public final void draw(SpriteBatch batch, int offsetX, int offsetY, boolean isHighlightedBG, boolean isHighlightedBorder) {
		drawButtonBG(batch, offsetX, offsetY, isHighlightedBG);
		drawText(batch, offsetX, offsetY, isHighlightedBG);
	}

	/**
	 * Components are byte values divided by 255; the alpha 153/255 equals 0.6.
	 */
	public final static Color COLOR_STATS = new Color(10f / 255f, 15f / 255f, 25f / 255f, 153f / 255f);

	/**
	 * Width of the left image column, taken from the frame image.
	 */
	public int getButtonWidth() {
		return ImageManager.getImage(Images.unitsFrame).getWidth();
	}

	public static int getPaddingIMG() {
		return CFG.PADDING;
	}

	/**
	 * The stat area begins where the image column ends, as an offset from getPosX().
	 */
	public int getInnerPosX() {
		return getButtonWidth();
	}

	/**
	 * Everything to the right of the image column; statW and the title box are derived from it.
	 */
	public int getInnerWidth() {
		return getWidth() - getButtonWidth();
	}

	/**
	 * Height of the band holding cost and recruitment time; with TEXT_HEIGHT 20 and padding 5 it
	 * is 45.
	 */
	public int getTitleHeight() {
		return CFG.TEXT_HEIGHT + (CFG.PADDING * 5);
	}

	public int getTopH() {
		return ImageManager.getImage(Images.unitsFrame).getHeight() + getPaddingIMG() * 2;
	}

	/**
	 * Layers are painted back to front: whole-button tint, image-column box, gradient overlays,
	 * edge shadows, borders, edge lines, title box, selection glow, then the unit image and frame.
	 * Each setColor tints the draws after it, so reordering changes which layer covers which.
	 */
	protected void drawButtonBG(SpriteBatch batch, int offsetX, int offsetY, boolean isHighlightedBG) {
		// && binds tighter than ||, so the three map-mode checks form one group. The corner frame
		// shows when hovered, when highlighted, or when this exact unit is selected in
		// recruit-army map mode. armyRecruit.unitID is compared with the value
		// getArmyManagerUnitTypeID returns for this naval type, not with unitTypeID itself.
		boolean isActive = this.getIsHovered()
				|| isHighlightedBG
				|| Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_RECRUIT_ARMY
				&& Game.armyRecruit.unitID == NavalArmyManager.getArmyManagerUnitTypeID(unitTypeID)
				&& Game.armyRecruit.armyID == armyID;
		if (isActive) {
			Renderer.drawBoxCornerEmpty(batch, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), this.getHeight());
		}
		// Captured once; it later places the unit image and frame one padding in from getPosY().
		int y = this.getPosY() + offsetY;
		// Alpha doubles from 0.25 to 0.5 while hovered or highlighted; the later layers follow the
		// same pattern with their own values.
		batch.setColor(new Color(colorMain.r, colorMain.g, colorMain.b, (this.getIsHovered() || isHighlightedBG) ? 0.5f : 0.25f));
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), this.getHeight(), 1.0f);
		batch.setColor(new Color(colorBG.r, colorBG.g, colorBG.b, (this.getIsHovered() || isHighlightedBG) ? 1f : 0.75f));
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + offsetX, this.getPosY() + offsetY, getButtonWidth(), getTopH(), 1.0f);
		batch.setColor(Color.WHITE);
		batch.setColor(new Color(colorOver.r, colorOver.g, colorOver.b, 0.3f));
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), this.getHeight());
		batch.setColor(new Color(colorOver.r, colorOver.g, colorOver.b, 0.35f));
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), this.getHeight());
		batch.setColor(new Color(colorOver.r, colorOver.g, colorOver.b, 0.3f));
		Images.gradientXY.draw(batch, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), this.getHeight());
		batch.setColor(new Color(0f, 0f, 0f, 0.25f));
		// Shadow bands 2 × padding deep, one along the edge at getPosY() and one along the
		// opposite edge.
		Images.gradientXY.draw(batch, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), CFG.PADDING * 2, false, true);
		Images.gradientXY.draw(batch, this.getPosX() + offsetX, this.getPosY() + this.getHeight() - CFG.PADDING * 2 + offsetY, this.getWidth(), CFG.PADDING * 2);
		batch.setColor(new Color(0f, 0f, 0f, 0.25f));
		Renderer.drawBox(batch, Images.statsRectBGBorder, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), this.getHeight(), 1.0f);
		batch.setColor(new Color(colorMain.r, colorMain.g, colorMain.b, 0.25f));
		// This border is one pixel larger on every side, giving a colorMain outline just outside
		// the dark one drawn before it.
		Renderer.drawBox(batch, Images.statsRectBGBorder, this.getPosX() - 1 + offsetX, this.getPosY() - 1 + offsetY, this.getWidth() + 2, this.getHeight() + 2, 1.0f);
		batch.setColor(new Color(0f, 0f, 0f, 0.5f));
		// The outermost rows and the rows just inside them each get two one-pixel lines, dark and
		// then colorOver at high alpha. The stacking leaves a dark outer edge with a bright line
		// inside it.
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + this.getHeight() - 1 + offsetY, this.getWidth(), 1);
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), 1);
		batch.setColor(new Color(colorOver.r, colorOver.g, colorOver.b, 0.85f));
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + this.getHeight() - 2 + offsetY, this.getWidth(), 1);
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + 1 + offsetY, this.getWidth(), 1);
		batch.setColor(new Color(0f, 0f, 0f, 0.55f));
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + this.getHeight() - 1 + offsetY, this.getWidth(), 1);
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + offsetY, this.getWidth(), 1);
		batch.setColor(new Color(colorOver.r, colorOver.g, colorOver.b, 0.9f));
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + this.getHeight() - 2 + offsetY, this.getWidth(), 1);
		Images.gradientFull.draw(batch, this.getPosX() + offsetX, this.getPosY() + 1 + offsetY, this.getWidth(), 1);
		batch.setColor(new Color(colorBG.r, colorBG.g, colorBG.b, (this.getIsHovered() || isHighlightedBG) ? 0.5f : 0.3f));
		// Title box in the stat area, inset by one padding; drawText centers the cost and time on
		// its height of getTitleHeight() − padding.
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + this.getInnerPosX() + CFG.PADDING + offsetX, this.getPosY() + CFG.PADDING + offsetY, this.getInnerWidth() - CFG.PADDING * 2, this.getTitleHeight() - CFG.PADDING, 1.0f);

		// Same selection test as isActive without the hover and highlight terms, so the
		// HOVER_POSITIVE glow marks only the unit currently chosen for recruitment.
		if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_RECRUIT_ARMY
				&& Game.armyRecruit.unitID == NavalArmyManager.getArmyManagerUnitTypeID(unitTypeID)
				&& Game.armyRecruit.armyID == armyID) {
			batch.setColor(new Color(Colors.HOVER_POSITIVE.r, Colors.HOVER_POSITIVE.g, Colors.HOVER_POSITIVE.b, (this.getIsHovered() || isHighlightedBG) ? 0.3f : 0.25f));
			Images.gradientFull.draw(batch, this.getPosX() + this.getInnerPosX() + CFG.PADDING + offsetX, this.getPosY() + CFG.PADDING + offsetY, this.getInnerWidth() - CFG.PADDING * 2, this.getTitleHeight() - CFG.PADDING);
			Images.gradientXY.draw(batch, this.getPosX() + this.getInnerPosX() + CFG.PADDING + offsetX, this.getPosY() + CFG.PADDING + offsetY, this.getInnerWidth() - CFG.PADDING * 2, this.getTitleHeight() - CFG.PADDING);
		}

		// Reset to white so the unit image and frame are drawn without the last tint.
		batch.setColor(Color.WHITE);
		// Called before armyImages is indexed by the unit's ImageID.
		NavalArmyManager.ensureImagesLoaded();
		// The unit image is stretched to the frame image's size and drawn first, so the frame
		// painted next lies over its edges.
		NavalArmyManager.armyImages.get(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).ImageID).draw(batch, this.getPosX() + offsetX, y + getPaddingIMG(), ImageManager.getImage(Images.unitsFrame).getWidth(), ImageManager.getImage(Images.unitsFrame).getHeight());
		ImageManager.getImage(Images.unitsFrame).draw(batch, this.getPosX() + offsetX, y + getPaddingIMG());

		// The active-frame color takes precedence over the hover color when both apply.
		if (isHighlightedBG) {
			Renderer.drawBoxLineFrame(batch, this.getPosX() + offsetX, y + getPaddingIMG(), ImageManager.getImage(Images.unitsFrame).getWidth(), ImageManager.getImage(Images.unitsFrame).getHeight(), Colors.COLOR_BOX_ACTIVE);
		} else if (this.getIsHovered()) {
			Renderer.drawBoxLineFrame(batch, this.getPosX() + offsetX, y + getPaddingIMG(), ImageManager.getImage(Images.unitsFrame).getWidth(), ImageManager.getImage(Images.unitsFrame).getHeight(), Colors.COLOR_BOX_HOVER);
		}
	}

	protected void drawText(SpriteBatch batch, int offsetX, int offsetY, boolean isHighlightedBG) {
		// Centered on the frame column using iTextWidth from setText; its y is measured back from
		// the getPosY()+getHeight() edge.
		Renderer.drawTextWithShadow(batch, fontID, getText(), this.getPosX() + ImageManager.getImage(Images.unitsFrame).getWidth() / 2 - iTextWidth / 2 + offsetX, this.getPosY() + this.getHeight() - getPaddingIMG() - iTextHeight - (CFG.PADDING * 2) + offsetY, getColor(isHighlightedBG));

		// Space left after the title band, which the three stat columns fill.
		int h = getHeight() - getTitleHeight();
		// Middle of the title box drawn at getPosY()+padding with height getTitleHeight() −
		// padding. With TEXT_HEIGHT 20 and padding 5 it is 5 + 40/2 = 25.
		int titleCenterY = CFG.PADDING + (getTitleHeight() - CFG.PADDING) / 2;

		// Title items run right to left from the button's far edge: gold icon, cost, time icon,
		// time text. With width 400, padding 5, 16-pixel icons, cost width 14 and time width 10,
		// they start at 369, 350, 324 and 309, leaving gaps of 5, 10 and 5.
		ImageManager.getImage(Images.gold).draw(batch, this.getPosX() + this.getWidth() - CFG.PADDING * 3 - goldIconWidth + offsetX, this.getPosY() + titleCenterY - goldIconHeight / 2 + offsetY, goldIconWidth, goldIconHeight);
		ImageManager.getImage(Images.time).draw(batch, this.getPosX() + this.getWidth() - CFG.PADDING * 6 - timeIconWidth - goldIconWidth - iCostWidth + offsetX, this.getPosY() + titleCenterY - timeIconHeight / 2 + offsetY, timeIconWidth, timeIconHeight);

		Renderer.drawText(batch, CFG.FONT_REGULAR_SMALL, sCost, this.getPosX() + this.getWidth() - CFG.PADDING * 4 - goldIconWidth - iCostWidth + offsetX, this.getPosY() + titleCenterY - iCostHeight / 2 + offsetY, Colors.HOVER_RIGHT2);
		Renderer.drawText(batch, CFG.FONT_REGULAR_SMALL, sRecruitmentTime, this.getPosX() + this.getWidth() - CFG.PADDING * 7 - timeIconWidth - goldIconWidth - iCostWidth - iRecruitmentTimeWidth + offsetX, this.getPosY() + titleCenterY - iRecruitmentTimeHeight / 2 + offsetY, Colors.HOVER_RIGHT2);

		// columnH is the height of each tall column box and stripH the height of the value strip at
		// its bottom. The strip overlaps the lower part of the tall box. iconOffsetY centres the icon
		// in the part above the strip. With h = 100, padding 5 and text height 20: columnH = 90,
		// stripH = 35, iconOffsetY = 27.
		int columnH = h - CFG.PADDING * 2;
		int stripH = CFG.TEXT_HEIGHT + (CFG.PADDING * 3);
		int iconOffsetY = (columnH - stripH) / 2;

		batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		// Columns start at inner x + padding + k × (statW + padding) for k = 0, 1, 2. Each gets a
		// tall box at alpha 0.5 and a value strip at alpha 0.3, and both end at
		// getPosY()+getHeight()−padding.
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + this.getInnerPosX() + CFG.PADDING + offsetX, this.getPosY() + getTitleHeight() + CFG.PADDING + offsetY, statW, columnH, 1.0f);
		batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + this.getInnerPosX() + CFG.PADDING + offsetX, this.getPosY() + this.getHeight() - CFG.PADDING - stripH + offsetY, statW, stripH, 1.0f);
		batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + this.getInnerPosX() + CFG.PADDING * 2 + statW + offsetX, this.getPosY() + getTitleHeight() + CFG.PADDING + offsetY, statW, columnH, 1.0f);
		batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + this.getInnerPosX() + CFG.PADDING * 2 + statW + offsetX, this.getPosY() + this.getHeight() - CFG.PADDING - stripH + offsetY, statW, stripH, 1.0f);
		batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.5f));
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + this.getInnerPosX() + CFG.PADDING * 3 + statW * 2 + offsetX, this.getPosY() + getTitleHeight() + CFG.PADDING + offsetY, statW, columnH, 1.0f);
		batch.setColor(new Color(Colors.COLOR_STATS_RECT_BG.r, Colors.COLOR_STATS_RECT_BG.g, Colors.COLOR_STATS_RECT_BG.b, 0.3f));
		Renderer.drawBox(batch, Images.statsRectBG, this.getPosX() + this.getInnerPosX() + CFG.PADDING * 3 + statW * 2 + offsetX, this.getPosY() + this.getHeight() - CFG.PADDING - stripH + offsetY, statW, stripH, 1.0f);

		// Each icon is centered horizontally on its column and vertically at iconOffsetY into it.
		ImageManager.getImage(Images.attack).draw(batch, this.getPosX() + this.getInnerPosX() + CFG.PADDING + statW / 2 - attackIconWidth / 2 + offsetX, this.getPosY() + getTitleHeight() + CFG.PADDING + iconOffsetY - attackIconHeight / 2 + offsetY, attackIconWidth, attackIconHeight);
		// Centered in the value strip, whose middle lies about 2.5 × padding + TEXT_HEIGHT/2
		// before the getPosY()+getHeight() edge; half the text height is then subtracted. All
		// three values use iSpeedHeight for that step, since attack and defense heights are never
		// measured.
		Renderer.drawText(batch, CFG.FONT_REGULAR, sAttack, this.getPosX() + this.getInnerPosX() + CFG.PADDING + statW / 2 - iAttackWidth / 2 + offsetX, this.getPosY() + this.getHeight() - CFG.PADDING * 2 - CFG.PADDING / 2 - CFG.TEXT_HEIGHT / 2 - iSpeedHeight / 2 + offsetY, Colors.HOVER_LEFT2);

		ImageManager.getImage(Images.defense).draw(batch, this.getPosX() + this.getInnerPosX() + CFG.PADDING * 2 + statW + statW / 2 - defenseIconWidth / 2 + offsetX, this.getPosY() + getTitleHeight() + CFG.PADDING + iconOffsetY - defenseIconHeight / 2 + offsetY, defenseIconWidth, defenseIconHeight);
		Renderer.drawText(batch, CFG.FONT_REGULAR, sDefense, this.getPosX() + this.getInnerPosX() + CFG.PADDING * 2 + statW + statW / 2 - iDefenseWidth / 2 + offsetX, this.getPosY() + this.getHeight() - CFG.PADDING * 2 - CFG.PADDING / 2 - CFG.TEXT_HEIGHT / 2 - iSpeedHeight / 2 + offsetY, Colors.HOVER_LEFT2);

		ImageManager.getImage(Images.movementSpeed).draw(batch, this.getPosX() + this.getInnerPosX() + CFG.PADDING * 3 + statW * 2 + statW / 2 - speedIconWidth / 2 + offsetX, this.getPosY() + getTitleHeight() + CFG.PADDING + iconOffsetY - speedIconHeight / 2 + offsetY, speedIconWidth, speedIconHeight);
		Renderer.drawText(batch, CFG.FONT_REGULAR, sSpeed, this.getPosX() + this.getInnerPosX() + CFG.PADDING * 3 + statW * 2 + statW / 2 - iSpeedWidth / 2 + offsetX, this.getPosY() + this.getHeight() - CFG.PADDING * 2 - CFG.PADDING / 2 - CFG.TEXT_HEIGHT / 2 - iSpeedHeight / 2 + offsetY, Colors.HOVER_LEFT2);
	}

	/**
	 * The name color depends on both the highlight flag from draw and the hover state.
	 */
	protected Color getColor(boolean isHighlightedBG) {
		return Colors.getColorTopStatsHover(isHighlightedBG, this.getIsHovered());
	}

	/**
	 * Remeasures width and height with the current fontID on every change; the truncation loop in
	 * the constructor depends on this to see each shortened width.
	 */
	@Override
	public void setText(String sText) {
		this.sText = sText;
		Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), getText());
		iTextWidth = (int) Renderer.glyphLayout.width;
		iTextHeight = (int) Renderer.glyphLayout.height;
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
	 * Ratio that scales an image to TEXT_HEIGHT pixels tall.
	 */
	private final float getImageScale(int imgID) {
		return (float) CFG.TEXT_HEIGHT / ImageManager.getImage(imgID).getHeight();
	}

	/**
	 * Available height is the button height minus the title band, five paddings and one text line.
	 * With height 110, title 45, padding 5 and text 20 that leaves 20, so a 40-pixel image scales
	 * by 0.5.
	 */
	public final float getStatIconScale(int imgID) {
		return (float) (getHeight() - getTitleHeight() - CFG.PADDING * 5 - CFG.TEXT_HEIGHT) / ImageManager.getImage(imgID).getHeight();
	}

	/**
	 * Tooltip values are read fresh from NavalArmyManager each time this runs, unlike the strings
	 * the constructor caches for drawing.
	 */
	@Override
	public void buildElementHover() {
		List<MenuElement_HoverElement> elements = new ArrayList<>();
		// A single list is reused for every row: items are added, wrapped in a
		// MenuElement_HoverElement and then cleared before the next row.
		List lineElements = new ArrayList<>();

		lineElements.add(new MenuElement_HoverElement_Type_TextTitle_BG_Center(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).Name, CFG.FONT_BOLD, Colors.HOVER_GOLD));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Attack") + ": ", "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).getAttack(Game.player.iCivID), Images.attack, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("Defense") + ": ", "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).getDefense(Game.player.iCivID), Images.defense, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("MovementSpeed") + ": ", "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).MovementSpeed, Images.movementSpeed, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		// Attack range reuses the attack icon.
		lineElements.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("AttackRange") + ": ", "" + NavalArmyManager.lArmy.get(unitTypeID).get(armyID).AttackRange, Images.attack, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		// SiegeProgress is formatted through CFG.getPrecision2 with 100, as MaintenanceCost is
		// further down.
		lineElements.add(new MenuElement_HoverElement_Type_Button_TextBonus(Game.lang.get("SiegeAbility") + ": ", "" + CFG.getPrecision2(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).SiegeProgress, 100), Images.siege, CFG.FONT_REGULAR_SMALL, Colors.HOVER_GOLD));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Line());
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("BattlePosition") + ": ", CFG.FONT_REGULAR_SMALL));
		// FIRST_LINE_MIDDLE and FIRST_LINE_FLANK both show as first line, SECOND_LINE shows as
		// support, and any other Line value shows as third line.
		lineElements.add(new MenuElement_HoverElement_Type_Text("" + (NavalArmyManager.lUnitsTypes.get(unitTypeID).Line == NavalArmyManager.FIRST_LINE_MIDDLE || NavalArmyManager.lUnitsTypes.get(unitTypeID).Line == NavalArmyManager.FIRST_LINE_FLANK ? Game.lang.get("FirstLine") : NavalArmyManager.lUnitsTypes.get(unitTypeID).Line == NavalArmyManager.SECOND_LINE ? Game.lang.get("Support") : Game.lang.get("ThirdLine")), CFG.FONT_BOLD_SMALL, Colors.HOVER_GOLD));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Line());
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Manpower") + ": ", CFG.FONT_REGULAR_SMALL));
		// The manpower shown is the regiment size of the current age, not a value from the unit
		// record.
		lineElements.add(new MenuElement_HoverElement_Type_Text("" + Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE, CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
		lineElements.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER, CFG.PADDING, 0));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("RecruitmentTime") + ": ", CFG.FONT_REGULAR_SMALL));
		// Uses the same arguments as the constructor's recruitment time, inserted into the
		// localized "XDays" pattern.
		lineElements.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("XDays", NavalArmyManager.getRecruitmentTime(Game.player.iCivID, -1, unitTypeID, armyID)), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
		lineElements.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_MANPOWER_TIME, CFG.PADDING, 0));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("MaintenanceCost") + ": ", CFG.FONT_REGULAR_SMALL));
		lineElements.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("XPerMonth", CFG.getPrecision2(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).MaintenanceCost, 100)), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
		lineElements.add(new MenuElement_HoverElement_Type_Image(Images.armyMaintenance, CFG.PADDING, 0));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		lineElements.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("Cost") + ": ", CFG.FONT_REGULAR_SMALL));
		lineElements.add(new MenuElement_HoverElement_Type_Text("" + NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, unitTypeID, armyID), CFG.FONT_REGULAR_SMALL, Colors.HOVER_RIGHT));
		lineElements.add(new MenuElement_HoverElement_Type_Image(Images.gold, CFG.PADDING, 0));
		elements.add(new MenuElement_HoverElement(lineElements));
		lineElements.clear();

		// A negative RequiredTechID means no technology is needed, so the separator and technology
		// row are skipped.
		if (NavalArmyManager.lArmy.get(unitTypeID).get(armyID).RequiredTechID >= 0) {
			try {
				lineElements.add(new MenuElement_HoverElement_Type_Line());
				elements.add(new MenuElement_HoverElement(lineElements));
				lineElements.clear();

				lineElements.add(new MenuElement_HoverElement_Type_Text(Game.lang.get("RequiredTechnology") + ": ", CFG.FONT_REGULAR_SMALL));
				lineElements.add(new MenuElement_HoverElement_Type_Text("" + TechnologyTree.lTechnology.get(NavalArmyManager.lArmy.get(unitTypeID).get(armyID).RequiredTechID).Name, CFG.FONT_BOLD_SMALL, Colors.HOVER_RIGHT));
				lineElements.add(new MenuElement_HoverElement_Type_Image(Game_Calendar.IMG_TECHNOLOGY, CFG.PADDING, 0));
				elements.add(new MenuElement_HoverElement(lineElements));
				lineElements.clear();
			} catch (Exception e) {
				// If the technology lookup throws, the error is logged and the tooltip is still
				// built. The separator added at the start of the try then stays in the list with
				// no row after it.
				CFG.exceptionStack(e);
			}
		}

		// The anonymous subclass supplies InGame_RecruitNavy.HOVER_POSX as the tooltip's minimum x
		// position.
		this.menuElementHover = new MenuElement_Hover(elements) {
			@Override
			public int getMinPosX() {
				return InGame_RecruitNavy.HOVER_POSX;
			}
		};
	}

	/**
	 * Together with getValue2, this exposes the pair of indices that locates the unit record in
	 * NavalArmyManager.lArmy.
	 */
	@Override
	public int getValue1() {
		return this.unitTypeID;
	}

	@Override
	public int getValue2() {
		return this.armyID;
	}
}
