package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the alliances of every civilization: first a clear, then
 * [civID][otherCivID][value] records; each member replaces its own with them.
 */
public class M_SyncAlliance {

	public static void serializeData_All() {
		try {
			ByteBuffer clear = ByteBuffer.allocateDirect(4);
			clear.putInt(M_MessageType.SYNC_DIPLOMACY_ALLIANCES_CLEAR.ordinal());
			clear.flip();
			SteamMultiManager.sendDataToPlayers_Large(clear);

			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.SYNC_DIPLOMACY_ALLIANCES.ordinal());
			for (int c = 1; c < Game.getCivsSize(); c++) {
				for (Integer other : Game.getCiv(c).diplomacy.lAlliances) {
					buff = reserve(buff);
					buff.putInt(c);
					buff.putInt(other);
					buff.putInt(0);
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
			buff.putInt(M_MessageType.SYNC_DIPLOMACY_ALLIANCES.ordinal());
		}
		return buff;
	}

	public static void readCommandClear() {
		try {
			for (int c = 0; c < Game.getCivsSize(); c++) {
				Game.getCiv(c).diplomacy.lAlliances.clear();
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
				buff.getInt();
				if (!Game.getCiv(civID).diplomacy.lAlliances.contains(other)) {
					Game.getCiv(civID).diplomacy.lAlliances.add(other);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
