package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.CFG;

import java.nio.ByteBuffer;

/**
 * One advisor recruited on the host, in the record layout of M_Advisor; each member seats it.
 */
public class M_AdvisorRecruit {

	public static void readAdvisorData(ByteBuffer b) {
		try {
			M_Advisor.readAdvisor(b, true);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
