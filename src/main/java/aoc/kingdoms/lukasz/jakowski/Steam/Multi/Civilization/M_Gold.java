package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

import java.nio.ByteBuffer;

/**
 * The host's gold of civilizations: [civID][gold] records; every member takes the host's figure.
 */
public class M_Gold {

	public static void readCommand(ByteBuffer b) {
		try {
			while (b.remaining() >= 8) {
				int civID = b.getInt();
				float gold = b.getFloat();
				if (civID > 0 && civID < Game.getCivsSize()) {
					Game.getCiv(civID).fGold = gold;
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
