package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * A human accepted an alliance: sent to everybody, who add it.
 */
public class M_AllianceAccept_Player {
	public static void serializeCommand(int iAcceptFromCivID, int iAcceptToCivID) {
		M_Helper.serializeCommand(M_MessageType.DIPLOMACY_ALLIANCE_ACCEPT_PLAYER, new int[] {iAcceptFromCivID, iAcceptToCivID});
	}

	public static void readCommand(ByteBuffer b) {
		try {
			M_Alliance.addAlliance(b.getInt(), b.getInt(), Game_Calendar.TURN_ID, true);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
