package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_WhitePeace {
	public static void readCommand(ByteBuffer b, boolean request) {
		M_Helper.logValues(request ? "PEACE_TREATY_WHITE_REQUEST" : "PEACE_TREATY_WHITE_COMMAND", b);
	}
}
