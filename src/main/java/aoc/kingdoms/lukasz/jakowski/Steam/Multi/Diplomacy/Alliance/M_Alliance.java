package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_Alliance {
	public static List<M_DiplomacyData> data = Collections.synchronizedList(new ArrayList<M_DiplomacyData>());

	public static void readRequestHost(ByteBuffer b) {
		M_Helper.logValues("DIPLOMACY_ALLIANCE_REQUEST", b);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("DIPLOMACY_ALLIANCE_COMMANDS", b);
	}
}
