/*
 * Packs every civilization except index 0 into one large message as variable-length records, one
 * after another. On a member it unpacks them, reading records until fewer than four bytes are
 * left. serializeCivilization and reconstructCivilizationsData must write and read the same fields
 * in the same order. That includes the bonuses block and the int fields of the compact save
 * record, whose order both sides take from civData4Fields. Once all records are read, every
 * civilization refreshes its army image.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_CivilizationBonuses;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationDiplomacy;
import aoc.kingdoms.lukasz.map.civilization.save.CivData4;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * At the start the host sends the state of every civilization (treasury, manpower, identity, lord,
 * capital and buildings of the capital, nukes, tactics, bonuses, the compact save record with the
 * oil, and the terms of its vassals); each member takes it over.
 */
public class M_SyncCivilizationsData {

	public static void serializeCivilizations_All() {
		try {
			// One direct buffer of the large size holds the type tag and all records; each record
			// is built in its own buffer first so its length is known before it is copied in.
			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.SYNC_CIVILIZATIONS_DATA.ordinal());
			for (int c = 1; c < Game.getCivsSize(); c++) {
				ByteBuffer civData = serializeCivilization(Game.getCiv(c));
				// reserveLarge receives the record's exact byte count, its limit after the flip in
				// serializeCivilization, before the record is put.
				M_Helper.reserveLarge(buff, M_MessageType.SYNC_CIVILIZATIONS_DATA, civData.limit());
				buff.put(civData);
			}
			// The flip sets the limit to the bytes written, so only the tag and the records go
			// out.
			buff.flip();
			SteamMultiManager.sendDataToPlayers_Large(buff);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static ByteBuffer serializeCivilization(Civilization civ) throws IllegalAccessException {
		// A heap buffer of the medium size per civilization; a record longer than that throws
		// BufferOverflowException, which propagates to the catch in serializeCivilizations_All.
		ByteBuffer b = ByteBuffer.allocate(M_ReadPacket.BUFFER_SIZE_MEDIUM);
		b.putInt(civ.iCivID);
		b.putFloat(civ.fGold);
		b.putFloat(civ.fLegacy);
		b.putFloat(civ.fStability);
		b.putFloat(civ.fManpower);
		b.putFloat(civ.fManpowerMax);
		b.putFloat(civ.fAggressiveExpansion);
		b.putFloat(civ.fWarWeariness);
		b.putInt(civ.getReligionID());
		b.putInt(civ.getIdeologyID());
		b.putInt(civ.iCivRankID);
		b.putInt(civ.getPuppetOfCivID());
		b.putInt(civ.getCapitalProvinceID());
		b.putInt(civ.iCapitalLevel);
		b.putInt(civ.iSupremeCourtLevel);
		b.putInt(civ.iNuclearReactorLevel);
		b.putInt(civ.getMilitaryAcademyLevel());
		b.putInt(civ.getMilitaryAcademyForGeneralsLevel());
		b.putInt(civ.getNukes());
		b.putInt(civ.getBattleTacticsID());
		// put copies the remaining bytes of the returned bonuses buffer, so deserializeBonuses on
		// the member must consume exactly those bytes for the following fields to line up.
		b.put(M_CivilizationBonuses.serializeBonuses(civ.civBonuses));
		// Only instance int fields, sorted by name, so the reader's loop over the same list reads
		// them back in this order.
		List<Field> fields = civData4Fields();
		for (Field field : fields) {
			b.putInt(field.getInt(civ.civData4));
		}
		// The count comes first, then 4+4+4 bytes, the boolean and a 4-byte float per vassal; the
		// reader loops this count, so it must equal the number of entries in lVassals.
		b.putInt(civ.diplomacy.iVassalsSize);
		for (CivilizationDiplomacy.Vassal vassal : civ.diplomacy.lVassals) {
			b.putInt(vassal.c);
			b.putInt(vassal.tribute);
			b.putInt(vassal.manpower);
			M_Helper.putBoolean(b, vassal.canDeclareWar);
			b.putFloat(vassal.liberty);
		}
		// Flipping marks the record's end for the caller's put and limit().
		b.flip();
		return b;
	}

	public static void reconstructCivilizationsData(ByteBuffer b) {
		try {
			// A record always starts with a 4-byte civ ID; a record cut short throws
			// BufferUnderflowException, which stops the remaining records and skips the army image
			// refresh.
			while (b.remaining() >= 4) {
				Civilization civ = Game.getCiv(b.getInt());
				civ.fGold = b.getFloat();
				civ.fLegacy = b.getFloat();
				civ.fStability = b.getFloat();
				civ.fManpower = b.getFloat();
				civ.fManpowerMax = b.getFloat();
				civ.fAggressiveExpansion = b.getFloat();
				civ.fWarWeariness = b.getFloat();
				civ.setReligionID(b.getInt());
				civ.setIdeologyID(b.getInt());
				civ.iCivRankID = b.getInt();
				int lord = b.getInt();
				// The setter runs only when the lord actually differs, so an unchanged lord does
				// not go through setPuppetOfCivID.
				if (lord != civ.getPuppetOfCivID()) {
					civ.setPuppetOfCivID(lord);
				}
				civ.setCapitalProvinceID(b.getInt());
				civ.iCapitalLevel = b.getInt();
				civ.iSupremeCourtLevel = b.getInt();
				civ.iNuclearReactorLevel = b.getInt();
				civ.setMilitaryAcademyLevel(b.getInt());
				civ.setMilitaryAcademyForGeneralsLevel(b.getInt());
				civ.setNukes(b.getInt());
				civ.setBattleTacticsID(b.getInt());
				// The bonuses object is replaced by one read from the buffer, not merged into the
				// old one.
				civ.civBonuses = M_CivilizationBonuses.deserializeBonuses(b);
				for (Field field : civData4Fields()) {
					field.setInt(civ.civData4, b.getInt());
				}
				int vassals = b.getInt();
				for (int i = 0; i < vassals; i++) {
					// Java evaluates arguments left to right, so the five reads happen in the
					// written order: c, tribute, manpower, canDeclareWar, liberty.
					civ.diplomacy.setVassal_LoadData(b.getInt(), b.getInt(), b.getInt(), M_Helper.readBoolean(b), b.getFloat());
				}
			}
			// Runs once after all records, for every civilization from index 1, whether or not it
			// was in the message.
			for (int c = 1; c < Game.getCivsSize(); c++) {
				Game.getCiv(c).updateArmyImgID();
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** The int fields of the compact save record, in name order. */
	private static List<Field> civData4Fields() {
		// getFields returns the public fields, inherited ones included, in no fixed order; only
		// non-static int fields are kept.
		List<Field> fields = new ArrayList<>();
		for (Field field : CivData4.class.getFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
				fields.add(field);
			}
		}
		// Sorting by name gives host and member the same field order whatever order reflection
		// returns.
		fields.sort(Comparator.comparing(Field::getName));
		return fields;
	}
}
