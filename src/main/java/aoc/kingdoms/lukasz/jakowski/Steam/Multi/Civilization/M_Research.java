package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_Research {
	public static List<int[]> unlockData = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readCommandAll(ByteBuffer b) {
		M_Helper.logValues("TECHNOLOGY_UNLOCK_COMMAND", b);
	}

	public static void readRequestHost(ByteBuffer b) {
		M_Helper.logValues("RESEARCH_CHOOSE_TECHNOLOGY_REQUEST", b);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("RESEARCH_CHOOSE_TECHNOLOGY_COMMAND", b);
	}
}
