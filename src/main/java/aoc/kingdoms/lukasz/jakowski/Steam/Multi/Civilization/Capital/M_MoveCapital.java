package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * The capital moves to an own province. Records [civID][provinceID].
 * A member's request reaches the host, which applies it and, when it took, sends it to everybody;
 * the members apply it as sent.
 */
public class M_MoveCapital {
	public static void readRequestHost(ByteBuffer b) {
		M_Helper.applyRequestHost(b, 2, M_MoveCapital::apply, M_MoveCapital::serializeCommand);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 2, M_MoveCapital::apply);
	}

	public static void serializeCommand(int[] values) {
		M_Helper.serializeCommand(M_MessageType.MOVE_CAPITAL_COMMAND, values);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return Game.getProvince(v[i + 1]).getCivID() == v[i] && setCapital(v[i], v[i + 1]);
	}

	private static boolean setCapital(int civID, int provinceID) {
		Game.getCiv(civID).setCapitalProvinceID(provinceID);
		return true;
	}
}
