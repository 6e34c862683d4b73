package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;
import aoc.kingdoms.lukasz.map.province.Province;

import java.nio.ByteBuffer;

/**
 * A member asks the host to split its army in half: [civID][provinceID][army key]. The host splits
 * it and sends both halves to everybody as army updates with its turn.
 */
public class M_Army_Split {

	/** The player's split: a multiplayer client asks the host; the host and single player split. */
	public static void requestCommand(int provinceID, int armyKeyID) {
		Province province = Game.getProvince(provinceID);
		if (M_GameTurn.isClient()) {
			SteamMultiManager.sendDataToHost_Command(M_MoveUnits_Command_2.record(M_MessageType.ARMY_SPLIT_REQUEST, province.getArmy(armyKeyID).civID, provinceID, province.getArmy(armyKeyID).key));
			return;
		}
		province.splitInHalf(armyKeyID);
		M_Army_Update.serializeArmy(province.getArmy(armyKeyID));
		M_Army_Update.serializeArmy(province.getArmy(province.getArmySize() - 1));
	}

	public static void readRequestHost(ByteBuffer b) {
		try {
			int civID = b.getInt();
			int provinceID = b.getInt();
			String key = M_Helper.readStringFromBuffer(b);
			if (!SteamMultiManager.isHost() || provinceID < 0 || provinceID >= Game.getProvincesSize()) {
				return;
			}
			int armyID = Game.getProvince(provinceID).getArmyKeyID(key, civID);
			if (armyID >= 0) {
				requestCommand(provinceID, armyID);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
