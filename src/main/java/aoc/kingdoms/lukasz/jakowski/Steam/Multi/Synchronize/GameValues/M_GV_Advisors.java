package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the game values of the advisors; the settings hold none of their own
 * (every machine runs the same GameValues), so the message carries nothing.
 */
public class M_GV_Advisors {

	public static void serializeData() {
		try {
			ByteBuffer buff = ByteBuffer.allocateDirect(4);
			buff.putInt(M_MessageType.SYNC_GV_ADVISORS.ordinal());
			buff.flip();
			SteamMultiManager.sendDataToPlayers_Large(buff);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readData(ByteBuffer buff) {
	}
}
