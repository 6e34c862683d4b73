/*
 * Sends a fixed 8-byte record per province, the ID and the population, and a member writes the
 * population onto that province.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the population of every province, in province order.
 */
public class M_SyncProvincesPopulation {

	public static void serializeData() {
		// The size is always 8: the province ID and its population.
		M_Helper.serializeRecordsLarge(M_MessageType.SYNC_PROVINCES_POPULATION, 0, Game.getProvincesSize(), p -> 8, (buff, p) -> {
			buff.putInt(p);
			buff.putInt(Game.getProvince(p).iPopulation);
		});
	}

	public static void readData(ByteBuffer buff) {
		// The ID read first picks the province; the second int replaces its population.
		M_Helper.readRecords(buff, 8, b -> {
			int provinceID = b.getInt();
			Game.getProvince(provinceID).iPopulation = b.getInt();
		});
	}
}
