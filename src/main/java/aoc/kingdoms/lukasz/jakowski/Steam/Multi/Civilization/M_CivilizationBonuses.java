/*
 * Turns a CivilizationBonuses object into a flat run of floats and back, by reflection over its
 * public int and float instance fields in name order. Writing and reading both rebuild the same
 * field list, so positions match on each side.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A bonus holder in a packet: the count of its number fields, then each value as a float, fields in
 * name order (both sides run the same class). Self-delimiting, so records can follow each other.
 */
public class M_CivilizationBonuses {

	private static List<Field> fields() {
		List<Field> fields = new ArrayList<>();
		for (Field field : CivilizationBonuses.class.getFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && (field.getType() == float.class || field.getType() == int.class)) {
				fields.add(field);
			}
		}
		fields.sort(Comparator.comparing(Field::getName));
		return fields;
	}

	public static ByteBuffer serializeBonuses(CivilizationBonuses bonuses) {
		List<Field> fields = fields();
		// Four bytes for the count plus four per field: three fields give 16 bytes.
		ByteBuffer buffer = ByteBuffer.allocate(4 + fields.size() * 4);
		buffer.putInt(fields.size());
		try {
			for (Field field : fields) {
				// Int fields travel as floats, which hold whole numbers exactly only up to
				// 16,777,216 in magnitude.
				buffer.putFloat(field.getType() == float.class ? field.getFloat(bonuses) : field.getInt(bonuses));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		buffer.flip();
		return buffer;
	}

	public static CivilizationBonuses deserializeBonuses(ByteBuffer buffer) {
		CivilizationBonuses bonuses = new CivilizationBonuses();
		List<Field> fields = fields();
		int count = buffer.getInt();
		try {
			for (int i = 0; i < count; i++) {
				float value = buffer.getFloat();
				// Every sent value is read even past the known fields, so the buffer ends after
				// this record; fields the sender lacked keep their defaults.
				if (i < fields.size()) {
					Field field = fields.get(i);
					if (field.getType() == float.class) {
						field.setFloat(bonuses, value);
					} else {
						field.setInt(bonuses, (int)value);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return bonuses;
	}
}
