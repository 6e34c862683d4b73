package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A building construction starts, paid by the owner. Records [provinceID][buildingID][level].
 * A member's request reaches the host, which applies it and, when it took, sends it to everybody;
 * the members apply it as sent.
 */
public class M_BuildBuilding {
	public static List<int[]> provinceBuild = Collections.synchronizedList(new ArrayList<int[]>());

	public static void readRequestHost(ByteBuffer b) {
		M_Helper.applyRequestHost(b, 3, M_BuildBuilding::apply, M_BuildBuilding::serializeCommand);
	}

	public static void readCommand(ByteBuffer b) {
		M_Helper.applyCommand(b, 3, M_BuildBuilding::apply);
	}

	public static void serializeCommand(int[] values) {
		M_Helper.serializeCommand(M_MessageType.PROVINCE_BUILD_BUILDING_COMMANDS, values);
	}

	/** Applies the record at v[i]; false when it does not take. */
	private static boolean apply(int[] v, int i) {
		return Game.getProvince(v[i]).addBuildingConstruction(v[i + 1], v[i + 2], false);
	}
}
