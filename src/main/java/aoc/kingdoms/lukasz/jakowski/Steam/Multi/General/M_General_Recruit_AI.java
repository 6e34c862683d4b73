package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_General_Recruit_AI {
	public static List<int[]> generalRecruitList = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readCommands(ByteBuffer b) {
		try {
			CFG.LOG("RECRUIT_GENERAL_COMMANDS_AI: " + java.util.Arrays.toString(readValues(b)));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	private static int[] readValues(ByteBuffer b) {
		int[] values = new int[b.remaining() / 4];
		for (int i = 0; i < values.length; i++) {
			values[i] = b.getInt();
		}
		return values;
	}
}
