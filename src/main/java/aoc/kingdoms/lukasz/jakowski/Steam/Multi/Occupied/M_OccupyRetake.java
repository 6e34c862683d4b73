package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_OccupyRetake {
	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("PROVINCE_OCCUPIED_RETAKE_COMMAND", b);
	}
}
