package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_AdvisorRecruit {
	public static void readAdvisorData(ByteBuffer b) {
		M_Helper.logValues("ADVISOR_RECRUIT", b);
	}
}
