package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.IntUnaryOperator;

/**
 * Strings and booleans in packets: a string is its byte count (-1 for null) and its UTF-8 bytes, a
 * boolean one byte 1/0.
 * Messages of int records: the type, then the values; a message the model has no rule for is only
 * logged.
 */
public class M_Helper {

	/** Writes record i into the packet. */
	public interface RecordWrite {
		void write(ByteBuffer buff, int i);
	}

	public static void writeStringToBuffer(ByteBuffer buffer, String text) {
		if (text == null) {
			buffer.putInt(-1);
			return;
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		buffer.putInt(bytes.length);
		buffer.put(bytes);
	}

	public static String readStringFromBuffer(ByteBuffer buffer) {
		int length = buffer.getInt();
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static int calculateStringSize(String text) {
		return 4 + (text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length);
	}

	public static void putBoolean(ByteBuffer buffer, boolean value) {
		buffer.put((byte)(value ? 1 : 0));
	}

	public static boolean readBoolean(ByteBuffer buffer) {
		return buffer.get() == 1;
	}

	/** The ints left in the packet. */
	public static int[] readValues(ByteBuffer b) {
		int[] values = new int[b.remaining() / 4];
		for (int i = 0; i < values.length; i++) {
			values[i] = b.getInt();
		}
		return values;
	}

	/** Sends the values to every member as a command of the type. */
	public static void serializeCommand(M_MessageType type, int[] values) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(4 + values.length * 4);
			b.putInt(type.ordinal());
			for (int value : values) {
				b.putInt(value);
			}
			b.flip();
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** The model has no rule for the message yet: the members only log what it carries. */
	public static void logValues(String name, ByteBuffer b) {
		try {
			CFG.LOG(name + ": " + Arrays.toString(readValues(b)));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Sends a message that is only its type to every member, on the large channel. */
	public static void sendLarge(M_MessageType type) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(4);
			b.putInt(type.ordinal());
			b.flip();
			SteamMultiManager.sendDataToPlayers_Large(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** A large packet without room for the next bytes is sent and a new one of the type begun. */
	public static void reserveLarge(ByteBuffer buff, M_MessageType type, int bytes) {
		if (buff.remaining() < bytes) {
			buff.flip();
			SteamMultiManager.sendDataToPlayers_Large(buff);
			buff.clear();
			buff.putInt(type.ordinal());
		}
	}

	/** Sends the records from..to-1 to every member on the large channel, in packets of the type; size gives the bytes of record i. */
	public static void serializeRecordsLarge(M_MessageType type, int from, int to, IntUnaryOperator size, RecordWrite write) {
		try {
			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(type.ordinal());
			for (int i = from; i < to; i++) {
				reserveLarge(buff, type, size.applyAsInt(i));
				write.write(buff, i);
			}
			buff.flip();
			SteamMultiManager.sendDataToPlayers_Large(buff);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Reads records while at least minBytes are left. */
	public static void readRecords(ByteBuffer buff, int minBytes, Consumer<ByteBuffer> read) {
		try {
			while (buff.remaining() >= minBytes) {
				read.accept(buff);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
