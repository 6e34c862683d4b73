/*
 * Routes religion changes through the host. On a client, changeReligion checks gold and legacy and
 * then only sends a request. The host re-runs it with commandFromHost false, which re-checks the
 * costs, broadcasts the command and applies it. Receivers of that command call it with true,
 * skipping the checks and applying the change and its costs.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

public class M_ChangeReligion {
	public static void requestCommand(int civID, int newRelID) {
		try {
			// 12 bytes hold exactly three ints: message type, civID and newRelID.
			ByteBuffer data = ByteBuffer.allocateDirect(12);
			data.putInt(M_MessageType.CHANGE_RELIGION_REQUEST.ordinal());
			data.putInt(civID);
			data.putInt(newRelID);
			data.flip();
			SteamMultiManager.sendDataToHost_Command(data);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readRequestHost(ByteBuffer data) {
		try {
			int civID = data.getInt();
			int newRelID = data.getInt();
			changeReligion(civID, newRelID, false);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void serializeCommand(int civID, int newRelID) {
		try {
			ByteBuffer data = ByteBuffer.allocateDirect(12);
			data.putInt(M_MessageType.CHANGE_RELIGION_COMMAND.ordinal());
			data.putInt(civID);
			data.putInt(newRelID);
			data.flip();
			SteamMultiManager.sendDataToPlayers_Command(data);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer data) {
		try {
			int civID = data.getInt();
			int newRelID = data.getInt();
			changeReligion(civID, newRelID, true);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static boolean changeReligion(int civID, int newRelID, boolean commandFromHost) {
		try {
			// civID 0 and below are rejected.
			if (civID <= 0) {
				return false;
			}
			if (newRelID < 0) {
				return false;
			}
			// If the civ already has this religion, success is reported and nothing is charged.
			if (Game.getCiv(civID).getReligionID() == newRelID) {
				return true;
			}
			if (commandFromHost == false) {
				if (Game.getCiv(civID).fGold < GameValues.religion.CHANGE_RELIGION_COST) {
					return false;
				}
				if (Game.getCiv(civID).fLegacy < GameValues.religion.CHANGE_RELIGION_COST_LEGACY) {
					return false;
				}

				// A client returns true here before anything changes locally; its state changes
				// only when a host command arrives through readCommand.
				if (SteamMultiManager.isHost() == false) {
					requestCommand(civID, newRelID);
					return true;
				} else {
					serializeCommand(civID, newRelID);
				}
			}

			// Costs are deducted on every machine, the host included after broadcasting, so gold
			// and legacy stay in step. Stability and monthly income are then recomputed for the
			// new religion's bonuses.
			Game.getCiv(civID).fGold -= GameValues.religion.CHANGE_RELIGION_COST;
			Game.getCiv(civID).fLegacy -= GameValues.religion.CHANGE_RELIGION_COST_LEGACY;
			Game.getCiv(civID).setReligionID_UpdateBonuses(newRelID);
			Game.getCiv(civID).updateCivStability();
			Game.gameThread.addCivUpdateTotalIncomePerMonth(civID);
			return true;
		} catch (Exception e) {
			CFG.exceptionStack(e);
			return false;
		}
	}
}
