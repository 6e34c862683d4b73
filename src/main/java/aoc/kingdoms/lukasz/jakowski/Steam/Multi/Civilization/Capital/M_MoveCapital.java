package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_MoveCapital {
	public static void readRequestHost(ByteBuffer b) {
		M_Helper.logValues("MOVE_CAPITAL_REQUEST", b);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("MOVE_CAPITAL_COMMAND", b);
	}
}
