package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members read what the message carries; the model has no rule for it yet, so they only log it.
 */
public class M_Infrastructure {
	public static List<int[]> provinceInvests = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readRequestHost(ByteBuffer b) {
		M_Helper.logValues("PROVINCE_INC_INFRASTRUCTURE_REQUEST", b);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("PROVINCE_INC_INFRASTRUCTURE_COMMANDS", b);
	}
}
