/*
 * Sends every province's cores as [provinceID][count][civIDs] records. A member first strips all
 * of a province's cores, then adds the sent ones in order, so its cores end up matching the
 * host's.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.map.province.Province;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the cores of every province: [provinceID][count][civIDs...] records;
 * each member replaces its cores with them.
 */
public class M_SyncProvincesCores {

	public static void serializeData() {
		// The record size is 8 plus 4 per core; a province with 3 cores takes 20 bytes.
		M_Helper.serializeRecordsLarge(M_MessageType.SYNC_PROVINCES_CORES, 0, Game.getProvincesSize(), p -> 8 + Game.getProvince(p).iCoresSize * 4, (buff, p) -> {
			Province province = Game.getProvince(p);
			buff.putInt(p);
			buff.putInt(province.iCoresSize);
			for (int i = 0; i < province.iCoresSize; i++) {
				buff.putInt(province.getCore(i));
			}
		});
	}

	public static void readData(ByteBuffer buff) {
		M_Helper.readRecords(buff, 8, b -> {
			Province province = Game.getProvince(b.getInt());
			int size = b.getInt();
			// Repeats until iCoresSize reaches zero, so each removeCore call must lower it; the
			// loop always removes the first core.
			while (province.iCoresSize > 0) {
				province.removeCore(province.getCore(0));
			}
			// Cores are added back through addCore, in the order the host listed them.
			for (int i = 0; i < size; i++) {
				province.addCore(b.getInt());
			}
		});
	}
}
