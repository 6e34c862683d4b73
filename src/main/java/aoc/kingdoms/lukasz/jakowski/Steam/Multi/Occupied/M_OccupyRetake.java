package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * A province its owner retook. Records [provinceID].
 * Sent by the host; every member applies it.
 */
public class M_OccupyRetake {
	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 1, M_OccupyRetake::apply);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return M_Occupy.occupy(v[i], 0);
	}
}
