package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * At the start the host sends the opinions of every civilization: first a clear, then
 * [civID][otherCivID][value] records; each member replaces its own with them.
 */
public class M_SyncRelations {
	private static final M_SyncDiplomacyTable TABLE = new M_SyncDiplomacyTable(M_MessageType.SYNC_DIPLOMACY_RELATIONS_CLEAR,
			M_MessageType.SYNC_DIPLOMACY_RELATIONS, (civID, writer) -> {
				for (Map.Entry<Integer, Float> entry : Game.getCiv(civID).diplomacy.lOpinions.entrySet()) {
					writer.begin(civID, entry.getKey()).putFloat(entry.getValue());
				}
			}, civID -> Game.getCiv(civID).diplomacy.lOpinions.clear(),
			(civID, other, buff) -> Game.getCiv(civID).diplomacy.lOpinions.put(other, buff.getFloat()));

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
