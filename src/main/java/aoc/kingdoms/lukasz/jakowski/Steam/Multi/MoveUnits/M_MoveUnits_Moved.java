package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only the host moves the armies of a multiplayer game: each step of its turn, [civID][provinceID it
 * entered][army key], goes to the members after the turn's commands, and each member takes the same step.
 */
public class M_MoveUnits_Moved {
	public static List<ByteBuffer> movedArmies = Collections.synchronizedList(new ArrayList<ByteBuffer>());

	public static void addMovedArmy(int civID, int provinceID, String armyKey) {
		if (M_GameTurn.isHostInGame()) {
			movedArmies.add(M_MoveUnits_Command_2.record(M_MessageType.MOVE_UNITS_MOVED_COMMANDS, civID, provinceID, armyKey));
		}
	}

	public static void serializeCommands_All() {
		M_MoveUnits_Command_2.sendAll(movedArmies);
	}

	public static void readMovedArmiesCommands_All(ByteBuffer b) {
		try {
			int civID = b.getInt();
			int provinceID = b.getInt();
			String armyKey = M_Helper.readStringFromBuffer(b);
			if (civID > 0 && civID < Game.getCivsSize() && provinceID >= 0 && provinceID < Game.getProvincesSize()) {
				Game.getCiv(civID).stepArmy(armyKey, provinceID);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
