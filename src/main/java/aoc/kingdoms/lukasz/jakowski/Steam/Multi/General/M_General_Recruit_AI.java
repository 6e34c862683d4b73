package aoc.kingdoms.lukasz.jakowski.Steam.Multi.General;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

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
		M_Helper.logValues("RECRUIT_GENERAL_COMMANDS_AI", b);
	}
}
