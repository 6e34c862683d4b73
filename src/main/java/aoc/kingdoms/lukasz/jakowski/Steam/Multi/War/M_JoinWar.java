package aoc.kingdoms.lukasz.jakowski.Steam.Multi.War;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_JoinWar {
	public static void readRequest(ByteBuffer b) {
		M_Helper.logValues("JOIN_WAR_REQUEST", b);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("JOIN_WAR_COMMAND", b);
	}
}
