package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

/**
 * One diplomacy table of every civilization, synchronized at the start: the host sends first a clear,
 * then [civID][otherCivID][value] records; each member replaces its own with them.
 */
public class M_SyncDiplomacyTable {

	/** Writes the records of one civilization, each begun by the writer. */
	public interface Records {
		void write(int civID, RecordWriter writer);
	}

	/** Begins the record [civID][otherCivID]; its value goes into the buffer returned. */
	public interface RecordWriter {
		ByteBuffer begin(int civID, int otherCivID);
	}

	/** Takes one record over; its value is read from the buffer. */
	public interface RecordReader {
		void read(int civID, int otherCivID, ByteBuffer buff);
	}

	private final M_MessageType clearType;
	private final M_MessageType type;
	private final Records records;
	private final IntConsumer clear;
	private final RecordReader reader;

	public M_SyncDiplomacyTable(M_MessageType clearType, M_MessageType type, Records records, IntConsumer clear, RecordReader reader) {
		this.clearType = clearType;
		this.type = type;
		this.records = records;
		this.clear = clear;
		this.reader = reader;
	}

	/** A table of turns: otherCivID -> the turn. */
	public static M_SyncDiplomacyTable turns(M_MessageType clearType, M_MessageType type, IntFunction<Map<Integer, Integer>> table) {
		return new M_SyncDiplomacyTable(clearType, type, (civID, writer) -> {
			for (Map.Entry<Integer, Integer> entry : table.apply(civID).entrySet()) {
				writer.begin(civID, entry.getKey()).putInt(entry.getValue());
			}
		}, civID -> table.apply(civID).clear(), (civID, other, buff) -> table.apply(civID).put(other, buff.getInt()));
	}

	public void serializeData_All() {
		try {
			M_Helper.sendLarge(clearType);

			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(type.ordinal());
			RecordWriter writer = (civID, otherCivID) -> {
				M_Helper.reserveLarge(buff, type, 12);
				buff.putInt(civID);
				buff.putInt(otherCivID);
				return buff;
			};
			for (int c = 1; c < Game.getCivsSize(); c++) {
				records.write(c, writer);
			}
			if (buff.position() > 4) {
				buff.flip();
				SteamMultiManager.sendDataToPlayers_Large(buff);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public void readCommandClear() {
		try {
			for (int c = 0; c < Game.getCivsSize(); c++) {
				clear.accept(c);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public void readObjData(ByteBuffer buff) {
		M_Helper.readRecords(buff, 12, b -> {
			int civID = b.getInt();
			int other = b.getInt();
			reader.read(civID, other, b);
		});
	}
}
