/*
 * Builds the panel for the civilization in iActiveCivID as the player sees it. From top to bottom
 * it holds: a province count, its lord if it has one, buttons to accept its pending offers, war,
 * spy and nukes, seven diplomatic actions, the lord-only oil actions, the vassal-sale buttons, and
 * one button per meeting message. Everything is stacked by posY, which ends as the content height.
 * Most action buttons ask the menu manager to rebuild this panel after acting, so labels such as
 * the oil siphon state and the nuke count are read again.
 */
package aoc.kingdoms.lukasz.menusInGame.Civ;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Player.Player;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_MeetingRequest;
import aoc.kingdoms.lukasz.league.LeagueAssets;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.league.vassal.LeagueVassalSaleButtons;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of another civilization (opened by a right click on one of its provinces): what it holds, and the
 * actions the player can take towards it (war, spy, nukes, meeting, and the lord's actions on its own vassal).
 */
public class InGame_Civ extends Menu
{
	/** The civilization shown. */
	public static int iActiveCivID = 0;
	/** The tallest icon drawn in a row of civilization panels. */
	public static int iMaxIconH = 0;

	/**
	 * Keeps the row icon height at least one line of text tall: it is the larger of the text
	 * height and the rectangular flag's height.
	 */
	public static void updateMaxIconH()
	{
		iMaxIconH = Math.max(CFG.TEXT_HEIGHT, ImageManager.getImage(Images.flag_rect).getHeight());
	}

	public InGame_Civ()
	{
		final List<MenuElement> lElements = new ArrayList<>();
		// Both IDs are copied into finals when the panel is built. The buttons then act on the
		// civilization shown at that time, even if iActiveCivID or the player's civilization
		// changes later.
		final int civID = iActiveCivID, playerID = Game.player.iCivID;
		final Civilization civ = Game.getCiv(civID);
		final int width = ImageManager.getImage(Images.insideTop600).getWidth();
		// Elements are inset from each side by the box border plus two paddings, so elemW is the
		// panel width minus twice that inset.
		final int posX = Images.boxTitleBORDERWIDTH + CFG.PADDING * 2, elemW = width - posX * 2;
		int posY = CFG.PADDING;

		lElements.add(new Text_StaticBG(Game.lang.get("Provinces") + ": " + civ.getNumOfProvinces(), CFG.FONT_REGULAR, CFG.PADDING * 2, posX, posY, elemW, CFG.BUTTON_HEIGHT3));
		posY += CFG.BUTTON_HEIGHT3 + CFG.PADDING;
		// A civilization whose lord ID is its own gets no lord line.
		if (civ.getPuppetOfCivID() != civID)
		{
			lElements.add(new Text_StaticBG(Game.lang.get("Lord") + ": " + Game.getCiv(civ.getPuppetOfCivID()).getCivName(), CFG.FONT_REGULAR, CFG.PADDING * 2, posX, posY, elemW, CFG.BUTTON_HEIGHT3));
			posY += CFG.BUTTON_HEIGHT3 + CFG.PADDING;
		}

		// Offers from this civilization waiting for the player's answer.
		for (final Player.DiplomacyOffer offer : new ArrayList<>(Game.player.lDiplomacyOffers))
		{
			if (offer.iFromCivID != civID)
			{
				continue;
			}
			// offer.type selects one of five label keys by position, so it must lie in 0..4. For
			// example, type 2 shows GuaranteeIndependence.
			lElements.add(new ButtonGame(Game.lang.get("AcceptOffer") + ": " + Game.lang.get(new String[] {"DefensivePact", "NonAggressionPact", "GuaranteeIndependence", "MilitaryAccess", "DemandMilitaryAccess"}[offer.type]), CFG.FONT_BOLD, -1, posX, posY, elemW, true)
			{
				@Override
				public void actionElement()
				{
					DiplomacyManager.acceptOffer(offer);
					Game.menuManager.rebuildInGame_Civ_SavePos();
				}
			});
			posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}

		// The final argument is false when civID is 0 or the player's own civilization. Every
		// action button towards this civilization uses the same test.
		lElements.add(new ButtonGame(Game.lang.get("DeclareWar"), CFG.FONT_BOLD, -1, posX, posY, elemW, civID > 0 && civID != playerID)
		{
			@Override
			public void actionElement()
			{
				DiplomacyManager.declareWar(playerID, civID);
				Game.menuManager.rebuildInGame_Civ_SavePos();
			}
		});
		posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;

		lElements.add(new ButtonGame(Game.lang.get("SendSpy"), CFG.FONT_BOLD, -1, posX, posY, elemW, civID > 0 && civID != playerID)
		{
			@Override
			public void actionElement()
			{
				Game.menuManager.rebuildInGame_SendSpy(civID);
			}
		});
		posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;

		// This button also needs the player to hold at least one nuke. The count in the label is
		// read when the panel is built.
		lElements.add(new ButtonGame(Game.lang.get("Nukes") + ": " + Game.getCiv(playerID).getNukes(), CFG.FONT_BOLD, -1, posX, posY, elemW, civID > 0 && civID != playerID && Game.getCiv(playerID).getNukes() > 0)
		{
			@Override
			public void actionElement()
			{
				Game.menuManager.rebuildInGame_Nukes();
			}
		});
		posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;

		// Diplomacy towards this civilization: offers, demands, insult, a gift of gold.
		final String[] actions = {"OfferDefensivePact", "OfferNonAggressionPact", "OfferGuarantee", "OfferMilitaryAccess", "AskMilitaryAccess", "SendInsult", "GiftGold"};
		for (int i = 0; i < actions.length; i++)
		{
			// The index is copied into a final so that each anonymous button keeps its own action
			// number.
			final int action = i;
			lElements.add(new ButtonGame(Game.lang.get(actions[i]), CFG.FONT_BOLD, -1, posX, posY, elemW, civID > 0 && civID != playerID)
			{
				@Override
				public void actionElement()
				{
					switch (action)
					{
						case 0 -> DiplomacyManager.offerDefensivePact(playerID, civID, false);
						case 1 -> DiplomacyManager.offerNonAggressionPact(playerID, civID, false);
						case 2 -> DiplomacyManager.offerGuarantee(playerID, civID, false);
						case 3 -> DiplomacyManager.offerMilitaryAccess(playerID, civID, false);
						case 4 -> DiplomacyManager.demandMilitaryAccess(playerID, civID, false);
						case 5 -> DiplomacyManager.sendInsult(playerID, civID, false);
						// Index 6, GiftGold, falls to the default case and always gives 100 gold.
						default -> DiplomacyManager.giftGold(playerID, civID, 100);
					}
					Game.menuManager.rebuildInGame_Civ_SavePos();
				}
			});
			posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}

		// The lord's actions on its own vassal.
		if (civID != playerID && civ.getPuppetOfCivID() == playerID)
		{
			// The label reads the siphon state only once. The rebuild after a toggle refreshes it.
			lElements.add(new ButtonGame(Game.lang.get(LeagueOilManager.isOilSiphonActive(playerID, civID) ? "OilSiphonStop" : "OilSiphonStart"), CFG.FONT_BOLD, -1, posX, posY, elemW, true)
			{
				@Override
				public void actionElement()
				{
					LeagueOilManager.requestToggleOilSiphon(playerID, civID);
					Game.menuManager.rebuildInGame_Civ_SavePos();
				}
			});
			posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;

			lElements.add(new ButtonGame(Game.lang.get("BuildOilBuilding"), CFG.FONT_BOLD, -1, posX, posY, elemW, true)
			{
				@Override
				public void actionElement()
				{
					LeagueOilManager.buildOilBuildingForVassal(playerID, civID);
					Game.menuManager.rebuildInGame_Civ_SavePos();
				}
			});
			posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}

		// Annex own vassal, choose and sell a vassal: the buttons come without a place, laid out here.
		int iInjected = lElements.size();
		LeagueVassalSaleButtons.inject(lElements, elemW, CFG.BUTTON_HEIGHT2);
		for (int i = iInjected; i < lElements.size(); i++)
		{
			lElements.get(i).setPosX(posX);
			lElements.get(i).setPosY(posY);
			lElements.get(i).setWidth(elemW);
			lElements.get(i).setHeight(CFG.BUTTON_HEIGHT2);
			posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}

		// Meeting request: one button per fixed message.
		lElements.add(new Text_StaticBG(LeagueAssets.getMeetingTitle(), CFG.FONT_BOLD, -1, posX, posY, elemW, CFG.BUTTON_HEIGHT3));
		posY += CFG.BUTTON_HEIGHT3 + CFG.PADDING;
		for (int i = 0; i < LeagueAssets.getMeetingMessagesSize(); i++)
		{
			final int messageID = i;
			String text = LeagueAssets.getMeetingMessage(i);
			// Long messages are cut to 60 characters. For example, a 75-character message keeps
			// its first 57 characters and gains "...".
			lElements.add(new ButtonGame(text.length() > 60 ? text.substring(0, 57) + "..." : text, CFG.FONT_REGULAR_SMALL, CFG.PADDING * 2, posX, posY, elemW, civID > 0 && civID != playerID)
			{
				@Override
				public void actionElement()
				{
					// The toast appears only when sendMeetingRequest reports success.
					if (M_MeetingRequest.sendMeetingRequest(playerID, civID, messageID))
					{
						Game.menuManager.addToast(LeagueAssets.getMeetingTitle() + ": " + civ.getCivName(), LeagueAssets.getMeetingButtonImage());
					}
				}
			});
			posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
		}

		final int titleH = ImageManager.getImage(Images.title600).getHeight();
		// The panel's top sits below the flag background, its box margin and a padding, leaving
		// room for the title image above it.
		final int menuY = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + titleH;
		// Right-aligned with a one-padding gap. The height is capped so the panel ends one padding
		// above the bottom of the screen.
		initMenu(new MenuTitleIMG(civ.getCivName(), false, false, Images.title600), CFG.GAME_WIDTH - width - CFG.PADDING, menuY, width, Math.min(posY, CFG.GAME_HEIGHT - menuY - CFG.PADDING), lElements, true, true);
	}

	@Override
	public void draw(SpriteBatch batch, int translateX, int translateY, boolean isActive, Status status)
	{
		Renderer.drawBoxCorner(batch, getPosX() + translateX, getPosY() - getTitle().getHeight() + translateY, getWidth(), getHeight() + getTitle().getHeight());
		super.draw(batch, translateX, translateY, isActive, status);
	}
}
