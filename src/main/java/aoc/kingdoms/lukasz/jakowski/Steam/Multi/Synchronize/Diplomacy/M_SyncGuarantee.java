package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * At the start the host sends the guarantees (the turn each started) of every civilization: first a clear, then
 * [civID][otherCivID][value] records; each member replaces its own with them.
 */
public class M_SyncGuarantee {

	public static void serializeData_All() {
		try {
			ByteBuffer clear = ByteBuffer.allocateDirect(4);
			clear.putInt(M_MessageType.SYNC_DIPLOMACY_GUARANTEE_CLEAR.ordinal());
			clear.flip();
			SteamMultiManager.sendDataToPlayers_Large(clear);

			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.SYNC_DIPLOMACY_GUARANTEE.ordinal());
			for (int c = 1; c < Game.getCivsSize(); c++) {
				for (Map.Entry<Integer, Integer> entry : Game.getCiv(c).diplomacy.lGuarantees.entrySet()) {
					buff = reserve(buff);
					buff.putInt(c);
					buff.putInt(entry.getKey());
					buff.putInt(entry.getValue());
				}
			}
			if (buff.position() > 4) {
				buff.flip();
				SteamMultiManager.sendDataToPlayers_Large(buff);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** A full packet is sent and a new one begun. */
	private static ByteBuffer reserve(ByteBuffer buff) {
		if (buff.remaining() < 12) {
			buff.flip();
			SteamMultiManager.sendDataToPlayers_Large(buff);
			buff.clear();
			buff.putInt(M_MessageType.SYNC_DIPLOMACY_GUARANTEE.ordinal());
		}
		return buff;
	}

	public static void readCommandClear() {
		try {
			for (int c = 0; c < Game.getCivsSize(); c++) {
				Game.getCiv(c).diplomacy.lGuarantees.clear();
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readObjData(ByteBuffer buff) {
		try {
			while (buff.remaining() >= 12) {
				int civID = buff.getInt();
				int other = buff.getInt();
				Game.getCiv(civID).diplomacy.lGuarantees.put(other, buff.getInt());
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
