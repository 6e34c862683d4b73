package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle;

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
public class M_BattleStart {
	public static List<int[]> battleStartedList = Collections.synchronizedList(new ArrayList<int[]>());
	public static List<int[]> battleCommands_Buffer = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readCommands_All(ByteBuffer b) {
		try {
			CFG.LOG("BATTLE_STARTED_COMMANDS: " + java.util.Arrays.toString(readValues(b)));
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
