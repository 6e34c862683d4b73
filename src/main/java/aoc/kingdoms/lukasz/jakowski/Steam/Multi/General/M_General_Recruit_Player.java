package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_General_Recruit_Player {
	public static void readCommands(ByteBuffer b) {
		try {
			CFG.LOG("RECRUIT_GENERAL_COMMAND_PLAYER: " + java.util.Arrays.toString(readValues(b)));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static int[] readValues(ByteBuffer b) {
		int[] values = new int[b.remaining() / 4];
		for (int i = 0; i < values.length; i++) {
			values[i] = b.getInt();
		}
		return values;
	}
}
