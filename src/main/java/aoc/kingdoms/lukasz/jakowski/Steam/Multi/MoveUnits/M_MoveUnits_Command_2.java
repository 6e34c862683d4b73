package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request reaches the host, which passes it on to every member as its command; the model has no rule for it yet, so the members only log what it carries.
 */
public class M_MoveUnits_Command_2 {
	public static List<int[]> moveUnitsCommands = Collections.synchronizedList(new ArrayList<int[]>());
	public static List<int[]> moveUnitsCommands_Buffer = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readMoveUnits_Request(ByteBuffer b) {
		M_Helper.passRequestHost(b, M_MoveUnits_Command_2::serializeCommand);
	}

	public static void readMoveUnitsCommands_All(ByteBuffer b) {
		M_Helper.logValues("MOVE_UNITS_COMMANDS", b);
	}

	public static void serializeCommand(int[] values) {
		M_Helper.serializeCommand(M_MessageType.MOVE_UNITS_COMMANDS, values);
	}
}
