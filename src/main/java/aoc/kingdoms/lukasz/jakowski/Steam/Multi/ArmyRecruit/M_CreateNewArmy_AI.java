package aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_CreateNewArmy_AI {
	public static List<int[]> aiCreateNewArmyTasks = Collections.synchronizedList(new ArrayList<int[]>());
	public static List<int[]> aiCreateNewArmyTasks_CivID = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readCommands(ByteBuffer b) {
		M_Helper.logValues("AI_CREATE_NEW_ARMY_COMMAND", b);
	}
}
