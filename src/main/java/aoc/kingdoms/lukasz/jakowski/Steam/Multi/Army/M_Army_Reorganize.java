package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.province.Province;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One regiment goes from an army to another of the civilization in the same province (reorganize):
 * [civID][provinceID][from army key][regiment key][to army key]. The to army is made with its key
 * when it is not there; the from army ends when emptied. A member sends it to the host, the host
 * applies it and sends the same record to everybody with its turn, who apply it too.
 */
public class M_Army_Reorganize {

	/** The player's reorganize: a multiplayer client asks the host; the host and single player apply it. */
	public static void requestCommand(int civID, int provinceID, String fromKey, String regimentKey, String toKey) {
		if (M_GameTurn.isClient()) {
			SteamMultiManager.sendDataToHost_Command(serialize(civID, provinceID, fromKey, regimentKey, toKey));
			return;
		}
		apply(civID, provinceID, fromKey, regimentKey, toKey);
	}

	public static void readData(ByteBuffer b) {
		try {
			int civID = b.getInt();
			int provinceID = b.getInt();
			String fromKey = M_Helper.readStringFromBuffer(b);
			String regimentKey = M_Helper.readStringFromBuffer(b);
			String toKey = M_Helper.readStringFromBuffer(b);
			if (provinceID >= 0 && provinceID < Game.getProvincesSize()) {
				apply(civID, provinceID, fromKey, regimentKey, toKey);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static void apply(int civID, int provinceID, String fromKey, String regimentKey, String toKey) {
		Province province = Game.getProvince(provinceID);
		ArmyDivision from = province.getArmy(fromKey);
		ArmyDivision to = province.getArmy(toKey);
		if (from == null || from.civID != civID || to != null && to.civID != civID || from == to) {
			return;
		}
		List<ArmyRegiment> fromRegiments = new ArrayList<>(from.lArmyRegiment);
		ArmyRegiment regiment = null;
		for (ArmyRegiment r : from.lArmyRegiment) {
			if (regimentKey.equals(r.key)) {
				regiment = r;
			}
		}
		if (!fromRegiments.remove(regiment)) {
			return;
		}
		Game.getCiv(civID).addRegiment(provinceID, toKey, regiment);
		if (fromRegiments.isEmpty()) {
			province.removeArmy(fromKey);
			Game.getCiv(civID).armiesWithoutGenerals.removeArmyKey(fromKey);
		} else {
			from.updateRegiment(fromRegiments);
		}
		province.updateDrawArmy();
		M_MoveUnits_Command_2.addCommand(serialize(civID, provinceID, fromKey, regimentKey, toKey));
		if (Game.menuManager.getVisibleInGame_ReorganizeUnits()) {
			Game.menuManager.rebuildInGame_ReorganizeUnits();
			Game.menuManager.rebuildInGame_ProvinceArmy();
		}
	}

	private static ByteBuffer serialize(int civID, int provinceID, String fromKey, String regimentKey, String toKey) {
		ByteBuffer b = ByteBuffer.allocateDirect(12 + M_Helper.calculateStringSize(fromKey) + M_Helper.calculateStringSize(regimentKey) + M_Helper.calculateStringSize(toKey));
		b.putInt(M_MessageType.ARMY_REORGANIZE.ordinal());
		b.putInt(civID);
		b.putInt(provinceID);
		M_Helper.writeStringToBuffer(b, fromKey);
		M_Helper.writeStringToBuffer(b, regimentKey);
		M_Helper.writeStringToBuffer(b, toKey);
		b.flip();
		return b;
	}
}
