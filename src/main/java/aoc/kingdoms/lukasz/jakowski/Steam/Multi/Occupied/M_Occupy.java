package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * A province the host saw occupied. Records [provinceID][civID].
 * Sent by the host; every member applies it.
 */
public class M_Occupy {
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
		return occupy(v[i], v[i + 1]);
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
