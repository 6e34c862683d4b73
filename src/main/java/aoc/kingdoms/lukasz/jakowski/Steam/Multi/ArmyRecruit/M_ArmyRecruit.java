/*
 * Carries army recruitment between multiplayer clients and the host. A client sends a request with
 * province, unit index, army index and target army key, and the host validates it and calls
 * recruitArmy with false. Entries in the shared armyRecruitList are drained into one or more large
 * messages, each starting with the message type. Every receiver validates each record and replays
 * it with the host's army and regiment keys.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_ArmyRecruit {
	/**
	 * Rejects any index that would fail a lookup. provinceID must be in range and owned (civID 0
	 * or above), unitID must index ArmyManager.lArmy, and armyID must index that unit's template
	 * list. For example, unitID 2 with a three-entry list allows armyID 0 to 2 only.
	 */
	private static boolean isValidRecruitRequest(int provinceID, int unitID, int armyID) {
		if (provinceID < 0 || provinceID >= Game.iProvincesSize) {
			return false;
		}
		if (Game.getProvince(provinceID).getCivID() < 0) {
			return false;
		}

		if (unitID < 0 || unitID >= ArmyManager.lArmy.size()) {
			return false;
		}
		ArrayList lUnitTemplates = ArmyManager.lArmy.get(unitID);
		if (armyID < 0 || armyID >= lUnitTemplates.size()) {
			return false;
		}
		return true;
	}

	public static void requestCommand(ArmyRecruit command) {
		try {
			// Layout is message type, provinceID, unitID, armyID, then toArmyKey; readRequestHost
			// reads the same fields in this order after the type.
			ByteBuffer data = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
			data.putInt(M_MessageType.RECRUIT_ARMY_REQUEST.ordinal());
			data.putInt(command.provinceID);
			data.putInt(command.unitID);
			data.putInt(command.armyID);
			M_Helper.writeStringToBuffer(data, command.toArmyKey);
			data.flip();
			SteamMultiManager.sendDataToHost_Command(data);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readRequestHost(ByteBuffer data) {
		// READ + VALIDATE DATA

		try {
			int provinceID = data.getInt();
			int unitID = data.getInt();
			int armyID = data.getInt();
			String toArmyKey = M_Helper.readStringFromBuffer(data);

			// Invalid requests are dropped silently, so a bad index never reaches the civ lookup
			// below.
			if (isValidRecruitRequest(provinceID, unitID, armyID) == false) {
				return;
			}

			// Recruits for the province's owning civ, passing false where readCommands passes
			// true.
			Game.getCiv(Game.getProvince(provinceID).getCivID()).recruitArmy(new ArmyRecruit(provinceID, unitID, armyID, toArmyKey), false);

		} catch (Exception e) {
			CFG.exceptionStack(e);

		}

	}

	/**
	 * Synchronized list that serializeCommands_All consumes from the front, one entry per
	 * serialized record.
	 */
	public static List<ArmyRecruit> armyRecruitList = Collections.synchronizedList(new ArrayList<ArmyRecruit>());

	public static void serializeCommands_All() {
		try {
			if (armyRecruitList.isEmpty() == false) {
				ByteBuffer data = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
				data.putInt(M_MessageType.RECRUIT_ARMY_COMMANDS.ordinal());
				int commandsAddedToData = 0;
				// size is captured once, so entries added during the loop wait for the next call;
				// each pass serializes the head and then removes it.
				for (int loop = 0, size = armyRecruitList.size(); loop < size; loop++) {
					ByteBuffer commandBuffer = serializeArmyRecruit(armyRecruitList.get(0));
					if (commandBuffer != null) {
						// When the next record would reach capacity, the current batch is sent and
						// a fresh one is started with the type header, so one call may send
						// several messages.
						if (data.position() + commandBuffer.limit() >= data.capacity()) {
							data.flip();
							SteamMultiManager.sendDataToPlayers_Large(data);
							commandsAddedToData = 0;
							data.clear();
							data.putInt(M_MessageType.RECRUIT_ARMY_COMMANDS.ordinal());
						}
						data.put(commandBuffer);
						commandsAddedToData += 1;
						armyRecruitList.remove(0);
					}
				}

				// position is at least 4 once the header is written, so it is commandsAddedToData
				// that keeps a header-only message from being sent.
				if (commandsAddedToData > 0 && data.position() > 0) {
					data.flip();
					SteamMultiManager.sendDataToPlayers_Large(data);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static ByteBuffer serializeArmyRecruit(ArmyRecruit requestCommand) {
		try {
			ByteBuffer data = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);

			data.putInt(requestCommand.provinceID);
			data.putInt(requestCommand.unitID);
			data.putInt(requestCommand.armyID);

			M_Helper.writeStringToBuffer(data, requestCommand.toArmyKey);
			M_Helper.writeStringToBuffer(data, requestCommand.armyKey);
			M_Helper.writeStringToBuffer(data, requestCommand.regimentKey);
			// Same effect as flip: the limit marks the written bytes, so data.put copies only this
			// record.
			data.limit(data.position());
			data.position(0);
			return data;
		} catch (Exception e) {
			CFG.exceptionStack(e);
			return null;
		}
	}

	/**
	 * Reads records until the buffer is exhausted, so data must be positioned at the first record,
	 * past the message type.
	 */
	public static void readCommands(ByteBuffer data) {
		try {
			while (data.hasRemaining()) {
				int provinceID = data.getInt();
				int unitID = data.getInt();
				int armyID = data.getInt();
				String toArmyKey = M_Helper.readStringFromBuffer(data);
				String armyKey = M_Helper.readStringFromBuffer(data);
				String regimentKey = M_Helper.readStringFromBuffer(data);

				// A skipped record has already been fully read, so the records after it stay
				// aligned.
				if (isValidRecruitRequest(provinceID, unitID, armyID) == false) {
					continue;
				}

				ArmyRecruit requestCommand = new ArmyRecruit(provinceID, unitID, armyID, toArmyKey);

				// Copies the host's keys onto the command before recruiting, so every machine uses
				// the same army and regiment keys.
				requestCommand.armyKey = armyKey;
				requestCommand.regimentKey = regimentKey;
				Game.getCiv(Game.getProvince(provinceID).getCivID()).recruitArmy(requestCommand, true);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
