package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;
import aoc.kingdoms.lukasz.league.navy.LeagueNavalTransportManager;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Armies of one province come together: [provinceID][count][keys...]. A ship and then a land army
 * take the land army aboard, a loaded ship alone unloads it (LeagueNavalTransportManager), other
 * armies merge into the first. A member asks the host; the host applies it and sends the same
 * record to everybody with its turn, who apply it the same way.
 */
public class M_Army_Merge {
	public static List<String> armies = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * The player's merge, boarding or unloading: a multiplayer client asks the host and gets null; the
	 * host and single player apply it and get the army to select, or null when nothing changed.
	 */
	public static String requestCommand(int provinceID, List<String> keys) {
		if (M_GameTurn.isClient()) {
			SteamMultiManager.sendDataToHost_Command(serialize(M_MessageType.ARMY_MERGE_REQUEST, provinceID, keys));
			return null;
		}
		return apply(provinceID, keys);
	}

	public static void readRequestHost(ByteBuffer b) {
		try {
			int provinceID = b.getInt();
			List<String> keys = readKeys(b);
			if (SteamMultiManager.isHost() && provinceID >= 0 && provinceID < Game.getProvincesSize()) {
				apply(provinceID, keys);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommands(ByteBuffer b) {
		try {
			int provinceID = b.getInt();
			List<String> keys = readKeys(b);
			if (provinceID >= 0 && provinceID < Game.getProvincesSize()) {
				apply(provinceID, keys);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static String apply(int provinceID, List<String> keys) {
		String key = keys.size() == 1 && LeagueNavalTransportManager.isTransportMerged(provinceID, keys.get(0))
				? LeagueNavalTransportManager.detachTransport(provinceID, keys.get(0))
				: keys.size() == 2 && NavalArmyManager.isNavalArmyDivision(provinceID, keys.get(0)) && !NavalArmyManager.isNavalArmyDivision(provinceID, keys.get(1))
				? LeagueNavalTransportManager.attachTransport(provinceID, keys.get(0), keys.get(1))
				: Game.getProvince(provinceID).mergeUnits(keys);
		if (key != null) {
			M_MoveUnits_Command_2.addCommand(serialize(M_MessageType.ARMY_MERGE_COMMANDS, provinceID, keys));
		}
		return key;
	}

	private static ByteBuffer serialize(M_MessageType type, int provinceID, List<String> keys) {
		int size = 12;
		for (String key : keys) {
			size += M_Helper.calculateStringSize(key);
		}
		ByteBuffer b = ByteBuffer.allocateDirect(size);
		b.putInt(type.ordinal());
		b.putInt(provinceID);
		b.putInt(keys.size());
		for (String key : keys) {
			M_Helper.writeStringToBuffer(b, key);
		}
		b.flip();
		return b;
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
