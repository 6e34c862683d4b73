package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.map.civilization.CivilizationDiplomacy;

import java.nio.ByteBuffer;

/**
 * The tribute level the lord set for a vassal. Records [lordCivID][vassalCivID][level].
 * Sent by the host; every member applies it.
 */
public class M_Vassal_Tribute {
	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 3, M_Vassal_Tribute::apply);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return setTerms(v[i], v[i + 1], 0, v[i + 2]);
	}

	/** term 0 tribute, 1 manpower, 2 may declare war. */
	static boolean setTerms(int lordCivID, int vassalCivID, int term, int value) {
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
}
