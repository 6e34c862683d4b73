package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * A member asks the host to dismiss the advisor of a seat: [civID][seat]. The host empties the seat
 * and sends the same record to everybody, who empty it too.
 */
public class M_AdvisorFire {

	public static void readRequestHost(ByteBuffer b) {
		try {
			int civID = b.getInt();
			int type = b.getInt();
			if (!SteamMultiManager.isHost() || Game.advisorManager.getAdvisor(civID, type) == null) {
				return;
			}
			Game.advisorManager.setAdvisor(civID, type, null);
			ByteBuffer out = ByteBuffer.allocateDirect(12);
			out.putInt(M_MessageType.ADVISOR_FIRE_COMMAND.ordinal());
			out.putInt(civID);
			out.putInt(type);
			out.flip();
			SteamMultiManager.sendDataToPlayers_Command(out);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer b) {
		try {
			Game.advisorManager.setAdvisor(b.getInt(), b.getInt(), null);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
