package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * Whether the lord lets a vassal declare war. Records [lordCivID][vassalCivID][1 = may declare war].
 * Sent by the host; every member applies it.
 */
public class M_Vassal_DeclareWar {
	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 3, M_Vassal_DeclareWar::apply);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return M_Vassal_Tribute.setTerms(v[i], v[i + 1], 2, v[i + 2]);
	}
}
