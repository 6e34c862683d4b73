package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * A civilization chose its battle tactics. Records [civID][tacticsID].
 * Sent by the host; every member applies it.
 */
public class M_BattleTactics {
	public static void readCommand(ByteBuffer b) {
		try {
			int[] v = readValues(b);
			for (int i = 0; i + 2 <= v.length; i += 2) {
				apply(v, i);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return setTactics(v[i], v[i + 1]);
	}

	private static boolean setTactics(int civID, int tacticsID) {
		Game.getCiv(civID).setBattleTacticsID(tacticsID);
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
