package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A core of the civilization in an own province. Records [civID][provinceID].
 * A member's request reaches the host, which applies it and, when it took, sends it to everybody;
 * the members apply it as sent.
 */
public class M_CreateCore {
	public static List<int[]> provincesIDs = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readRequestHost(ByteBuffer b) {
		M_Helper.applyRequestHost(b, 2, M_CreateCore::apply, M_CreateCore::serializeCommand);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 2, M_CreateCore::apply);
	}

	public static void serializeCommand(int[] values) {
		M_Helper.serializeCommand(M_MessageType.PROVINCE_CREATE_CORE_COMMANDS, values);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return Game.getProvince(v[i + 1]).getCivID() == v[i] && addCore(v[i], v[i + 1]);
	}

	private static boolean addCore(int civID, int provinceID) {
		Game.getProvince(provinceID).addCore(civID);
		return true;
	}
}
