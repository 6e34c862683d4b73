package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.OLD;

import aoc.kingdoms.lukasz.jakowski.CFG;

import java.nio.ByteBuffer;

/**
 * The older movement message; nothing sends it any more, so a member only logs what it carries.
 */
public class M_MoveUnitsReceiver {

	public M_MoveUnitsReceiver() {
	}

	public void deserializeArmyMovementData(ByteBuffer b) {
		CFG.LOG("MOVE_UNITS: " + b.remaining() + " bytes");
	}
}
