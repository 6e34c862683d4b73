package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the game values of the generals; the settings hold none of their own
 * (every machine runs the same GameValues), so the message carries nothing.
 */
public class M_GV_Generals {

	public static void serializeData() {
		M_Helper.sendLarge(M_MessageType.SYNC_GV_GENERALS);
	}

	public static void readData(ByteBuffer buff) {
	}
}
