package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * A province its owner retook. Records [provinceID].
 * Sent by the host; every member applies it.
 */
public class M_OccupyRetake {
	public static void readCommand(ByteBuffer b) {
		try {
			int[] v = readValues(b);
			for (int i = 0; i + 1 <= v.length; i += 1) {
				apply(v, i);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return occupy(v[i], 0);
	}

	private static boolean occupy(int provinceID, int civID) {
		Game.getProvince(provinceID).iOccupiedByCivID = civID;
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
