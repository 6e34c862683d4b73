/*
 * Queues the host's stop as a shared army-command record; each member reads it back and stops that
 * army.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * The host stopped an army: [civID][-1][army key], sent with its turn; each member stops it too.
 */
public class M_MoveUnits_Cancel {

	public static void serializeCommand(int civID, String armyKey) {
		// -1 fills the province slot, so a stop has the same layout as a move order.
		M_MoveUnits_Command_2.addCommand(M_MoveUnits_Command_2.record(M_MessageType.MOVE_UNITS_CANCEL_COMMAND, civID, -1, armyKey));
	}

	public static void readCommand(ByteBuffer b) {
		try {
			int civID = b.getInt();
			// Skips the unused province slot.
			b.getInt();
			String armyKey = M_Helper.readStringFromBuffer(b);
			// Civilization 0 and out-of-range IDs are ignored.
			if (civID > 0 && civID < Game.getCivsSize()) {
				Game.getCiv(civID).cancelMove(armyKey, true);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
