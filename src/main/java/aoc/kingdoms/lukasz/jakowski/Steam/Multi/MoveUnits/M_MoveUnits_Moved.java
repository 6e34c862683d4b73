package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_MoveUnits_Moved {
	public static List<int[]> movedArmies = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readMovedArmiesCommands_All(ByteBuffer b) {
		try {
			CFG.LOG("MOVE_UNITS_MOVED_COMMANDS: " + java.util.Arrays.toString(readValues(b)));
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
