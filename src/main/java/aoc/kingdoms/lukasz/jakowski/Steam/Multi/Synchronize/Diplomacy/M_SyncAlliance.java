package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the alliances of every civilization: first a clear, then
 * [civID][otherCivID][value] records; each member replaces its own with them.
 */
public class M_SyncAlliance {
	private static final M_SyncDiplomacyTable TABLE = new M_SyncDiplomacyTable(M_MessageType.SYNC_DIPLOMACY_ALLIANCES_CLEAR,
			M_MessageType.SYNC_DIPLOMACY_ALLIANCES, (civID, writer) -> {
				for (Integer other : Game.getCiv(civID).diplomacy.lAlliances) {
					writer.begin(civID, other).putInt(0);
				}
			}, civID -> Game.getCiv(civID).diplomacy.lAlliances.clear(), (civID, other, buff) -> {
				buff.getInt();
				if (!Game.getCiv(civID).diplomacy.lAlliances.contains(other)) {
					Game.getCiv(civID).diplomacy.lAlliances.add(other);
				}
			});

	public static void serializeData_All() {
		TABLE.serializeData_All();
	}

	public static void readCommandClear() {
		TABLE.readCommandClear();
	}

	public static void readObjData(ByteBuffer buff) {
		TABLE.readObjData(buff);
	}
}
