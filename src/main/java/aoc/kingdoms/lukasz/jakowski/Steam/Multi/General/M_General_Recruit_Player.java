package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_General_Recruit_Player {
	public static void readCommands(ByteBuffer b) {
		M_Helper.logValues("RECRUIT_GENERAL_COMMAND_PLAYER", b);
	}
}
