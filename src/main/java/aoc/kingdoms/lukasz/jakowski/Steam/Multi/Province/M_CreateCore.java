package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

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
		try {
			int[] v = readValues(b);
			if (!SteamMultiManager.isHost() || v.length < 2) {
				return;
			}
			if (apply(v, 0)) {
				serializeCommand(v);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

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

	public static void serializeCommand(int[] values) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(4 + values.length * 4);
			b.putInt(M_MessageType.PROVINCE_CREATE_CORE_COMMANDS.ordinal());
			for (int value : values) {
				b.putInt(value);
			}
			b.flip();
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return Game.getProvince(v[i + 1]).getCivID() == v[i] && addCore(v[i], v[i + 1]);
	}

	private static boolean addCore(int civID, int provinceID) {
		Game.getProvince(provinceID).addCore(civID);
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
