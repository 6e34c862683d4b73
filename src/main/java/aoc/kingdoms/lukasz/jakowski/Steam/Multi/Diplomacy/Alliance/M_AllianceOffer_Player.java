package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

/**
 * An alliance offered to a human: the target is told.
 */
public class M_AllianceOffer_Player {
	public static void serializeCommand(int iFromCivID, int iToCivID) {
		M_Helper.serializeCommand(M_MessageType.DIPLOMACY_ALLIANCE_PLAYER, new int[] {iFromCivID, iToCivID});
	}

	public static void readCommand(ByteBuffer b) {
		try {
			int iFromCivID = b.getInt();
			int iToCivID = b.getInt();
			if (iToCivID == Game.player.iCivID) {
				Game.menuManager.addToastPositive(Game.lang.get("Alliance") + ": ", Game.getCiv(iFromCivID).getCivName(), Images.infoDiplomacy);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
