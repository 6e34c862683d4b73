package aoc.kingdoms.lukasz.jakowski.Steam.Multi.War;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;

/**
 * A member asks the host to declare a war: [civID][targetCivID]; the host runs the rule, which
 * sends the war to everybody.
 */
public class M_DeclareWarRequest {

	public static void requestCommand(int iCivID, int iCivID2) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(12);
			b.putInt(M_MessageType.DIPLOMACY_DECLARE_WAR_REQUEST.ordinal());
			b.putInt(iCivID);
			b.putInt(iCivID2);
			b.flip();
			SteamMultiManager.sendDataToHost_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readDeclareWarRequestData(ByteBuffer b) {
		try {
			DiplomacyManager.declareWar(b.getInt(), b.getInt());
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
