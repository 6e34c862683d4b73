/*
 * Synchronizes civilization rulers from the host to players. serializeData sends one ruler as a
 * RULER message, while serializeRulers packs one serializeRuler record per civ that has a ruler
 * into RULERS_LARGE messages. Both read paths decode the same field order and swap the ruler in.
 * They subtract the old ruler's bonuses before adding the new ruler's, so bonus totals are not
 * counted twice.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.LeaderPortraitSafe;
import aoc.kingdoms.lukasz.map.Ruler;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;

import java.nio.ByteBuffer;

public class M_Ruler {
	public static void serializeData(int civID, Ruler rulerData) {
		try {
			// A civ without a ruler sends nothing.
			if (rulerData == null) {
				return;
			}
			// Missing bonuses are replaced on the ruler object itself, so the bonuses block is
			// always present for the reader.
			if (rulerData.rulerBonuses == null) {
				rulerData.rulerBonuses = new CivilizationBonuses();
			}
			ByteBuffer data = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
			data.putInt(M_MessageType.RULER.ordinal());
			data.putInt(civID);

			// Field order after the type is civID, Name, ImageID, kingImage, BornDay, BornMonth,
			// BornYear, isRandom, then bonuses; readRulerData and readRulersData must match it.
			M_Helper.writeStringToBuffer(data, rulerData.Name);
			M_Helper.writeStringToBuffer(data, rulerData.ImageID);

			M_Helper.putBoolean(data, rulerData.kingImage);

			data.putInt(rulerData.BornDay);
			data.putInt(rulerData.BornMonth);
			data.putInt(rulerData.BornYear);
			M_Helper.putBoolean(data, rulerData.isRandom);
			data.put(M_CivilizationBonuses.serializeBonuses(rulerData.rulerBonuses));

			data.flip();
			SteamMultiManager.sendDataToPlayers(data);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/**
	 * Builds one record with no message type, for batching. It returns null for a missing ruler or
	 * on error, and serializeRulers skips that civ.
	 */
	public static ByteBuffer serializeRuler(int civID, Ruler rulerData) {
		ByteBuffer data = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
		try {
			if (rulerData == null) {
				return null;
			}
			if (rulerData.rulerBonuses == null) {
				rulerData.rulerBonuses = new CivilizationBonuses();
			}
			data.putInt(civID);

			M_Helper.writeStringToBuffer(data, rulerData.Name);
			M_Helper.writeStringToBuffer(data, rulerData.ImageID);

			M_Helper.putBoolean(data, rulerData.kingImage);

			data.putInt(rulerData.BornDay);
			data.putInt(rulerData.BornMonth);
			data.putInt(rulerData.BornYear);
			M_Helper.putBoolean(data, rulerData.isRandom);
			data.put(M_CivilizationBonuses.serializeBonuses(rulerData.rulerBonuses));
			// Same effect as flip: the limit marks the written record so data.put copies only it.
			data.limit(data.position());
			data.position(0);
			return data;
		} catch (Exception e) {
			CFG.exceptionStack(e);
			return null;
		}
	}

	public static void readRulerData(ByteBuffer data) {
		try {
			Ruler rulerData = new Ruler();
			int civID = data.getInt();

			rulerData.Name = M_Helper.readStringFromBuffer(data);
			rulerData.ImageID = M_Helper.readStringFromBuffer(data);
			rulerData.kingImage = M_Helper.readBoolean(data);
			rulerData.BornDay = data.getInt();
			rulerData.BornMonth = data.getInt();
			rulerData.BornYear = data.getInt();
			rulerData.isRandom = M_Helper.readBoolean(data);
			// deserializeBonuses can yield null, and that is replaced with empty bonuses before
			// updateCivBonuses uses them.
			rulerData.rulerBonuses = M_CivilizationBonuses.deserializeBonuses(data);

			LeaderPortraitSafe.ensureRuler(civID);
			if (rulerData.rulerBonuses == null) {
				rulerData.rulerBonuses = new CivilizationBonuses();
			}
			// The old ruler's bonuses are removed with -1 before the replacement. Without this
			// they would stay counted alongside the new ruler's +1.
			if (Game.getCiv(civID).ruler != null) {
				Game.getCiv(civID).ruler.updateCivBonuses(civID, -1);// remove
																		// bonus
			}
			Game.getCiv(civID).ruler = rulerData;
			Game.getCiv(civID).ruler.updateCivBonuses(civID, 1);// add bonus
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void serializeRulers() {
		ByteBuffer data = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
		data.putInt(M_MessageType.RULERS_LARGE.ordinal());
		int rulersAdded = 0;
		// Walks every civID from 0 and skips civs without a ruler.
		for (int civID = 0; civID < Game.getCivsSize(); civID++) {
			ByteBuffer civData = serializeRuler(civID, Game.getCiv(civID).ruler);
			if (civData != null) {
				// A record that would reach capacity triggers sending the batch and restarting the
				// buffer with the RULERS_LARGE header.
				if (data.position() + civData.limit() >= data.capacity()) {
					data.flip();
					SteamMultiManager.sendDataToPlayers_Large(data);
					rulersAdded = 0;
					data.clear();
					data.putInt(M_MessageType.RULERS_LARGE.ordinal());
				}
				data.put(civData);
				rulersAdded += 1;
			}
		}

		// Sends the final partial batch; rulersAdded keeps a header-only buffer from going out.
		if (rulersAdded > 0 && data.position() > 0) {
			data.flip();
			SteamMultiManager.sendDataToPlayers_Large(data);
		}
	}

	public static void readRulersData(ByteBuffer data) {
		try {

			// Records repeat until the buffer ends, so data must start at the first record, after
			// the type.
			while (data.hasRemaining()) {
				Ruler rulerData = new Ruler();
				int civID = data.getInt();

				rulerData.Name = M_Helper.readStringFromBuffer(data);
				rulerData.ImageID = M_Helper.readStringFromBuffer(data);
				rulerData.kingImage = M_Helper.readBoolean(data);
				rulerData.BornDay = data.getInt();
				rulerData.BornMonth = data.getInt();
				rulerData.BornYear = data.getInt();
				rulerData.isRandom = M_Helper.readBoolean(data);
				rulerData.rulerBonuses = M_CivilizationBonuses.deserializeBonuses(data);

				LeaderPortraitSafe.ensureRuler(civID);
				if (rulerData.rulerBonuses == null) {
					rulerData.rulerBonuses = new CivilizationBonuses();
				}
				if (Game.getCiv(civID).ruler != null) {
					Game.getCiv(civID).ruler.updateCivBonuses(civID, -1);// remove
																			// bonus
				}
				Game.getCiv(civID).ruler = rulerData;
				Game.getCiv(civID).ruler.updateCivBonuses(civID, 1);// add bonus
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
