/*
 * Builds the court panel for spy missions and, as a second view of the same class, a defense
 * office. Missions are checked against the player's civilization stats. Claiming one stores a
 * marker variable on the civilization. The token balance is the number of claimed markers minus
 * the tokens spent through InGame_SendSpy. In the defense view those tokens buy the bodyguard and
 * agency services. After any claim, purchase or view switch, the panel swaps a new instance of
 * itself into the menu manager's court slot, so the constructor recomputes every label, row and
 * the balance. The draw methods refresh each button's clickable state every frame.
 */
package aoc.kingdoms.lukasz.menusInGame.Court;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceConstructedBuilding;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.MenuElement_Type;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2_TextLR;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_SendSpy;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InGame_Court_SpySystem extends Menu {
	private static final String TITLE = "Casus Bürosu";
	private static final String MISSIONS = "Görevler";
	private static final String REWARD = "Ödül";
	private static final String TOKEN_REWARD = "+1";
	/**
	 * A mission counts as claimed when the civilization's event variables hold a variable named by
	 * this prefix followed by the mission id; the variable's presence is the only flag.
	 */
	private static final String CLAIMED_KEY_PREFIX = "spyMissionClaimed_";
	/**
	 * NUCLEAR_4, LIBRARIES_100 and ARMY_1M are not rows in MISSIONS_DATA; a mission reaches them
	 * only through getActiveMissionId after its first tier is claimed.
	 */
	private static final String NUCLEAR_2 = "nuclear_2";
	private static final String NUCLEAR_4 = "nuclear_4";
	private static final String LIBRARIES_30 = "libraries_30";
	private static final String LIBRARIES_100 = "libraries_100";
	private static final String ARMY_500K = "army_500k";
	private static final String ARMY_1M = "army_1m";
	/**
	 * A value of -1 means the texture has not been registered yet; because both fields are static,
	 * every panel instance shares the loaded ids.
	 */
	private static int spyBackgroundImage = -1;
	private static int tokenImage = -1;

	/**
	 * The array order sets the row order in the mission view, and each entry gets one
	 * SpyMissionButton. Every reward here is the same "+1" text.
	 */
	private static final MissionDefinition[] MISSIONS_DATA = new MissionDefinition[] {
			new MissionDefinition("capital_5", "Başkenti 5. seviyeye yükselt", TOKEN_REWARD),
			new MissionDefinition("supreme_build_3", "3. seviye yüce mahkeme inşa et", TOKEN_REWARD),
			new MissionDefinition(LIBRARIES_30, "30 adet kütüphane inşa et", TOKEN_REWARD),
			new MissionDefinition(ARMY_500K, "Toplamda 500.000 orduya sahip ol", TOKEN_REWARD),
			new MissionDefinition(NUCLEAR_2, "2. seviye nükleer santral inşa et", TOKEN_REWARD),
			new MissionDefinition("research_150", "Aylık 150 araştırmaya sahip ol", TOKEN_REWARD) };

	private Text_Title_v2_TextLR headerRow;
	/**
	 * These rows are kept apart from the generic element list so that draw can paint token icons
	 * over the mission rows after super.draw.
	 */
	private final List<SpyMissionButton> missionButtons = new ArrayList<SpyMissionButton>();
	private final List<DefenseActionButton> defenseButtons = new ArrayList<DefenseActionButton>();
	private int iconSize;
	private int headerTextPadding;
	private int rewardTextPadding;

	/**
	 * The public constructor always opens the mission view; the defense view is reachable only
	 * through rebuildSpySystem(true).
	 */
	public InGame_Court_SpySystem() {
		this(false);
	}

	/**
	 * Stacks the elements top-down with currentY, which grows by each element's height plus
	 * PADDING, so inserting a row shifts everything below it.
	 */
	private InGame_Court_SpySystem(boolean defenseOffice) {
		final List<MenuElement> menuElements = new ArrayList<MenuElement>();
		final int padding = CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH;
		final int menuWidth = ImageManager.getImage(Images.insideTop500).getWidth();
		final int posX = InGame_CourtOptions2.getOtherMenuPosX();
		
		final int posY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING;
		final int elemPosY = CFG.PADDING;
		final int elemWidth = menuWidth - padding * 2;
		final int elemHeight = CFG.BUTTON_HEIGHT3;
		iconSize = Math.max(CFG.TEXT_HEIGHT, CFG.BUTTON_HEIGHT3 - CFG.PADDING * 3);
		headerTextPadding = CFG.PADDING * 4;
		rewardTextPadding = CFG.PADDING * 3;

		// The header's right-hand text is the token balance at build time; in the defense view it
		// carries a "token:" prefix. It changes only when the panel is rebuilt.
		headerRow = new Text_Title_v2_TextLR(defenseOffice ? "Savunma Bürosu" : TITLE, CFG.FONT_BOLD,
				headerTextPadding, Images.boxTitleBORDERWIDTH, elemPosY, menuWidth - Images.boxTitleBORDERWIDTH * 2,
				CFG.BUTTON_HEIGHT4, (defenseOffice ? "token:" : "") + Integer.toString(getClaimedTokens()));
		menuElements.add(headerRow);

		int currentY = elemPosY + headerRow.getHeight() + CFG.PADDING * 2;
		if (defenseOffice) {
			// Action id 0 costs 2 tokens; refreshState and actionElement tie this id to the
			// bodyguard service.
			DefenseActionButton bodyguardButton = new DefenseActionButton("Özel koruma kirala", 0, 2,
					rewardTextPadding, padding, currentY, elemWidth, elemHeight);
			defenseButtons.add(bodyguardButton);
			menuElements.add(bodyguardButton);
			currentY += bodyguardButton.getHeight() + CFG.PADDING;

			// Action id 1 costs 3 tokens and is tied to the agency service.
			DefenseActionButton agencyButton = new DefenseActionButton("Hafiye teşkilatı", 1, 3,
					rewardTextPadding, padding, currentY, elemWidth, elemHeight);
			defenseButtons.add(agencyButton);
			menuElements.add(agencyButton);
			currentY += agencyButton.getHeight() + CFG.PADDING;
			// A null result adds no status line, so the row appears only while the service reports
			// an end date.
			String bodyguardUntil = InGame_SendSpy.getBodyguardUntilText(Game.player.iCivID);
			if (bodyguardUntil != null) {
				Text_StaticBG active = new Text_StaticBG("Özel koruma kirala etkin şu tarihe kadar " + bodyguardUntil,
						CFG.FONT_REGULAR_SMALL, CFG.PADDING * 3, padding, currentY, elemWidth, elemHeight);
				active.setClickable(false);
				menuElements.add(active);
				currentY += active.getHeight() + CFG.PADDING;
			}
			String agencyUntil = InGame_SendSpy.getAgencyUntilText(Game.player.iCivID);
			if (agencyUntil != null) {
				Text_StaticBG active = new Text_StaticBG("Hafiye teşkilatı etkin şu tarihe kadar " + agencyUntil,
						CFG.FONT_REGULAR_SMALL, CFG.PADDING * 3, padding, currentY, elemWidth, elemHeight);
				active.setClickable(false);
				menuElements.add(active);
				currentY += active.getHeight() + CFG.PADDING;
			}
			// Each report becomes one non-clickable row; an empty list adds nothing.
			List<String> reports = InGame_SendSpy.getAgencyReports(Game.player.iCivID);
			for (int i = 0; i < reports.size(); i++) {
				Text_StaticBG report = new Text_StaticBG(reports.get(i), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 3,
						padding, currentY, elemWidth, elemHeight);
				report.setClickable(false);
				menuElements.add(report);
				currentY += report.getHeight() + CFG.PADDING;
			}
		} else {
			menuElements.add(new Text_Title_v2_TextLR(MISSIONS, CFG.FONT_BOLD, CFG.PADDING * 4,
					Images.boxTitleBORDERWIDTH, currentY, menuWidth - Images.boxTitleBORDERWIDTH * 2,
					CFG.TEXT_HEIGHT + CFG.PADDING * 6, REWARD));
			// Uses the height of the title row just added, because it is taller than the other
			// rows (TEXT_HEIGHT plus six paddings).
			currentY += menuElements.get(menuElements.size() - 1).getHeight() + CFG.PADDING;

			for (int i = 0; i < MISSIONS_DATA.length; i++) {
				SpyMissionButton missionButton = new SpyMissionButton(MISSIONS_DATA[i], rewardTextPadding, padding,
						currentY, elemWidth, elemHeight);
				missionButtons.add(missionButton);
				menuElements.add(missionButton);
				currentY += missionButton.getHeight() + CFG.PADDING;
			}

			DefenseOfficeButton defenseButton = new DefenseOfficeButton(padding, currentY, elemWidth, elemHeight);
			menuElements.add(defenseButton);
			currentY += defenseButton.getHeight() + CFG.PADDING;
		}

		// This Empty spans the full content height, so the menu's content covers every row even
		// when the visible height below is clamped.
		menuElements.add(new Empty(0, 0, menuWidth, currentY + CFG.PADDING));

		// The visible height is the smaller of the content height and the screen space left below
		// posY. For example, with content ending at 700, PADDING 5, GAME_HEIGHT 720 and posY 100,
		// the height is min(705, 610) = 610.
		initMenu(null, posX, posY, menuWidth,
				Math.min(currentY + CFG.PADDING, CFG.GAME_HEIGHT - posY - CFG.PADDING * 2), menuElements, false,
				false);
		Game.menuManager.setInGame_CivOptions_Title(defenseOffice ? "Savunma Bürosu" : TITLE);
	}

	/**
	 * Registers the background texture on first use only and returns the cached id afterwards.
	 */
	private static int getSpyBackgroundImage() {
		if (spyBackgroundImage < 0)
			spyBackgroundImage = ImageManager.addImage("ui/league/spy_bg.png");
		return spyBackgroundImage;
	}

	private static int getTokenImage() {
		if (tokenImage < 0)
			tokenImage = ImageManager.addImage("ui/league/token.png");
		return tokenImage;
	}

	// Tiered missions count both their first and their upgraded tier.
	private static int getClaimedTokens() {
		// For example, with libraries_30, libraries_100 and capital_5 claimed and 1 token spent,
		// the tally is 3 and the balance is 2.
		int claimed = 0;
		for (int i = 0; i < MISSIONS_DATA.length; i++) {
			if (LIBRARIES_30.equals(MISSIONS_DATA[i].id)) {
				if (isMissionClaimedKey(LIBRARIES_30))
					claimed++;
				if (isMissionClaimedKey(LIBRARIES_100))
					claimed++;
			} else if (ARMY_500K.equals(MISSIONS_DATA[i].id)) {
				if (isMissionClaimedKey(ARMY_500K))
					claimed++;
				if (isMissionClaimedKey(ARMY_1M))
					claimed++;
			} else if (NUCLEAR_2.equals(MISSIONS_DATA[i].id)) {
				if (isMissionClaimedKey(NUCLEAR_2))
					claimed++;
				if (isMissionClaimedKey(NUCLEAR_4))
					claimed++;
			} else if (isMissionClaimed(MISSIONS_DATA[i])) {
				claimed++;
			}
		}
		// Clamped so the balance shown is never negative if the tokens spent exceed the claims.
		return Math.max(claimed - InGame_SendSpy.getSpentSpyTokens(), 0);
	}

	/**
	 * Checks the active tier's marker. Once both tiers are claimed, the active id falls back to
	 * the base id, which is claimed, so this returns true.
	 */
	private static boolean isMissionClaimed(final MissionDefinition mission) {
		return isMissionClaimedKey(getActiveMissionId(mission));
	}

	private static boolean isMissionClaimedKey(final String missionId) {
		return Game.getCiv(Game.player.iCivID).eventsDataVariables.hasVariable(CLAIMED_KEY_PREFIX + missionId);
	}

	/**
	 * Compares the stat for the mission's current tier against its threshold; an id not listed
	 * here is never complete.
	 */
	private static boolean isMissionCompleted(final MissionDefinition mission) {
		final Civilization civ = Game.getCiv(Game.player.iCivID);
		final String missionId = getActiveMissionId(mission);
		if ("capital_5".equals(missionId))
			return civ.getCapitalLevel() >= 5;
		if ("supreme_build_3".equals(missionId))
			return civ.getSupremeCourtLevel() >= 3;
		if (LIBRARIES_30.equals(missionId))
			return getLibrariesCount(civ) >= 30;
		if (LIBRARIES_100.equals(missionId))
			return getLibrariesCount(civ) >= 100;
		if (ARMY_500K.equals(missionId))
			return civ.getArmyRegimentSize() >= 500000;
		if (ARMY_1M.equals(missionId))
			return civ.getArmyRegimentSize() >= 1000000;
		if (NUCLEAR_2.equals(missionId))
			return civ.getNuclearReactorLevel() >= 2;
		if (NUCLEAR_4.equals(missionId))
			return civ.getNuclearReactorLevel() >= 4;
		if ("research_150".equals(missionId))
			return civ.fResearchPerMonth >= 150f;
		return false;
	}

	// Once the first tier is claimed, the mission switches to its upgraded tier.
	private static String getActiveMissionId(final MissionDefinition mission) {
		// Example: with nuclear_2 claimed and nuclear_4 not, this returns nuclear_4. With both
		// claimed it returns nuclear_2, so the row stays claimed and non-clickable.
		if (NUCLEAR_2.equals(mission.id) && isMissionClaimedKey(NUCLEAR_2) && !isMissionClaimedKey(NUCLEAR_4))
			return NUCLEAR_4;
		if (LIBRARIES_30.equals(mission.id) && isMissionClaimedKey(LIBRARIES_30)
				&& !isMissionClaimedKey(LIBRARIES_100))
			return LIBRARIES_100;
		if (ARMY_500K.equals(mission.id) && isMissionClaimedKey(ARMY_500K) && !isMissionClaimedKey(ARMY_1M))
			return ARMY_1M;
		return mission.id;
	}

	/**
	 * Uses the same three conditions as getActiveMissionId, so the label and the checked tier stay
	 * matched; changing one without the other would show a goal that differs from the one tested.
	 */
	private static String getMissionText(final MissionDefinition mission) {
		if (NUCLEAR_2.equals(mission.id) && isMissionClaimedKey(NUCLEAR_2) && !isMissionClaimedKey(NUCLEAR_4))
			return "4. seviye nükleer santral inşa et";
		if (LIBRARIES_30.equals(mission.id) && isMissionClaimedKey(LIBRARIES_30)
				&& !isMissionClaimedKey(LIBRARIES_100))
			return "100 adet kütüphane inşa et";
		if (ARMY_500K.equals(mission.id) && isMissionClaimedKey(ARMY_500K) && !isMissionClaimedKey(ARMY_1M))
			return "Toplamda 1.000.000 orduya sahip ol";
		return mission.text;
	}

	/**
	 * Walks every building in each province the civilization owns and uses the building id as an
	 * index into that building type's name array. Names are lowercased with Locale.ROOT, so the
	 * substring match is case-insensitive regardless of the device locale.
	 */
	private static int getLibrariesCount(Civilization civ) {
		int count = 0;
		for (int i = 0; i < civ.getNumOfProvinces(); i++) {
			Province province = Game.getProvince(civ.getProvinceID(i));
			for (int b = 0; b < province.iBuildingsSize; b++) {
				ProvinceConstructedBuilding building = province.getBuildings(b);
				BuildingsManager.Buildings def = BuildingsManager.buildings.get(building.getBuilding());
				// Skips entries with no name array, or with an id outside it, rather than
				// throwing.
				if (def.Name == null || building.getBuildingID() < 0 || building.getBuildingID() >= def.Name.length)
					continue;
				String name = def.Name[building.getBuildingID()];
				if (name == null)
					continue;
				String lower = name.toLowerCase(Locale.ROOT);
				if (lower.contains("library") || lower.contains("kutuphane") || lower.contains("kütüphane"))
					count++;
			}
		}
		return count;
	}

	/**
	 * Checks the claim marker and completion again at click time, so a stale clickable state or a
	 * repeated click cannot claim the same tier twice.
	 */
	private static void claimMission(final MissionDefinition mission) {
		try {
			final Civilization civ = Game.getCiv(Game.player.iCivID);
			final String missionId = getActiveMissionId(mission);
			if (isMissionClaimedKey(missionId) || !isMissionCompleted(mission))
				return;
			// Adding the marker advances a tiered mission to its next tier and raises the balance
			// by one on the next getClaimedTokens call.
			civ.eventsDataVariables.addVariable(CLAIMED_KEY_PREFIX + missionId);
			// Rebuilds before showing the court so that the header balance and the row labels show
			// the new claim.
			rebuildSpySystem();
			Game.menuManager.setVisibleInGame_Court(true);
			InGame_Court.lTime = 0;
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static void rebuildSpySystem() {
		rebuildSpySystem(false);
	}

	// Replaces the court menu slot in the menu manager's private menu list with a fresh instance.
	private static void rebuildSpySystem(boolean defenseOffice) {
		try {
			// Reads the menu manager's private "menus" field by name. If that field is renamed or
			// has a different shape, the exception is logged and the panel is left as it was.
			Field menusField = Game.menuManager.getClass().getDeclaredField("menus");
			menusField.setAccessible(true);
			@SuppressWarnings("unchecked")
			List<List<Menu>> menus = (List<List<Menu>>) menusField.get(Game.menuManager);
			List<Menu> inGameMenus = menus.get(Game.menuManager.IN_GAME);
			// Puts a new instance into the court slot of the in-game menu group; the previous
			// instance is no longer referenced from that slot.
			inGameMenus.set(Game.menuManager.IN_GAME_COURT, new InGame_Court_SpySystem(defenseOffice));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/**
	 * Paints the background first, then the standard elements, then the token icons, so the icons
	 * sit on top of the rows.
	 */
	@Override
	public void draw(final SpriteBatch batch, final int translateX, final int translateY, final boolean isActive,
			final Status status) {
		batch.setColor(Color.WHITE);
		ImageManager.getImage(getSpyBackgroundImage()).draw2(batch, getPosX() + translateX, getPosY() + translateY,
				getWidth(), getHeight());
		super.draw(batch, translateX, translateY, isActive, status);
		drawTokenIcon(batch, translateX, translateY, headerRow, headerTextPadding, CFG.PADDING);
		for (int i = 0; i < missionButtons.size(); i++)
			missionButtons.get(i).drawTokenIcon(batch, getPosX() + translateX,
					getPosY() + translateY - getScrollPosY(), iconSize);
	}

	/**
	 * Places the icon just left of the header's right-hand text: row right edge, minus the right
	 * padding, minus the measured text width, minus the icon size and the gap. The icon is centred
	 * vertically in the row.
	 */
	private void drawTokenIcon(final SpriteBatch batch, final int translateX, final int translateY,
			final Text_Title_v2_TextLR row, final int rightPadding, final int gap) {
		int iconX = getPosX() + row.getPosX() + row.getWidth() - rightPadding - row.iTextRightWidth + translateX - iconSize
				- gap;
		int iconY = getPosY() + row.getPosY() - getScrollPosY() + (row.getHeight() - iconSize) / 2 + translateY;
		ImageManager.getImage(getTokenImage()).draw2(batch, iconX, iconY, iconSize, iconSize);
	}

	/**
	 * Holds one mission's base id, label and reward text; the fields are final and set only by the
	 * constructor.
	 */
	static class MissionDefinition {
		private final String id;
		private final String text;
		private final String reward;

		private MissionDefinition(final String id, final String text, final String reward) {
			this.id = id;
			this.text = text;
			this.reward = reward;
		}
	}

	/**
	 * A mission row whose label and clickable state follow the mission's current tier, drawn with
	 * its reward text right-aligned.
	 */
	class SpyMissionButton extends Text_StaticBG {
		private final MissionDefinition mission;
		private final int rewardTextPadding;
		private int rewardWidth;

		private SpyMissionButton(final MissionDefinition mission, final int rewardTextPadding, final int posX,
				final int posY, final int width, final int height) {
			super(getMissionText(mission), CFG.FONT_REGULAR_SMALL, CFG.PADDING * 3, posX, posY, width, height);
			this.mission = mission;
			this.rewardTextPadding = rewardTextPadding;
			typeOfElement = MenuElement_Type.BUTTON;
			// The reward width is measured once, because the reward text never changes for a
			// mission.
			updateRewardWidth();
			refreshState();
		}

		/**
		 * The row is clickable only when the current tier is complete and not yet claimed.
		 */
		private void refreshState() {
			setText(getMissionText(mission));
			setClickable(isMissionCompleted(mission) && !isMissionClaimed(mission));
		}

		private void updateRewardWidth() {
			// Uses the shared glyph layout and keeps only the width, which sets the right-aligned
			// reward x position and the icon's x position.
			Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), mission.reward);
			rewardWidth = (int) Renderer.glyphLayout.width;
		}

		@Override
		public void actionElement() {
			claimMission(mission);
		}

		@Override
		public void draw(final SpriteBatch batch, final int offsetX, final int offsetY, final boolean isActive,
				final boolean isHover) {
			// Refreshes every frame because civilization stats change while the panel stays open.
			refreshState();
			boolean claimed = isMissionClaimed(mission);
			// A green background marks a tier that is complete or already claimed; a red
			// background marks one still in progress.
			drawMissionBackground(batch, offsetX, offsetY, isActive,
					isMissionCompleted(mission) || claimed);
			Renderer.drawTextWithShadow(batch, fontID, getTextToDraw(), getPosX() + iTextPositionX + offsetX,
					getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 + offsetY, getColor(isActive));
			Renderer.drawTextWithShadow(batch, fontID, mission.reward,
					getPosX() + getWidth() - rewardTextPadding - rewardWidth + offsetX,
					getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 + offsetY, getColor(isActive));
		}

		/**
		 * Layers translucent boxes and gradients. The second box's alpha is 0.65 when the row is
		 * hovered or active and 0.35 otherwise, which gives the hover highlight.
		 */
		private void drawMissionBackground(final SpriteBatch batch, final int offsetX, final int offsetY,
				final boolean isActive, final boolean completed) {
			Color baseColor = completed ? Colors.COLOR_NOTIFICATION_BG_GREEN : Colors.COLOR_NOTIFICATION_BG_RED;
			Color accentColor = completed ? Colors.COLOR_NOTIFICATION_OVER_GREEN : Colors.COLOR_NOTIFICATION_OVER_RED;
			batch.setColor(new Color(baseColor.r, baseColor.g, baseColor.b, 0.5f));
			Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(),
					1f);
			batch.setColor(Color.WHITE);
			batch.setColor(new Color(baseColor.r, baseColor.g, baseColor.b,
					getIsHovered() || isActive ? 0.65f : 0.35f));
			Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(),
					1f);
			batch.setColor(Color.WHITE);
			batch.setColor(new Color(accentColor.r, accentColor.g, accentColor.b, 0.3f));
			Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
			batch.setColor(new Color(accentColor.r, accentColor.g, accentColor.b, 0.35f));
			Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
			batch.setColor(new Color(accentColor.r, accentColor.g, accentColor.b, 0.3f));
			Images.gradientXY.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
			batch.setColor(Color.WHITE);
		}

		/**
		 * Sets the token icon one PADDING left of the reward text, centred vertically in the row.
		 */
		private void drawTokenIcon(final SpriteBatch batch, final int offsetX, final int offsetY, final int iconSize) {
			int iconX = getPosX() + getWidth() - rewardTextPadding - rewardWidth - CFG.PADDING - iconSize + offsetX;
			int iconY = getPosY() + (getHeight() - iconSize) / 2 + offsetY;
			ImageManager.getImage(getTokenImage()).draw2(batch, iconX, iconY, iconSize, iconSize);
		}
	}

	/**
	 * A green button that switches the court slot to the defense view.
	 */
	class DefenseOfficeButton extends Text_StaticBG {
		private DefenseOfficeButton(final int posX, final int posY, final int width, final int height) {
			super("Savunma Bürosu", CFG.FONT_REGULAR_SMALL, CFG.PADDING * 3, posX, posY, width, height);
			typeOfElement = MenuElement_Type.BUTTON;
			setClickable(true);
		}

		@Override
		public void actionElement() {
			// Builds the defense view in place of the mission view, then makes sure the court
			// panel is visible.
			rebuildSpySystem(true);
			Game.menuManager.setVisibleInGame_Court(true);
			InGame_Court.lTime = 0;
		}

		@Override
		public void draw(final SpriteBatch batch, final int offsetX, final int offsetY, final boolean isActive,
				final boolean isHover) {
			drawButtonBackground(batch, offsetX, offsetY, isActive);
			Renderer.drawTextWithShadow(batch, fontID, getTextToDraw(), getPosX() + iTextPositionX + offsetX,
					getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 + offsetY, getColor(isActive));
		}

		private void drawButtonBackground(final SpriteBatch batch, final int offsetX, final int offsetY,
				final boolean isActive) {
			Color baseColor = Colors.COLOR_NOTIFICATION_BG_GREEN;
			Color accentColor = Colors.COLOR_NOTIFICATION_OVER_GREEN;
			batch.setColor(new Color(baseColor.r, baseColor.g, baseColor.b, 0.5f));
			Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(),
					1f);
			batch.setColor(Color.WHITE);
			batch.setColor(new Color(baseColor.r, baseColor.g, baseColor.b,
					getIsHovered() || isActive ? 0.65f : 0.35f));
			Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(),
					1f);
			batch.setColor(Color.WHITE);
			batch.setColor(new Color(accentColor.r, accentColor.g, accentColor.b, 0.3f));
			Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
			batch.setColor(Color.WHITE);
		}
	}

	/**
	 * A row for buying one defense service with tokens; the cost label is drawn right-aligned.
	 */
	class DefenseActionButton extends Text_StaticBG {
		private final int actionID;
		private final int cost;
		private final int rewardTextPadding;
		private int costWidth;

		private DefenseActionButton(final String text, final int actionID, final int cost,
				final int rewardTextPadding, final int posX, final int posY, final int width, final int height) {
			super(text, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 3, posX, posY, width, height);
			this.actionID = actionID;
			this.cost = cost;
			this.rewardTextPadding = rewardTextPadding;
			typeOfElement = MenuElement_Type.BUTTON;
			updateCostWidth();
			refreshState();
		}

		/**
		 * Example: with a balance of 2 and no bodyguard, the bodyguard row (cost 2) is clickable
		 * and the agency row (cost 3) is not. An active service disables its row whatever the
		 * balance.
		 */
		private void refreshState() {
			setClickable(getClaimedTokens() >= cost
					&& (actionID != 0 || !InGame_SendSpy.hasBodyguard(Game.player.iCivID))
					&& (actionID != 1 || !InGame_SendSpy.hasAgency(Game.player.iCivID)));
		}

		private String getCostText() {
			return cost + " Token";
		}

		private void updateCostWidth() {
			Renderer.glyphLayout.setText(Renderer.fontMain.get(fontID), getCostText());
			costWidth = (int) Renderer.glyphLayout.width;
		}

		@Override
		public void actionElement() {
			// The active-service check comes first and short-circuits, so tokens are spent only
			// when the service is absent. The purchase goes ahead only if spendSpyTokens returns
			// true.
			if (actionID == 0 && !InGame_SendSpy.hasBodyguard(Game.player.iCivID)
					&& InGame_SendSpy.spendSpyTokens(cost)) {
				InGame_SendSpy.addBodyguard(Game.player.iCivID);
				InGame_SendSpy.requestBodyguardPurchase(Game.player.iCivID);
				// Rebuilds the defense view so that the balance, the new status line and the row
				// states are current.
				rebuildSpySystem(true);
				Game.menuManager.setVisibleInGame_Court(true);
				InGame_Court.lTime = 0;
			} else if (actionID == 1 && !InGame_SendSpy.hasAgency(Game.player.iCivID)
					&& InGame_SendSpy.spendSpyTokens(cost)) {
				InGame_SendSpy.addAgency(Game.player.iCivID);
				InGame_SendSpy.requestAgencyPurchase(Game.player.iCivID);
				rebuildSpySystem(true);
				Game.menuManager.setVisibleInGame_Court(true);
				InGame_Court.lTime = 0;
			}
		}

		@Override
		public void draw(final SpriteBatch batch, final int offsetX, final int offsetY, final boolean isActive,
				final boolean isHover) {
			refreshState();
			// The colour reflects affordability only, so an active service that the player could
			// afford is drawn green while not clickable.
			boolean affordable = getClaimedTokens() >= cost;
			drawDefenseBackground(batch, offsetX, offsetY, isActive, affordable);
			Renderer.drawTextWithShadow(batch, fontID, getTextToDraw(), getPosX() + iTextPositionX + offsetX,
					getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 + offsetY, getColor(isActive));
			Renderer.drawTextWithShadow(batch, fontID, getCostText(),
					getPosX() + getWidth() - rewardTextPadding - costWidth + offsetX,
					getPosY() + (getHeight() - CFG.TEXT_HEIGHT) / 2 + offsetY, getColor(isActive));
		}

		/**
		 * Uses the same layered boxes and hover alpha as the mission rows, but draws a single
		 * gradient pass.
		 */
		private void drawDefenseBackground(final SpriteBatch batch, final int offsetX, final int offsetY,
				final boolean isActive, final boolean affordable) {
			Color baseColor = affordable ? Colors.COLOR_NOTIFICATION_BG_GREEN : Colors.COLOR_NOTIFICATION_BG_RED;
			Color accentColor = affordable ? Colors.COLOR_NOTIFICATION_OVER_GREEN : Colors.COLOR_NOTIFICATION_OVER_RED;
			batch.setColor(new Color(baseColor.r, baseColor.g, baseColor.b, 0.5f));
			Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(),
					1f);
			batch.setColor(Color.WHITE);
			batch.setColor(new Color(baseColor.r, baseColor.g, baseColor.b,
					getIsHovered() || isActive ? 0.65f : 0.35f));
			Renderer.drawBox(batch, Images.statsRectBG, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight(),
					1f);
			batch.setColor(Color.WHITE);
			batch.setColor(new Color(accentColor.r, accentColor.g, accentColor.b, 0.3f));
			Images.gradientFull.draw(batch, getPosX() + offsetX, getPosY() + offsetY, getWidth(), getHeight());
			batch.setColor(Color.WHITE);
		}
	}
}
