package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request reaches the host, which passes it on to every member as its command; the model has no rule for it yet, so the members only log what it carries.
 */
public class M_TaxEfficiency {
	public static List<int[]> provinceInvests = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readRequestHost(ByteBuffer b) {
		M_Helper.passRequestHost(b, M_TaxEfficiency::serializeCommand);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.logValues("PROVINCE_INC_TAX_COMMANDS", b);
	}

	public static void serializeCommand(int[] values) {
		M_Helper.serializeCommand(M_MessageType.PROVINCE_INC_TAX_COMMANDS, values);
	}
}
