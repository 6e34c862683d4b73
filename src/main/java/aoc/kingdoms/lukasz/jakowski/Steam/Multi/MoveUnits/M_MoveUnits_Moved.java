package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_MoveUnits_Moved {
	public static List<int[]> movedArmies = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readMovedArmiesCommands_All(ByteBuffer b) {
		M_Helper.logValues("MOVE_UNITS_MOVED_COMMANDS", b);
	}
}
