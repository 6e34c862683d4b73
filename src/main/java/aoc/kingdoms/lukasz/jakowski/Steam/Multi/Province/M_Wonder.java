package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request reaches the host, which passes it on to every member as its command; the model has no rule for it yet, so the members only log what it carries.
 */
public class M_Wonder {
	public static List<int[]> provincesIDs = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readRequestHost(ByteBuffer b) {
		try {
			if (!SteamMultiManager.isHost()) {
				return;
			}
			serializeCommand(readValues(b));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer b) {
		try {
			CFG.LOG("PROVINCE_WONDER_COMMANDS: " + java.util.Arrays.toString(readValues(b)));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void serializeCommand(int[] values) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(4 + values.length * 4);
			b.putInt(M_MessageType.PROVINCE_WONDER_COMMANDS.ordinal());
			for (int value : values) {
				b.putInt(value);
			}
			b.flip();
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static int[] readValues(ByteBuffer b) {
		int[] values = new int[b.remaining() / 4];
		for (int i = 0; i < values.length; i++) {
			values[i] = b.getInt();
		}
		return values;
	}
}
