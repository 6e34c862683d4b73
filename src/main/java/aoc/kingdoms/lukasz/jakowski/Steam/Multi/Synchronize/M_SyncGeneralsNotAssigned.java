/*
 * Sends a fixed 12-byte record per civilization from index 1 in one large message: the ID, the
 * generals not assigned and the total generals. A member writes both counts back onto the
 * civilization with that ID.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * At the start the host sends each civilization's generals: [civID][not assigned][total].
 */
public class M_SyncGeneralsNotAssigned {

	public static void serializeData() {
		try {
			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.SYNC_GENERALS_NOT_ASSIGNED.ordinal());
			// The loop stops once fewer than 12 bytes remain, so no record is cut in half;
			// civilizations beyond the buffer's room are then not sent.
			for (int c = 1; c < Game.getCivsSize() && buff.remaining() >= 12; c++) {
				buff.putInt(c);
				buff.putInt(Game.getCiv(c).iGeneralsNotAssigned);
				buff.putInt(Game.getCiv(c).iTotalGenerals);
			}
			buff.flip();
			SteamMultiManager.sendDataToPlayers_Large(buff);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readData(ByteBuffer buff) {
		// Each 12-byte record sets both counters of the civilization it names.
		M_Helper.readRecords(buff, 12, b -> {
			int civID = b.getInt();
			Game.getCiv(civID).iGeneralsNotAssigned = b.getInt();
			Game.getCiv(civID).iTotalGenerals = b.getInt();
		});
	}
}
