package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_Vassal_DeclareWar {
	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("VASSAL_DECLARE_WAR_COMMAND", b);
	}
}
