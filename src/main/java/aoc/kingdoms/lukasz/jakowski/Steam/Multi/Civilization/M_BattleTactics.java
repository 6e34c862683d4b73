package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * A civilization chose its battle tactics. Records [civID][tacticsID].
 * Sent by the host; every member applies it.
 */
public class M_BattleTactics {
	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 2, M_BattleTactics::apply);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return setTactics(v[i], v[i + 1]);
	}

	private static boolean setTactics(int civID, int tacticsID) {
		Game.getCiv(civID).setBattleTacticsID(tacticsID);
		return true;
	}
}
