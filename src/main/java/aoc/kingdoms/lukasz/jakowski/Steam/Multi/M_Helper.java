package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Strings and booleans in packets: a string is its byte count (-1 for null) and its UTF-8 bytes, a
 * boolean one byte 1/0.
 */
public class M_Helper {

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
}
