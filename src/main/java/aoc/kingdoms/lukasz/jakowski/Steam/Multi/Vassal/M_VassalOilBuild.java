/*
 * Relays a vassal's oil-building request for a map tile to the host, and the host's resulting
 * build command to all players. requestCommand pairs with readRequestHost, which passes the tile
 * to LeagueOilManager on the host. serializeCommand pairs with readCommand, which applies the
 * vassal, building type, levels and oil and steel costs. Readers expect the buffer to be already
 * past the message-type int, and they read fields in the writer's exact order.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Vassal;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;

import java.nio.ByteBuffer;

public class M_VassalOilBuild {

	/** vassal → host */
	public static void requestCommand(int mapX, int mapY) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(12);
			b.putInt(M_MessageType.LEAGUE_VASSAL_OIL_BUILD_REQUEST.ordinal());
			b.putInt(mapX);
			b.putInt(mapY);
			b.flip();
			SteamMultiManager.sendDataToHost_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readRequestHost(ByteBuffer data) {
		try {
			int mapX = data.getInt();
			int mapY = data.getInt();
			LeagueOilManager.buildOilBuildingForVassalHost(mapX, mapY);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** host → wszyscy */
	public static void serializeCommand(int vassalCivId, int mapX, int mapY, int typeId, int levels, float costOil,
			float costSteel) {
		try {
			// Thirty-two bytes hold six ints (type ordinal, civ, x, y, type id, levels) plus two
			// 4-byte floats for the costs.
			ByteBuffer b = ByteBuffer.allocateDirect(32);
			b.putInt(M_MessageType.LEAGUE_VASSAL_OIL_BUILD_COMMAND.ordinal());
			b.putInt(vassalCivId);
			b.putInt(mapX);
			b.putInt(mapY);
			b.putInt(typeId);
			b.putInt(levels);
			b.putFloat(costOil);
			b.putFloat(costSteel);
			b.flip();
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer data) {
		try {
			int vassalCivId = data.getInt();
			int mapX = data.getInt();
			int mapY = data.getInt();
			int typeId = data.getInt();
			int levels = data.getInt();
			float costOil = data.getFloat();
			float costSteel = data.getFloat();
			LeagueOilManager.applyOilBuildingForVassalCommand(vassalCivId, mapX, mapY, typeId, levels, costOil, costSteel);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
