package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import java.nio.ByteBuffer;

/**
 * An advisor died on the host (AdvisorManager.advisorDied): [civID][seat]; each member empties the seat.
 */
public class M_AdvisorDied {

	public static void readCommand(ByteBuffer b) {
		try {
			Game.advisorManager.advisorDied(b.getInt(), b.getInt());
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
