package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * A human accepted an alliance: sent to everybody, who add it.
 */
public class M_AllianceAccept_Player {
	public static void serializeCommand(int iAcceptFromCivID, int iAcceptToCivID) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(3 * 4);
			b.putInt(M_MessageType.DIPLOMACY_ALLIANCE_ACCEPT_PLAYER.ordinal());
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
			M_Alliance.addAlliance(b.getInt(), b.getInt(), Game_Calendar.TURN_ID, true);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
