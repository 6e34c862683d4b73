package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.map.province.Province;

import java.nio.ByteBuffer;

/**
 * A member asks the host to split its army in half: [civID][provinceID][army key]. The host splits
 * it and sends both halves to everybody as army updates.
 */
public class M_Army_Split {

	public static void readRequestHost(ByteBuffer b) {
		try {
			int civID = b.getInt();
			int provinceID = b.getInt();
			String key = M_Helper.readStringFromBuffer(b);
			if (provinceID < 0 || provinceID >= Game.getProvincesSize()) {
				return;
			}
			Province province = Game.getProvince(provinceID);
			int armyID = province.getArmyKeyID(key);
			if (armyID < 0 || province.getArmy(armyID).civID != civID) {
				return;
			}
			province.splitInHalf(armyID);
			for (int i = 0; i < province.getArmySize(); i++) {
				if (province.getArmy(i).civID == civID) {
					M_Army_Update.serializeArmy(province.getArmy(i));
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
