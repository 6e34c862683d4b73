/*
 * The host sends a declared war, with both civilization IDs and the war key, to every player as a
 * command. A member reads it back and calls DiplomacyManager.declareWar with the same values. Both
 * methods log any exception instead of passing it on.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.War;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;

/**
 * A war the host declared: [civID][targetCivID][war key]; every member starts the same war.
 */
public class M_DeclareWar {

	public static void serializeCommand(int iCivID, int iCivID2, String warKey) {
		try {
			// 12 bytes cover the type tag and the two IDs; calculateStringSize adds the room the
			// encoded key takes.
			ByteBuffer b = ByteBuffer.allocateDirect(12 + M_Helper.calculateStringSize(warKey));
			b.putInt(M_MessageType.DIPLOMACY_DECLARE_WAR_COMMAND.ordinal());
			b.putInt(iCivID);
			b.putInt(iCivID2);
			M_Helper.writeStringToBuffer(b, warKey);
			b.flip();
			// The flip limits the send to the bytes written.
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readDeclareWarData(ByteBuffer b) {
		try {
			int iCivID = b.getInt();
			int iCivID2 = b.getInt();
			// The buffer must already be past the type tag; the two IDs and then the key are read
			// in the order they were written.
			DiplomacyManager.declareWar(iCivID, iCivID2, M_Helper.readStringFromBuffer(b));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
