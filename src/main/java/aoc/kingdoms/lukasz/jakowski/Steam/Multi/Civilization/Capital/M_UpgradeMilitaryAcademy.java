package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * A civilization's military academy one level up: [civID]. A member asks the host; the host upgrades
 * it when the civilization can pay and sends the command to everybody with its turn, who upgrade it too.
 */
public class M_UpgradeMilitaryAcademy {
	public static void requestCommand(int civID) {
		SteamMultiManager.sendDataToHost_Command(serialize(M_MessageType.UPGRADE_MILITARY_ACADEMY_REQUEST, civID));
	}

	public static ByteBuffer command(int civID) {
		return serialize(M_MessageType.UPGRADE_MILITARY_ACADEMY_COMMAND, civID);
	}

	public static void readRequestHost(ByteBuffer b) {
		read(b, false);
	}

	public static void readCommand(ByteBuffer b) {
		read(b, true);
	}

	private static void read(ByteBuffer b, boolean fromHost) {
		try {
			int civID = b.getInt();
			if (civID > 0 && civID < Game.getCivsSize() && (fromHost || SteamMultiManager.isHost())) {
				Game.getCiv(civID).upgradeMilitaryAcademy(fromHost);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static ByteBuffer serialize(M_MessageType type, int civID) {
		ByteBuffer b = ByteBuffer.allocateDirect(8);
		b.putInt(type.ordinal());
		b.putInt(civID);
		b.flip();
		return b;
	}
}
