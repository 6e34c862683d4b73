/*
 * Carries a new army's key and station province between players. The sender writes a command
 * packet and routes it by role. Each receiver files the key against the province in that
 * civilization's lCreateNewArmy table, and the host also passes the command on.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * A new army's key and station province: a client sends it to the host, the host to every player,
 * before the recruit orders that carry the key.
 */
public class M_CreateNewArmy {
	public static void serializeCommand(int iCivID, int iProvinceID, String key) {
		try {
			ByteBuffer data = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
			data.putInt(M_MessageType.RECRUIT_CREATE_NEW_ARMY_COMMAND.ordinal());
			data.putInt(iCivID);
			data.putInt(iProvinceID);
			M_Helper.writeStringToBuffer(data, key);
			// Flipping sets the limit to the bytes written, so only the command is sent rather
			// than the whole buffer.
			data.flip();
			if (SteamMultiManager.isHost()) {
				SteamMultiManager.sendDataToPlayers_Command(data);
			} else {
				SteamMultiManager.sendDataToHost_Command(data);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer data) {
		try {
			int iCivID = data.getInt();
			int iProvinceID = data.getInt();
			String key = M_Helper.readStringFromBuffer(data);
			Game.getCiv(iCivID).lCreateNewArmy.put(key, iProvinceID);
			// Only the host relays, so a client's command reaches everyone in two hops without
			// being sent back to the host.
			if (SteamMultiManager.isHost()) {
				serializeCommand(iCivID, iProvinceID, key);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
