package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.nio.ByteBuffer;

/**
 * A white peace between two civilizations: [civID][civID2]. As a request it reaches the host, which
 * ends the war and sends the command; the members end it too.
 */
public class M_WhitePeace {

	public static void readCommand(ByteBuffer b, boolean requestOnly) {
		try {
			int iCivID = b.getInt();
			int iCivID2 = b.getInt();
			String warKey = WarManager.getWarKey(iCivID, iCivID2);
			if (warKey == null) {
				CFG.LOG("WhitePeace: WAR KEY IS NULL " + iCivID + " " + iCivID2);
				return;
			}
			WarManager.endWar(warKey);
			if (requestOnly) {
				ByteBuffer out = ByteBuffer.allocateDirect(12);
				out.putInt(M_MessageType.PEACE_TREATY_WHITE_COMMAND.ordinal());
				out.putInt(iCivID);
				out.putInt(iCivID2);
				out.flip();
				SteamMultiManager.sendDataToPlayers_CommandsLarge(out);
			}
			Game.addSimpleTask(new M_PeaceTreatyMenuTask("peaceMenus" + CFG.extraRandomTag()));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
