/*
 * Sends a civ's demand for military access to the host as a 12-byte request; the host passes the
 * two civ ids to demandMilitaryAccess with the flag false.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;

public class M_DemandMilitaryAccess {
	public static void requestCommand(int iCivID, int iToCivID) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(3 * 4);
			b.putInt(M_MessageType.DIPLOMACY_DEMAND_MILITARY_ACCESS_REQUEST.ordinal());
			b.putInt(iCivID);
			b.putInt(iToCivID);
			b.flip();
			SteamMultiManager.sendDataToHost_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readRequestHost(ByteBuffer b) {
		try {
			// Reads the demanding civ and then the target civ, in the order requestCommand wrote
			// them after the type int.
			DiplomacyManager.demandMilitaryAccess(b.getInt(), b.getInt(), false);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
