package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_BattleStart {
	public static List<int[]> battleStartedList = Collections.synchronizedList(new ArrayList<int[]>());
	public static List<int[]> battleCommands_Buffer = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readCommands_All(ByteBuffer b) {
		M_Helper.logValues("BATTLE_STARTED_COMMANDS", b);
	}
}
