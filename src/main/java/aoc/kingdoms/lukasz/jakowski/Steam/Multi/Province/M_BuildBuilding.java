package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_BuildBuilding {
	public static List<int[]> provinceBuild = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readRequestHost(ByteBuffer b) {
		M_Helper.logValues("PROVINCE_BUILD_BUILDING_REQUEST", b);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("PROVINCE_BUILD_BUILDING_COMMANDS", b);
	}
}
