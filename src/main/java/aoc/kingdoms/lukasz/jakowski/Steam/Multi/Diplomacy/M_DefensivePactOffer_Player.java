/*
 * Broadcasts a defensive pact offer from one civ to another; receivers pass it to
 * offerDefensivePact with true, whereas the host's request path uses false.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;

public class M_DefensivePactOffer_Player {
	public static void serializeCommand(int iFromCivID, int iToCivID) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(3 * 4);
			b.putInt(M_MessageType.DIPLOMACY_DEFENSIVE_PACT_PLAYER.ordinal());
			b.putInt(iFromCivID);
			b.putInt(iToCivID);
			b.flip();
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer b) {
		try {
			// Reads from-civ then to-civ, the same order serializeCommand writes them after the
			// type int.
			DiplomacyManager.offerDefensivePact(b.getInt(), b.getInt(), true);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
