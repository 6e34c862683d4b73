package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncArmies;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;

import java.nio.ByteBuffer;

/**
 * A changed army goes from the host to every member with its turn; the member replaces the army with
 * the same key (or adds it).
 * The army travels in the layout of M_SyncArmies.
 */
public class M_Army_Update {

	public static void serializeArmy(ArmyDivision army) {
		M_Army_Add.serializeArmy(M_MessageType.ARMY_UPDATE, army);
	}

	public static void readArmyData(ByteBuffer buff) {
		M_SyncArmies.readArmyData(buff);
	}
}
