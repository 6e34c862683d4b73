package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The manpower level the lord set for a vassal. Records [lordCivID][vassalCivID][level].
 * Sent by the host; every member applies it.
 */
public class M_Vassal_Manpower {
	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 3, M_Vassal_Manpower::apply);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return M_Vassal_Tribute.setTerms(v[i], v[i + 1], 1, v[i + 2]);
	}
}
