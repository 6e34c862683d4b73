package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.CivilizationDiplomacy;

import java.nio.ByteBuffer;

/**
 * The manpower level the lord set for a vassal. Records [lordCivID][vassalCivID][level].
 * Sent by the host; every member applies it.
 */
public class M_Vassal_Manpower {
	public static void readCommand(ByteBuffer b) {
		try {
			int[] v = readValues(b);
			for (int i = 0; i + 3 <= v.length; i += 3) {
				apply(v, i);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return setTerms(v[i], v[i + 1], 1, v[i + 2]);
	}

	/** term 0 tribute, 1 manpower, 2 may declare war. */
	private static boolean setTerms(int lordCivID, int vassalCivID, int term, int value) {
		CivilizationDiplomacy.Vassal vassal = Game.getCiv(lordCivID).diplomacy.getVassal(vassalCivID);
		if (vassal == null) {
			return false;
		}
		switch (term) {
			case 0 -> vassal.tribute = value;
			case 1 -> vassal.manpower = value;
			default -> vassal.canDeclareWar = value == 1;
		}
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
