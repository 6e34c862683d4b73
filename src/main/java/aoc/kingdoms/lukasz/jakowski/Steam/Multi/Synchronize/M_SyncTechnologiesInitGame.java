/*
 * Sends each civilization's researched technologies, from index 1, as [civID][count][techIDs]
 * records. A member empties its own list and adds each ID in turn, so the list ends up holding
 * what the host sent.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the researched technologies of every civilization:
 * [civID][count][techIDs...] records; each member takes them over.
 */
public class M_SyncTechnologiesInitGame {

	public static void serializeData() {
		// The record size is 8 plus 4 per technology; a civilization with 5 technologies takes 28
		// bytes.
		M_Helper.serializeRecordsLarge(M_MessageType.SYNC_CIVILIZATIONS_TECHNOLOGIES_INIT_GAME, 1, Game.getCivsSize(), c -> 8 + Game.getCiv(c).lTechResearched.size() * 4, (buff, c) -> {
			Civilization civ = Game.getCiv(c);
			buff.putInt(c);
			buff.putInt(civ.lTechResearched.size());
			for (int i = 0; i < civ.lTechResearched.size(); i++) {
				buff.putInt(civ.lTechResearched.get(i));
			}
		});
	}

	public static void readData(ByteBuffer buff) {
		M_Helper.readRecords(buff, 8, b -> {
			Civilization civ = Game.getCiv(b.getInt());
			int size = b.getInt();
			// The list is emptied first, then refilled through addTechResearched rather than a
			// direct add.
			civ.lTechResearched.clear();
			for (int i = 0; i < size; i++) {
				civ.addTechResearched(b.getInt());
			}
		});
	}
}
