package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * A request reaches the host, which passes it on to every member as its command; the model has no rule for it yet, so the members only log what it carries.
 */
public class M_ChangeGovernment {
	public static void readRequestHost(ByteBuffer b) {
		M_Helper.passRequestHost(b, M_ChangeGovernment::serializeCommand);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("CHANGE_GOVERNMENT_COMMAND", b);
	}

	public static void serializeCommand(int[] values) {
		M_Helper.serializeCommand(M_MessageType.CHANGE_GOVERNMENT_COMMAND, values);
	}
}
