package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_BattleResult {
	public static void readBattleData(ByteBuffer b) {
		M_Helper.logValues("BATTLE_RESULT", b);
	}

	public static void readBattleData_Army(ByteBuffer b) {
		M_Helper.logValues("BATTLE_RESULT_ARMY", b);
	}
}
