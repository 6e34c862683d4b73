/*
 * Turns diplomatic actions between civilizations into changes in each civ's diplomacy maps, split
 * by multiplayer role. Each offer or demand first checks the pair and skips a relation that
 * already exists. A client then forwards the request and stops, while the host or single player
 * decides: a human target gets the offer queued through showOffer, and an AI target is judged by
 * aiAccepts and written at once through the matching add method. Accept methods send the answer
 * once a lobby game has started, then call the add method with insideCommand true so no host
 * record is queued for it. On the host, add methods queue an M_DiplomacyData record on the
 * matching message. declareWar follows the same client/host split, then brings in defenders and
 * sets opinions.
 */
package aoc.kingdoms.lukasz.map.diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.War.M_DeclareWar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.War.M_DeclareWarRequest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DefensivePact;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DefensivePactAccept_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DefensivePactOffer_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DemandMilitaryAccess;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DemandMilitaryAccessAccept_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DemandMilitaryAccess_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_Guarantee;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_GuaranteeAccept_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_GuaranteeOffer_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_NonAggressionPact;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_NonAggressionPactAccept_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_NonAggressionPactOffer_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_OfferMilitaryAccess;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_OfferMilitaryAccess_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SendInsult;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_SendSpy;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;

/**
 * The rules of diplomacy. Each offer/accept/add takes "insideCommand": false = the action as asked
 * here (a multiplayer client sends a request; the host and single player check and decide), true =
 * a decision received from the host or a peer, only applied.
 */
public class DiplomacyManager
{
	public static final Color COLOR_WAR = new Color(0.85f, 0.15f, 0.15f, 1f);

	/**
	 * acceptOffer switches on these four codes, which are stored in Player.DiplomacyOffer; any
	 * other type is only removed from the list, by the default branch.
	 */
	public static final int OFFER_DEFENSIVE_PACT = 0;
	public static final int OFFER_NON_AGGRESSION_PACT = 1;
	public static final int OFFER_GUARANTEE = 2;
	public static final int DEMAND_MILITARY_ACCESS = 4;

	/**
	 * Set by updateAnimationTime and read by updateInAnimation; inAnimation stays true for 200 ms
	 * after the start time.
	 */
	public static long lAnimationTime = 0;
	public static boolean inAnimation = false;

	/** A human plays that civilization (the local player, or a lobby member in multiplayer). */
	public static boolean isHuman(int iCivID)
	{
		// The local player's civ counts as human before any lobby check, so single player needs no
		// lobby data.
		if (iCivID == Game.player.iCivID)
		{
			return true;
		}
		// Lobby members are only looked up once the game has started; before that, only the local
		// civ is human.
		if (SteamMultiManager.lobbyData.gameStarted)
		{
			for (M_Players.PlayerCiv p : M_Players.players)
			{
				if (p.civID == iCivID)
				{
					return true;
				}
			}
		}
		return false;
	}

	/** An AI accepts from a civilization it does not dislike and is not at war with. */
	public static boolean aiAccepts(int iFromCivID, int iToCivID)
	{
		// Uses the target's opinion of the sender, not the other way round; getOpinion reads 0
		// when nothing is stored, so a civ with no recorded opinion accepts exactly when
		// AI_ACCEPT_OPINION is at most 0.
		return !WarManager.areEnemies(iFromCivID, iToCivID) && Game.getCiv(iToCivID).diplomacy.getOpinion(iFromCivID) >= GameValues.diplomacy.AI_ACCEPT_OPINION;
	}

	private static boolean validPair(int a, int b)
	{
		// Ids must be positive, distinct and below getCivsSize, so id 0 is never valid:
		// validPair(3, 3) and validPair(0, 5) are both false.
		return a > 0 && b > 0 && a != b && a < Game.getCivsSize() && b < Game.getCivsSize();
	}

	/** The human target is told of the offer: it waits in the player's offers until accepted. */
	private static void showOffer(int type, int iFromCivID, int iToCivID, String langKey)
	{
		// Only acts when the target is the local player; for any other target this does nothing.
		if (iToCivID == Game.player.iCivID)
		{
			Game.player.lDiplomacyOffers.add(new Player.DiplomacyOffer(type, iFromCivID));
			Game.menuManager.addToastPositive(Game.lang.get(langKey) + ": ", Game.getCiv(iFromCivID).getCivName(), Images.infoDiplomacy);
		}
	}

	private static void refused(int iFromCivID, int iToCivID)
	{
		// The refusal toast is shown only on the machine whose player sent the offer.
		if (iFromCivID == Game.player.iCivID)
		{
			Game.menuManager.addToast_Error(Game.lang.get("Refused") + ": " + Game.getCiv(iToCivID).getCivName(), Images.infoDiplomacy);
		}
	}

	private static void accepted(int iFromCivID, int iToCivID)
	{
		if (iFromCivID == Game.player.iCivID)
		{
			Game.menuManager.addToastPositive(Game.lang.get("Accepted") + ": ", Game.getCiv(iToCivID).getCivName(), Images.infoDiplomacy);
		}
	}

	// ---- defensive pact ----

	public static void offerDefensivePact(int iFromCivID, int iToCivID, boolean insideCommand)
	{
		// A received offer is only shown; nothing is checked or written until the target accepts.
		if (insideCommand)
		{
			showOffer(OFFER_DEFENSIVE_PACT, iFromCivID, iToCivID, "DefensivePact");
			return;
		}
		// addDefensivePact writes both sides, so checking the sender's map alone is enough to skip
		// an existing pact.
		if (!validPair(iFromCivID, iToCivID) || Game.getCiv(iFromCivID).diplomacy.lDefensivePacts.containsKey(iToCivID))
		{
			return;
		}
		// The client stops here and the host makes the decision.
		if (M_GameTurn.isClient())
		{
			M_DefensivePact.requestCommand(iFromCivID, iToCivID);
			return;
		}
		if (isHuman(iToCivID))
		{
			// The host forwards the offer to the human target's machine; showOffer below acts only
			// if the target is the host's own player.
			if (M_GameTurn.isHostInGame())
			{
				M_DefensivePactOffer_Player.serializeCommand(iFromCivID, iToCivID);
			}
			showOffer(OFFER_DEFENSIVE_PACT, iFromCivID, iToCivID, "DefensivePact");
		}
		else if (aiAccepts(iFromCivID, iToCivID))
		{
			// Passing false lets the host queue the new pact for the other players.
			addDefensivePact(iFromCivID, iToCivID, Game_Calendar.TURN_ID, false);
			accepted(iFromCivID, iToCivID);
		}
		else
		{
			refused(iFromCivID, iToCivID);
		}
	}

	/** iCivID accepts the pact iCivID2 offered. */
	public static void acceptDefensivePactOffer(int iCivID, int iCivID2, boolean insideCommand)
	{
		// The acceptance is sent only in a started lobby game; it is then applied here with
		// insideCommand true, so addDefensivePact queues no record.
		if (!insideCommand && SteamMultiManager.lobbyData.gameStarted)
		{
			M_DefensivePactAccept_Player.serializeCommand(iCivID, iCivID2);
		}
		addDefensivePact(iCivID, iCivID2, Game_Calendar.TURN_ID, true);
	}

	public static void addDefensivePact(int iCivID, int iCivID2, int iTurnID, boolean insideCommand)
	{
		// Both civs get the entry with the same turn, so a lookup from either side agrees.
		Game.getCiv(iCivID).diplomacy.lDefensivePacts.put(iCivID2, iTurnID);
		Game.getCiv(iCivID2).diplomacy.lDefensivePacts.put(iCivID, iTurnID);
		// Only the host queues records, and only for decisions made here, not for ones applied
		// from a message.
		if (!insideCommand && M_GameTurn.isHostInGame())
		{
			M_DefensivePact.data.add(new M_DiplomacyData(iCivID, iCivID2, iTurnID));
		}
	}

	// ---- non-aggression pact ----

	public static void offerNonAggressionPact(int iFromCivID, int iToCivID, boolean insideCommand)
	{
		if (insideCommand)
		{
			showOffer(OFFER_NON_AGGRESSION_PACT, iFromCivID, iToCivID, "NonAggressionPact");
			return;
		}
		// Same flow as the defensive pact; the sender's map is enough because addNonAggressionPact
		// also writes both sides.
		if (!validPair(iFromCivID, iToCivID) || Game.getCiv(iFromCivID).diplomacy.lNonAggressionPacts.containsKey(iToCivID))
		{
			return;
		}
		if (M_GameTurn.isClient())
		{
			M_NonAggressionPact.requestCommand(iFromCivID, iToCivID);
			return;
		}
		if (isHuman(iToCivID))
		{
			if (M_GameTurn.isHostInGame())
			{
				M_NonAggressionPactOffer_Player.serializeCommand(iFromCivID, iToCivID);
			}
			showOffer(OFFER_NON_AGGRESSION_PACT, iFromCivID, iToCivID, "NonAggressionPact");
		}
		else if (aiAccepts(iFromCivID, iToCivID))
		{
			addNonAggressionPact(iFromCivID, iToCivID, Game_Calendar.TURN_ID, false);
			accepted(iFromCivID, iToCivID);
		}
		else
		{
			refused(iFromCivID, iToCivID);
		}
	}

	public static void acceptNonAggressionOffer(int iCivID, int iCivID2, boolean insideCommand)
	{
		if (!insideCommand && SteamMultiManager.lobbyData.gameStarted)
		{
			M_NonAggressionPactAccept_Player.serializeCommand(iCivID, iCivID2);
		}
		addNonAggressionPact(iCivID, iCivID2, Game_Calendar.TURN_ID, true);
	}

	public static void addNonAggressionPact(int iCivID, int iCivID2, int iTurnID, boolean insideCommand)
	{
		// Writing both sides matters to declareWar, which checks only the attacker's map for a
		// pact with the defender.
		Game.getCiv(iCivID).diplomacy.lNonAggressionPacts.put(iCivID2, iTurnID);
		Game.getCiv(iCivID2).diplomacy.lNonAggressionPacts.put(iCivID, iTurnID);
		if (!insideCommand && M_GameTurn.isHostInGame())
		{
			M_NonAggressionPact.data.add(new M_DiplomacyData(iCivID, iCivID2, iTurnID));
		}
	}

	// ---- guarantee: iFromCivID guarantees iToCivID's independence ----

	public static void offerGuarantee(int iFromCivID, int iToCivID, boolean insideCommand)
	{
		if (insideCommand)
		{
			showOffer(OFFER_GUARANTEE, iFromCivID, iToCivID, "GuaranteeIndependence");
			return;
		}
		// The check uses the guarantor's map keyed by the guaranteed civ, the same direction
		// addGuarantee writes.
		if (!validPair(iFromCivID, iToCivID) || Game.getCiv(iFromCivID).diplomacy.lGuarantees.containsKey(iToCivID))
		{
			return;
		}
		if (M_GameTurn.isClient())
		{
			M_Guarantee.requestCommand(iFromCivID, iToCivID);
			return;
		}
		if (isHuman(iToCivID))
		{
			if (M_GameTurn.isHostInGame())
			{
				M_GuaranteeOffer_Player.serializeCommand(iFromCivID, iToCivID);
			}
			showOffer(OFFER_GUARANTEE, iFromCivID, iToCivID, "GuaranteeIndependence");
		}
		else if (aiAccepts(iFromCivID, iToCivID))
		{
			addGuarantee(iFromCivID, iToCivID, Game_Calendar.TURN_ID, false);
			accepted(iFromCivID, iToCivID);
		}
		else
		{
			refused(iFromCivID, iToCivID);
		}
	}

	/** iCivID accepts the guarantee offered by iCivID2. */
	public static void acceptGuaranteeOffer(int iCivID, int iCivID2, boolean insideCommand)
	{
		if (!insideCommand && SteamMultiManager.lobbyData.gameStarted)
		{
			M_GuaranteeAccept_Player.serializeCommand(iCivID, iCivID2);
		}
		// Arguments are swapped because the offerer is the guarantor: when civ 5 accepts civ 8's
		// offer, addGuarantee(8, 5) puts 5 into civ 8's lGuarantees.
		addGuarantee(iCivID2, iCivID, Game_Calendar.TURN_ID, true);
	}

	/** iCivID guarantees iCivID2. */
	public static void addGuarantee(int iCivID, int iCivID2, int iTurnID, boolean insideCommand)
	{
		// One-sided: only the guarantor's map changes, and declareWar scans these maps to find
		// guarantors.
		Game.getCiv(iCivID).diplomacy.lGuarantees.put(iCivID2, iTurnID);
		if (!insideCommand && M_GameTurn.isHostInGame())
		{
			M_Guarantee.data.add(new M_DiplomacyData(iCivID, iCivID2, iTurnID));
		}
	}

	// ---- military access ----

	/**
	 * iFromCivID opens its land to iToCivID's armies. An offer needs no answer: it applies at once
	 * (a human target is only told).
	 */
	public static void offerMilitaryAccess(int iFromCivID, int iToCivID, boolean insideCommand)
	{
		if (insideCommand)
		{
			// A received military access offer is already applied, so only the local target is
			// told.
			if (iToCivID == Game.player.iCivID)
			{
				Game.menuManager.addToastPositive(Game.lang.get("MilitaryAccess") + ": ", Game.getCiv(iFromCivID).getCivName(), Images.militaryAccess);
			}
			return;
		}
		// Checks the target's map for the offerer as key, which is the entry
		// addMilitaryAccess(iFromCivID, iToCivID) would write.
		if (!validPair(iFromCivID, iToCivID) || Game.getCiv(iToCivID).diplomacy.lMilitaryAccess.containsKey(iFromCivID))
		{
			return;
		}
		if (M_GameTurn.isClient())
		{
			M_OfferMilitaryAccess.requestCommand(iFromCivID, iToCivID);
			return;
		}
		// Access is written before any notification, with no acceptance step for human or AI
		// targets.
		addMilitaryAccess(iFromCivID, iToCivID, Game_Calendar.TURN_ID, false);
		if (isHuman(iToCivID))
		{
			if (M_GameTurn.isHostInGame())
			{
				M_OfferMilitaryAccess_Player.serializeCommand(iFromCivID, iToCivID);
			}
			// On the host, the toast appears only when the target is the host's own player.
			if (iToCivID == Game.player.iCivID)
			{
				Game.menuManager.addToastPositive(Game.lang.get("MilitaryAccess") + ": ", Game.getCiv(iFromCivID).getCivName(), Images.militaryAccess);
			}
		}
		accepted(iFromCivID, iToCivID);
	}

	/** iFromCivID asks iToCivID to let its armies through. */
	public static void demandMilitaryAccess(int iFromCivID, int iToCivID, boolean insideCommand)
	{
		if (insideCommand)
		{
			showOffer(DEMAND_MILITARY_ACCESS, iFromCivID, iToCivID, "DemandMilitaryAccess");
			return;
		}
		// A demand asks for the sender's armies to cross the target's land, so the sender's own
		// map keyed by the target is checked.
		if (!validPair(iFromCivID, iToCivID) || Game.getCiv(iFromCivID).diplomacy.lMilitaryAccess.containsKey(iToCivID))
		{
			return;
		}
		if (M_GameTurn.isClient())
		{
			M_DemandMilitaryAccess.requestCommand(iFromCivID, iToCivID);
			return;
		}
		if (isHuman(iToCivID))
		{
			if (M_GameTurn.isHostInGame())
			{
				M_DemandMilitaryAccess_Player.serializeCommand(iFromCivID, iToCivID);
			}
			showOffer(DEMAND_MILITARY_ACCESS, iFromCivID, iToCivID, "DemandMilitaryAccess");
		}
		else if (aiAccepts(iFromCivID, iToCivID))
		{
			// Arguments are swapped because the target opens its land to the demander.
			addMilitaryAccess(iToCivID, iFromCivID, Game_Calendar.TURN_ID, false);
			accepted(iFromCivID, iToCivID);
		}
		else
		{
			refused(iFromCivID, iToCivID);
		}
	}

	/** iCivID grants the access iCivID2 demanded. */
	public static void acceptDemandMilitaryAccess(int iCivID, int iCivID2, boolean insideCommand)
	{
		if (!insideCommand && SteamMultiManager.lobbyData.gameStarted)
		{
			M_DemandMilitaryAccessAccept_Player.serializeCommand(iCivID, iCivID2);
		}
		// The accepting player is the one opening its land, so it goes first as the land owner.
		addMilitaryAccess(iCivID, iCivID2, Game_Calendar.TURN_ID, true);
	}

	/** iCivID lets iCivID2's armies through its land. */
	public static void addMilitaryAccess(int iCivID, int iCivID2, int iTurnID, boolean insideCommand)
	{
		// The entry goes into the map of the civ whose armies cross, keyed by the land owner:
		// addMilitaryAccess(4, 9) puts key 4 into civ 9's lMilitaryAccess.
		Game.getCiv(iCivID2).diplomacy.lMilitaryAccess.put(iCivID, iTurnID);
		if (!insideCommand && M_GameTurn.isHostInGame())
		{
			// Both offers and granted demands are queued on the M_OfferMilitaryAccess data.
			M_OfferMilitaryAccess.data.add(new M_DiplomacyData(iCivID, iCivID2, iTurnID));
		}
	}

	/** The player accepts an offer waiting in its list. */
	public static void acceptOffer(Player.DiplomacyOffer offer)
	{
		// The offer leaves the list before the switch, so even an unknown type is removed.
		Game.player.lDiplomacyOffers.remove(offer);
		int me = Game.player.iCivID;
		switch (offer.type)
		{
			case OFFER_DEFENSIVE_PACT -> acceptDefensivePactOffer(me, offer.iFromCivID, false);
			case OFFER_NON_AGGRESSION_PACT -> acceptNonAggressionOffer(me, offer.iFromCivID, false);
			case OFFER_GUARANTEE -> acceptGuaranteeOffer(me, offer.iFromCivID, false);
			case DEMAND_MILITARY_ACCESS -> acceptDemandMilitaryAccess(me, offer.iFromCivID, false);
			default -> {
			}
		}
	}

	// ---- insults, gold, alliances, war ----

	/** The insulted civilization's opinion of the insulter falls. */
	public static void sendInsult(int iFromCivID, int iToCivID, boolean insideCommand)
	{
		// The pair is checked even for a received command.
		if (!validPair(iFromCivID, iToCivID))
		{
			return;
		}
		// Only a client's own action is forwarded; a received command falls through and is applied
		// locally.
		if (!insideCommand && M_GameTurn.isClient())
		{
			M_SendInsult.requestCommand(iFromCivID, iToCivID);
			return;
		}
		Civilization to = Game.getCiv(iToCivID);
		// INSULT_OPINION is added to each side's opinion of the other, and Math.max keeps both at
		// or above OPINION_MIN.
		to.diplomacy.setOpinion(iFromCivID, Math.max(GameValues.diplomacy.OPINION_MIN, to.diplomacy.getOpinion(iFromCivID) + GameValues.diplomacy.INSULT_OPINION));
		Game.getCiv(iFromCivID).diplomacy.setOpinion(iToCivID, Math.max(GameValues.diplomacy.OPINION_MIN, Game.getCiv(iFromCivID).diplomacy.getOpinion(iToCivID) + GameValues.diplomacy.INSULT_OPINION));
		// The host queues the insult for the other players only when it was decided here.
		if (!insideCommand && M_GameTurn.isHostInGame())
		{
			M_SendInsult.data.add(new M_DiplomacyData2(iFromCivID, iToCivID));
		}
		if (iToCivID == Game.player.iCivID)
		{
			Game.menuManager.addToast_Error(Game.lang.get("Insult") + ": " + Game.getCiv(iFromCivID).getCivName(), Images.insult);
		}
	}

	/** Moves gold from one treasury to the other; refused when the giver has less than the amount. */
	public static void giftGold(int iFromCivID, int iToCivID, int amount)
	{
		// Zero or negative amounts are ignored.
		if (!validPair(iFromCivID, iToCivID) || amount <= 0)
		{
			return;
		}
		// Funds are checked before any message goes out, so only a gift that succeeds locally is
		// broadcast.
		if (Game.getCiv(iFromCivID).fGold < amount)
		{
			if (iFromCivID == Game.player.iCivID)
			{
				Game.menuManager.addToastInsufficient(Game.lang.get("InsufficientGold") + ": ", "" + amount, Images.gold);
			}
			return;
		}
		// Only the giver's own machine sends the lobby message; this method has no client/host
		// split.
		if (SteamMultiManager.lobbyData.gameStarted && iFromCivID == Game.player.iCivID)
		{
			SteamMultiManager.sendLobbyMessage3(SteamMultiManager.lobbyData.lobbyID, SteamMultiManager.MULTI_GIFT_PREFIX + iFromCivID + ";" + iToCivID + ";" + amount);
		}
		float gold = amount;
		Game.getCiv(iFromCivID).fGold -= gold;
		Game.getCiv(iToCivID).fGold += gold;
		// Opinion rises by a tenth of the gold, capped at OPINION_MAX: a gift of 250 adds 25.
		Game.getCiv(iToCivID).diplomacy.setOpinion(iFromCivID, Math.min(GameValues.diplomacy.OPINION_MAX, Game.getCiv(iToCivID).diplomacy.getOpinion(iFromCivID) + gold / 10));
		if (iToCivID == Game.player.iCivID)
		{
			Game.menuManager.addToastGold(Game.getCiv(iFromCivID).getCivName() + ": +" + CFG.getNumberWithSpaces("" + (int) gold), Images.gold);
		}
	}

	/** Allies: the same civilization, lord and vassal, vassals of one lord, or an alliance. */
	public static boolean isAlly(int iCivID, int iCivID2)
	{
		// A civ is its own ally; this test comes before the id check, so it holds even for id 0.
		if (iCivID == iCivID2)
		{
			return true;
		}
		if (iCivID <= 0 || iCivID2 <= 0)
		{
			return false;
		}
		Civilization a = Game.getCiv(iCivID);
		Civilization b = Game.getCiv(iCivID2);
		// getPuppetOfCivID returns the civ's own id when it has no lord, as getVassalManpowerShare
		// relies on. The third test therefore catches two vassals of one lord: vassals 3 and 7 of
		// lord 2 both give 2, which is not 3. Alliances are looked up only in the first civ's
		// list.
		return a.getPuppetOfCivID() == iCivID2 || b.getPuppetOfCivID() == iCivID || (a.getPuppetOfCivID() == b.getPuppetOfCivID() && a.getPuppetOfCivID() != iCivID)
				|| a.diplomacy.lAlliances.contains(iCivID2);
	}

	/**
	 * iCivID declares war on iCivID2: refused during a truce, with a pact of non-aggression, or when
	 * already at war. The defender's allies by defensive pact join it; a spy lobby set up earlier makes
	 * rebels rise in the defender's land.
	 */
	public static boolean declareWar(int iCivID, int iCivID2)
	{
		// With a null key the war rules run here.
		return declareWar(iCivID, iCivID2, null);
	}

	/** warKey null: the rule runs here (a multiplayer client asks the host); else the host's war, applied as sent. */
	public static boolean declareWar(int iCivID, int iCivID2, String warKey)
	{
		// A client returns true once the request is sent, even though no war exists yet locally.
		if (warKey == null && M_GameTurn.isClient())
		{
			M_DeclareWarRequest.requestCommand(iCivID, iCivID2);
			return true;
		}
		// Being already at war returns false without a toast.
		if (!validPair(iCivID, iCivID2) || WarManager.areEnemies(iCivID, iCivID2))
		{
			return false;
		}
		Integer truce = Game.getCiv(iCivID).diplomacy.lTruces.get(iCivID2);
		// A truce stores its end turn and blocks only while that turn is still ahead: with an end
		// of 120, a declaration on turn 120 goes through. A non-aggression pact blocks no matter
		// when it began, and both cases show the same toast.
		if ((truce != null && truce > Game_Calendar.TURN_ID) || Game.getCiv(iCivID).diplomacy.lNonAggressionPacts.containsKey(iCivID2))
		{
			if (iCivID == Game.player.iCivID)
			{
				Game.menuManager.addToast_Error(Game.lang.get("Truce"), Images.peace);
			}
			return false;
		}
		// A new random key is made only when none was given; a received command reuses the host's
		// key so every machine names the war the same way.
		War war = WarManager.startWar(warKey != null ? warKey : "war" + iCivID + "_" + iCivID2 + "_" + CFG.extraRandomTag(), iCivID, iCivID2);
		// The host broadcasts the key of the war it created, not of one received.
		if (warKey == null && M_GameTurn.isHostInGame())
		{
			M_DeclareWar.serializeCommand(iCivID, iCivID2, war.key);
		}
		// The defender's defensive pact partners join its side, except the attacker itself.
		for (Integer ally : Game.getCiv(iCivID2).diplomacy.lDefensivePacts.keySet())
		{
			if (ally != iCivID)
			{
				war.addDefender(ally);
			}
		}
		// Every civ id from 1 up is scanned, and any civ guaranteeing the defender joins it,
		// except the attacker.
		for (Integer guarantor = 1; guarantor < Game.getCivsSize(); guarantor++)
		{
			if (guarantor != iCivID && Game.getCiv(guarantor).diplomacy.lGuarantees.containsKey(iCivID2))
			{
				war.addDefender(guarantor);
			}
		}
		// Any pact between the two warring civs is removed only after the defenders are gathered;
		// the loop above already skipped the attacker.
		Game.getCiv(iCivID).diplomacy.lDefensivePacts.remove(iCivID2);
		Game.getCiv(iCivID2).diplomacy.lDefensivePacts.remove(iCivID);
		// The defender's opinion of the attacker is set to the minimum, whatever it was before.
		Game.getCiv(iCivID2).diplomacy.setOpinion(iCivID, GameValues.diplomacy.OPINION_MIN);
		InGame_SendSpy.triggerLobbyRevoltOnDeclareWar(iCivID, iCivID2);
		if (iCivID2 == Game.player.iCivID)
		{
			Game.menuManager.addToast_Error(Game.lang.get("WarDeclared") + ": " + Game.getCiv(iCivID).getCivName(), Images.warPeace);
		}
		return true;
	}

	/** The player's spies report on the target: its army becomes known (flag on the player's civ). */
	public static void startEspionageMission(int iTargetCivID)
	{
		// The flag is stored on the local player's civ with the target's id in its name and added
		// only once; hasEspionage reads the same name for any civ.
		Civilization civ = Game.getCiv(Game.player.iCivID);
		String flag = "espionage_" + iTargetCivID;
		if (!civ.eventsDataVariables.hasVariable(flag))
		{
			civ.eventsDataVariables.addVariable(flag);
		}
	}

	public static boolean hasEspionage(int iCivID, int iTargetCivID)
	{
		return Game.getCiv(iCivID).eventsDataVariables.hasVariable("espionage_" + iTargetCivID);
	}

	/** Start of the diplomacy menus' slide-in. */
	public static void updateAnimationTime()
	{
		lAnimationTime = CFG.currentTimeMillis;
		inAnimation = true;
	}

	public static void updateInAnimation()
	{
		// inAnimation only changes when this is called, and stays true while less than 200 ms have
		// passed since updateAnimationTime.
		inAnimation = CFG.currentTimeMillis - lAnimationTime < 200;
	}
}
