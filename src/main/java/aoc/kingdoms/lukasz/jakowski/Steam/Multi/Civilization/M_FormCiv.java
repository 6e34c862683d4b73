/*
 * Relays the forming of a formable civilization, identified by a string tag, from client to host
 * and from host to all players. Neither read path forms the civ at once. Each queues a task that
 * calls FormableCivManager.formCiv, with false for a request read on the host and true for a host
 * command.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.FormableCivManager;

import java.nio.ByteBuffer;

public class M_FormCiv {
	public static void requestCommand(int civID, String formableCiv) {
		try {
			// Size is two ints (message type and civID) plus the encoded string length from
			// M_Helper.calculateStringSize.
			ByteBuffer data = ByteBuffer.allocateDirect(4 * 2 + M_Helper.calculateStringSize(formableCiv));
			data.putInt(M_MessageType.FORM_CIV_REQUEST.ordinal());
			data.putInt(civID);
			M_Helper.writeStringToBuffer(data, formableCiv);
			data.flip();
			SteamMultiManager.sendDataToHost_Command(data);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readRequestHost(ByteBuffer data) {
		try {
			int civID = data.getInt();
			String formableCiv = M_Helper.readStringFromBuffer(data);
			queueFormCiv(civID, formableCiv, false);
		} catch (Throwable e) {
			CFG.exceptionStack(e);
		}
	}

	public static void serializeCommand(int civID, String formableCiv) {
		try {
			ByteBuffer data = ByteBuffer.allocateDirect(4 * 2 + M_Helper.calculateStringSize(formableCiv));
			data.putInt(M_MessageType.FORM_CIV_COMMAND.ordinal());
			data.putInt(civID);
			M_Helper.writeStringToBuffer(data, formableCiv);
			data.flip();
			SteamMultiManager.sendDataToPlayers_Command(data);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer data) {
		try {
			int civID = data.getInt();
			String formableCiv = M_Helper.readStringFromBuffer(data);
			queueFormCiv(civID, formableCiv, true);
		} catch (Throwable e) {
			CFG.exceptionStack(e);
		}
	}

	private static void queueFormCiv(final int civID, final String civTag, final boolean fromMulti) {
		try {
			// The task name joins civID, tag, flag and CFG.extraRandomTag(), so two queued
			// formations of the same civ and tag still get different names.
			Game.addSimpleTask_First(new Game.SimpleTask("leagueFormCiv" + civID + civTag + fromMulti + CFG.extraRandomTag(), civID) {
				@Override
				public void update() {
					try {
						// Errors inside the task are caught here because it runs later, outside
						// the outer try.
						FormableCivManager.formCiv(civID, civTag, fromMulti);
					} catch (Throwable e) {
						CFG.exceptionStack(e);
					}
				}
			});
		} catch (Throwable e) {
			CFG.exceptionStack(e);
		}
	}

}
