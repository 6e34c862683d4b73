package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Researched technologies. Records [civID][techID].
 * Sent by the host; every member applies it.
 */
public class M_Research {
	public static List<int[]> unlockData = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readCommandAll(ByteBuffer b) {
		M_Helper.applyCommand(b, 2, M_Research::apply);
	}

	/** The model keeps no chosen technology: the host passes the choice on. */
	public static void readRequestHost(ByteBuffer b) {
		M_Helper.passRequestHost(b, values -> M_Helper.serializeCommand(M_MessageType.RESEARCH_CHOOSE_TECHNOLOGY_COMMAND, values));
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("RESEARCH_CHOOSE_TECHNOLOGY_COMMAND", b);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return unlock(v[i], v[i + 1]);
	}

	private static boolean unlock(int civID, int techID) {
		Game.getCiv(civID).addTechResearched(techID);
		return true;
	}
}
