/*
 * Toggles an oil siphon on a map tile at a vassal's request, and only the host decides the switch.
 * The vassal sends the tile coordinates, and the host flips the state through LeagueOilManager and
 * at once broadcasts the resulting flag. Every receiver sets that explicit state rather than
 * toggling, so all players end with the host's value.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Vassal;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;

import java.nio.ByteBuffer;

/**
 * Vassal ustawia siphon na hoście, host broadcastuje flagę.
 * Przełączanie NA SERWERZE.
 */
public class M_VassalOilSiphon {

	/** vassal → host */
	public static void requestCommand(int mapX, int mapY) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(12);
			b.putInt(M_MessageType.LEAGUE_VASSAL_OIL_SIPHON_REQUEST.ordinal());
			b.putInt(mapX);
			b.putInt(mapY);
			// flip sets the limit to the bytes written and rewinds the position to zero; without
			// it the buffer would have nothing left to send.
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
			boolean active = LeagueOilManager.toggleOilSiphon(mapX, mapY);
			serializeCommand(mapX, mapY, active);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** host → wszyscy */
	public static void serializeCommand(int mapX, int mapY, boolean active) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(16);
			b.putInt(M_MessageType.LEAGUE_VASSAL_OIL_SIPHON_COMMAND.ordinal());
			b.putInt(mapX);
			b.putInt(mapY);
			b.putInt(active ? 1 : 0);
			b.flip();
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer data) {
		try {
			int mapX = data.getInt();
			int mapY = data.getInt();
			// Only 1 means active; any other value reads as inactive.
			boolean active = data.getInt() == 1;
			LeagueOilManager.setOilSiphonActive(mapX, mapY, active);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
