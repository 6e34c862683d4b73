/*
 * Broadcasts that one civ accepted a military access demand; receivers apply it through
 * acceptDemandMilitaryAccess with the flag true, the value every command reader here passes.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;

public class M_DemandMilitaryAccessAccept_Player {
	public static void serializeCommand(int iAcceptFromCivID, int iAcceptToCivID) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(3 * 4);
			b.putInt(M_MessageType.DIPLOMACY_DEMAND_MILITARY_ACCESS_ACCEPT_PLAYER.ordinal());
			b.putInt(iAcceptFromCivID);
			b.putInt(iAcceptToCivID);
			b.flip();
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer b) {
		try {
			// Reads the accepting civ and then the other civ, matching the write order in
			// serializeCommand.
			DiplomacyManager.acceptDemandMilitaryAccess(b.getInt(), b.getInt(), true);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
