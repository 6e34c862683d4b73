package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;

/**
 * The military academy goes one level up, paid in gold. Records [civID].
 * A member's request reaches the host, which applies it and, when it took, sends it to everybody;
 * the members apply it as sent.
 */
public class M_UpgradeMilitaryAcademy {
	public static void readRequestHost(ByteBuffer b) {
		M_Helper.applyRequestHost(b, 1, M_UpgradeMilitaryAcademy::apply, M_UpgradeMilitaryAcademy::serializeCommand);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 1, M_UpgradeMilitaryAcademy::apply);
	}

	public static void serializeCommand(int[] values) {
		M_Helper.serializeCommand(M_MessageType.UPGRADE_MILITARY_ACADEMY_COMMAND, values);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return upgrade(v[i]);
	}

	private static boolean upgrade(int civID) {
		int level = Game.getCiv(civID).getMilitaryAcademyLevel();
		Game.getCiv(civID).upgradeMilitaryAcademy();
		return Game.getCiv(civID).getMilitaryAcademyLevel() > level;
	}
}
