package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Army orders in a multiplayer game. A member asks the host to move an army or to stop it:
 * [civID][provinceID][army key], provinceID -1 for a stop. The host applies the order; its army
 * commands (orders, stops, splits, merges, disbands, boarding) wait in moveUnitsCommands and go to
 * every member in order with its turn, where each is applied the same way.
 */
public class M_MoveUnits_Command_2 {
	public static List<ByteBuffer> moveUnitsCommands = Collections.synchronizedList(new ArrayList<ByteBuffer>());
	public static List<int[]> moveUnitsCommands_Buffer = Collections.synchronizedList(new ArrayList<int[]>());

	public static void requestCommand(int civID, int provinceID, String armyKey) {
		SteamMultiManager.sendDataToHost_Command(record(M_MessageType.MOVE_UNITS_REQUEST, civID, provinceID, armyKey));
	}

	public static void readMoveUnits_Request(ByteBuffer b) {
		try {
			int civID = b.getInt();
			int provinceID = b.getInt();
			String armyKey = M_Helper.readStringFromBuffer(b);
			if (!SteamMultiManager.isHost() || civID <= 0 || civID >= Game.getCivsSize() || provinceID >= Game.getProvincesSize()) {
				return;
			}
			if (provinceID < 0) {
				Game.getCiv(civID).cancelMove(armyKey);
			} else {
				Game.getCiv(civID).moveArmy(armyKey, provinceID);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** The host's order goes to the members with its turn. */
	public static void serializeCommand(int civID, int provinceID, String armyKey) {
		addCommand(record(M_MessageType.MOVE_UNITS_COMMANDS, civID, provinceID, armyKey));
	}

	public static void readMoveUnitsCommands_All(ByteBuffer b) {
		try {
			int civID = b.getInt();
			int provinceID = b.getInt();
			String armyKey = M_Helper.readStringFromBuffer(b);
			if (civID > 0 && civID < Game.getCivsSize() && provinceID >= 0 && provinceID < Game.getProvincesSize()) {
				Game.getCiv(civID).moveArmy(armyKey, provinceID, true);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Every army's march, as the host sends the game at the start (a save keeps it too). */
	public static void serializeMoves_All() {
		for (int i = 1; i < Game.getCivsSize(); i++) {
			for (Map.Entry<String, Integer> move : Game.getCiv(i).lMoves.entrySet()) {
				SteamMultiManager.sendDataToPlayers_Large(record(M_MessageType.MOVE_UNITS_COMMANDS, i, move.getValue(), move.getKey()));
			}
		}
	}

	/** Only the host of a started game keeps its commands, for its next turn. */
	public static void addCommand(ByteBuffer command) {
		if (M_GameTurn.isHostInGame()) {
			moveUnitsCommands.add(command);
		}
	}

	public static void serializeCommands_All() {
		sendAll(moveUnitsCommands);
	}

	public static void sendAll(List<ByteBuffer> commands) {
		while (!commands.isEmpty()) {
			SteamMultiManager.sendDataToPlayers_MoveUnits(commands.remove(0));
		}
	}

	/** A message of one record: [type][civID][provinceID][army key]. */
	public static ByteBuffer record(M_MessageType type, int civID, int provinceID, String armyKey) {
		ByteBuffer b = ByteBuffer.allocateDirect(12 + M_Helper.calculateStringSize(armyKey));
		b.putInt(type.ordinal());
		b.putInt(civID);
		b.putInt(provinceID);
		M_Helper.writeStringToBuffer(b, armyKey);
		b.flip();
		return b;
	}
}
