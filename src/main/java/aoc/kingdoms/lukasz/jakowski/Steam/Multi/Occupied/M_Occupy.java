package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * A province the host saw occupied. Records [provinceID][civID].
 * Sent by the host; every member applies it.
 */
public class M_Occupy {
	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 2, M_Occupy::apply);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return occupy(v[i], v[i + 1]);
	}

	static boolean occupy(int provinceID, int civID) {
		Game.getProvince(provinceID).iOccupiedByCivID = civID;
		return true;
	}
}
