package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Researched technologies. Records [civID][techID].
 * Sent by the host; every member applies it.
 */
public class M_Research {
	public static List<int[]> unlockData = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readCommandAll(ByteBuffer b) {
		try {
			int[] v = readValues(b);
			for (int i = 0; i + 2 <= v.length; i += 2) {
				apply(v, i);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** The model keeps no chosen technology: the host passes the choice on. */
	public static void readRequestHost(ByteBuffer b) {
		try {
			if (!SteamMultiManager.isHost()) {
				return;
			}
			int[] v = readValues(b);
			ByteBuffer out = ByteBuffer.allocateDirect(4 + v.length * 4);
			out.putInt(M_MessageType.RESEARCH_CHOOSE_TECHNOLOGY_COMMAND.ordinal());
			for (int value : v) {
				out.putInt(value);
			}
			out.flip();
			SteamMultiManager.sendDataToPlayers_Command(out);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer b) {
		try {
			CFG.LOG("RESEARCH_CHOOSE_TECHNOLOGY_COMMAND: " + java.util.Arrays.toString(readValues(b)));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return unlock(v[i], v[i + 1]);
	}

	private static boolean unlock(int civID, int techID) {
		Game.getCiv(civID).addTechResearched(techID);
		return true;
	}

	private static int[] readValues(ByteBuffer b) {
		int[] values = new int[b.remaining() / 4];
		for (int i = 0; i < values.length; i++) {
			values[i] = b.getInt();
		}
		return values;
	}
}
