package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A member asks the host to merge armies of one province: [provinceID][count][keys...]. The host
 * merges them and sends the same record to everybody, who merge them the same way.
 */
public class M_Army_Merge {
	public static List<String> armies = Collections.synchronizedList(new ArrayList<String>());

	public static void readRequestHost(ByteBuffer b) {
		try {
			int provinceID = b.getInt();
			List<String> keys = readKeys(b);
			if (provinceID < 0 || provinceID >= Game.getProvincesSize() || keys.size() < 2) {
				return;
			}
			Game.getProvince(provinceID).mergeUnits(keys);
			ByteBuffer out = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS);
			out.putInt(M_MessageType.ARMY_MERGE_COMMANDS.ordinal());
			out.putInt(provinceID);
			out.putInt(keys.size());
			for (String key : keys) {
				M_Helper.writeStringToBuffer(out, key);
			}
			out.flip();
			SteamMultiManager.sendDataToPlayers_CommandsLarge(out);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommands(ByteBuffer b) {
		try {
			int provinceID = b.getInt();
			List<String> keys = readKeys(b);
			if (provinceID >= 0 && provinceID < Game.getProvincesSize()) {
				Game.getProvince(provinceID).mergeUnits(keys);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static List<String> readKeys(ByteBuffer b) {
		int size = b.getInt();
		List<String> keys = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			keys.add(M_Helper.readStringFromBuffer(b));
		}
		return keys;
	}
}
