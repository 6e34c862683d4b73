package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * An army the host removed: [provinceID][army key]; every member removes it too.
 */
public class M_Army_Remove {

	public static void readData(ByteBuffer b) {
		try {
			while (b.remaining() >= 8) {
				int provinceID = b.getInt();
				String key = M_Helper.readStringFromBuffer(b);
				if (provinceID >= 0 && provinceID < Game.getProvincesSize()) {
					Game.getProvince(provinceID).removeArmy(key);
					Game.getProvince(provinceID).updateDrawArmy();
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
