package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the non-aggression pacts (the turn each started) of every civilization: first a clear, then
 * [civID][otherCivID][value] records; each member replaces its own with them.
 */
public class M_SyncNonAggression {
	private static final M_SyncDiplomacyTable TABLE = M_SyncDiplomacyTable.turns(M_MessageType.SYNC_DIPLOMACY_NON_AGGRESSION_CLEAR,
			M_MessageType.SYNC_DIPLOMACY_NON_AGGRESSION, civID -> Game.getCiv(civID).diplomacy.lNonAggressionPacts);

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
