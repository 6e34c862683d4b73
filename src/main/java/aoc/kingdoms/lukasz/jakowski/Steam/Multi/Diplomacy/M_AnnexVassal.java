/*
 * Annexes a vassal in multiplayer, moving all of the vassal's provinces to its overlord. On the
 * host, applyAnnexVassal with bCommand false broadcasts the command and then applies it. On a
 * non-host it only sends a request. The host handles that request by calling applyAnnexVassal
 * again, and every receiver applies the broadcast through applyAnnexVassalCommand. canAnnexVassal
 * is checked both before sending and again before applying.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

public class M_AnnexVassal {
	public static void requestCommand(int iCivID, int iVassalCivID) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(3 * 4);
			b.putInt(M_MessageType.DIPLOMACY_ANNEX_VASSAL_REQUEST.ordinal());
			b.putInt(iCivID);
			b.putInt(iVassalCivID);
			b.flip();
			SteamMultiManager.sendDataToHost_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readRequestHost(ByteBuffer b) {
		try {
			// Java evaluates arguments left to right, so the first getInt is the overlord and the
			// second is the vassal.
			applyAnnexVassal(b.getInt(), b.getInt(), false);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void serializeCommand(int iCivID, int iVassalCivID) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(3 * 4);
			b.putInt(M_MessageType.DIPLOMACY_ANNEX_VASSAL_COMMAND.ordinal());
			b.putInt(iCivID);
			b.putInt(iVassalCivID);
			b.flip();
			SteamMultiManager.sendDataToPlayers_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer b) {
		try {
			applyAnnexVassalCommand(b.getInt(), b.getInt());
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static boolean applyAnnexVassal(int iCivID, int iVassalCivID, boolean bCommand) {
		try {
			if (!canAnnexVassal(iCivID, iVassalCivID)) {
				return false;
			}
			if (!bCommand) {
				// Returns true once the request is sent, not once the annexation happened; a
				// non-host applies nothing until the host's command arrives.
				if (!SteamMultiManager.isHost()) {
					requestCommand(iCivID, iVassalCivID);
					return true;
				}
				// The host broadcasts before applying; receivers run their own canAnnexVassal
				// check on their own state.
				serializeCommand(iCivID, iVassalCivID);
			}
			return applyAnnexVassalCommand(iCivID, iVassalCivID);
		} catch (Exception e) {
			CFG.exceptionStack(e);
			return false;
		}
	}

	private static boolean canAnnexVassal(int iCivID, int iVassalCivID) {
		// Ids of 0 or below and self-annexation are rejected. A vassal with no provinces fails
		// without an error toast, while a wrong overlord shows a toast to the local player.
		if (iCivID <= 0 || iVassalCivID <= 0 || iCivID == iVassalCivID) {
			return false;
		}
		if (Game.getCiv(iVassalCivID).getPuppetOfCivID() != iCivID) {
			if (iCivID == Game.player.iCivID) {
				Game.menuManager.addToast_Error("Vasal degil", Images.vassal);
			}
			return false;
		}
		return Game.getCiv(iVassalCivID).getNumOfProvinces() > 0;
	}

	private static boolean applyAnnexVassalCommand(int iCivID, int iVassalCivID) {
		try {
			if (!canAnnexVassal(iCivID, iVassalCivID)) {
				return false;
			}

			// Takes the vassal's last province each time; the loop ends only because setCivID
			// moves the province out of the vassal's list.
			while (Game.getCiv(iVassalCivID).getNumOfProvinces() > 0) {
				int iProvinceID = Game.getCiv(iVassalCivID)
						.getProvinceID(Game.getCiv(iVassalCivID).getNumOfProvinces() - 1);
				Game.getProvince(iProvinceID).setCivID(iCivID);
				Game.updateProvinceBorder(iProvinceID);
				if (iCivID == Game.player.iCivID || iVassalCivID == Game.player.iCivID) {
					Game.player.fog.updateFogOfWar(iProvinceID);
				}
			}

			// Points the vassal's puppet link at itself, so a repeated annex fails the overlord
			// check in canAnnexVassal.
			Game.getCiv(iVassalCivID).setPuppetOfCivID(iVassalCivID);
			Game.getCiv(iCivID).moveCapital_ToLargestProvince();
			Game.getCiv(iCivID).updateArmyImgID();
			Game.getCiv(iVassalCivID).updateArmyImgID();
			Game.getCiv(iCivID).updateVassalsColors();

			if (iCivID == Game.player.iCivID || iVassalCivID == Game.player.iCivID) {
				Game.menuManager.addToastPositive("Annex Vasal: ", Game.getCiv(iVassalCivID).getCivName(), Images.vassal);
			}
			return true;
		} catch (Exception e) {
			CFG.exceptionStack(e);
			return false;
		}
	}
}
