package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Regiments disbanded from an army: [provinceID][army key][count][regiment keys...]; the army goes
 * when none is left. A member sends it to the host, the host disbands them and sends the same record
 * to everybody with its turn, who disband them too.
 */
public class M_Army_Remove {

	/** The player's disband: a multiplayer client asks the host; the host and single player disband. */
	public static void requestCommand(int provinceID, String armyKey, List<String> regimentKeys) {
		if (M_GameTurn.isClient()) {
			SteamMultiManager.sendDataToHost_Command(serialize(provinceID, armyKey, regimentKeys));
			return;
		}
		apply(provinceID, armyKey, regimentKeys);
	}

	public static void readData(ByteBuffer b) {
		try {
			int provinceID = b.getInt();
			String armyKey = M_Helper.readStringFromBuffer(b);
			List<String> regimentKeys = new ArrayList<>();
			for (int i = b.getInt(); i > 0; i--) {
				regimentKeys.add(M_Helper.readStringFromBuffer(b));
			}
			if (provinceID >= 0 && provinceID < Game.getProvincesSize()) {
				apply(provinceID, armyKey, regimentKeys);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static void apply(int provinceID, String armyKey, List<String> regimentKeys) {
		Game.getProvince(provinceID).disbandRegiments(armyKey, regimentKeys);
		M_MoveUnits_Command_2.addCommand(serialize(provinceID, armyKey, regimentKeys));
	}

	private static ByteBuffer serialize(int provinceID, String armyKey, List<String> regimentKeys) {
		int size = 12 + M_Helper.calculateStringSize(armyKey);
		for (String key : regimentKeys) {
			size += M_Helper.calculateStringSize(key);
		}
		ByteBuffer b = ByteBuffer.allocateDirect(size);
		b.putInt(M_MessageType.ARMY_REMOVE.ordinal());
		b.putInt(provinceID);
		M_Helper.writeStringToBuffer(b, armyKey);
		b.putInt(regimentKeys.size());
		for (String key : regimentKeys) {
			M_Helper.writeStringToBuffer(b, key);
		}
		b.flip();
		return b;
	}
}
