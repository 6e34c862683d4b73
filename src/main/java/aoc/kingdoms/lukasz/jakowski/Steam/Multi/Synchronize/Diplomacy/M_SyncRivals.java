package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the rivalries; the model holds none, so only the clear travels.
 */
public class M_SyncRivals {

	public static void serializeData_All() {
		M_Helper.sendLarge(M_MessageType.SYNC_DIPLOMACY_RIVALS_CLEAR);
	}

	public static void readCommandClear() {
	}

	public static void readObjData(ByteBuffer buff) {
		CFG.LOG("SYNC_DIPLOMACY_RIVALS: " + buff.remaining() + " bytes");
	}
}
