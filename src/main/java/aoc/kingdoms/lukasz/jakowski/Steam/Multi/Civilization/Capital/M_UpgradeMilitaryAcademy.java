package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * The military academy goes one level up, paid in gold. Records [civID].
 * A member's request reaches the host, which applies it and, when it took, sends it to everybody;
 * the members apply it as sent.
 */
public class M_UpgradeMilitaryAcademy {
	public static void readRequestHost(ByteBuffer b) {
		try {
			int[] v = readValues(b);
			if (!SteamMultiManager.isHost() || v.length < 1) {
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
			for (int i = 0; i + 1 <= v.length; i += 1) {
				apply(v, i);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void serializeCommand(int[] values) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(4 + values.length * 4);
			b.putInt(M_MessageType.UPGRADE_MILITARY_ACADEMY_COMMAND.ordinal());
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
		return upgrade(v[i]);
	}

	private static boolean upgrade(int civID) {
		int level = Game.getCiv(civID).getMilitaryAcademyLevel();
		Game.getCiv(civID).upgradeMilitaryAcademy();
		return Game.getCiv(civID).getMilitaryAcademyLevel() > level;
	}

	private static int[] readValues(ByteBuffer b) {
		int[] values = new int[b.remaining() / 4];
		for (int i = 0; i < values.length; i++) {
			values[i] = b.getInt();
		}
		return values;
	}
}
