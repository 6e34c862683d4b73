package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncArmies;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;

import java.nio.ByteBuffer;

/**
 * A new army (rebels, a split-off division) goes from the host to every member with its turn, and
 * the member adds it. The army travels in the layout of M_SyncArmies.
 */
public class M_Army_Add {

	public static void serializeArmy(ArmyDivision army) {
		serializeArmy(M_MessageType.ARMY_ADD, army);
	}

	/** The army in the layout of M_SyncArmies, as a message of the type. */
	static void serializeArmy(M_MessageType type, ArmyDivision army) {
		try {
			ByteBuffer buffArmy = M_SyncArmies.serializeArmy(army);
			if (buffArmy == null) {
				return;
			}
			ByteBuffer buff = ByteBuffer.allocateDirect(4 + buffArmy.limit());
			buff.putInt(type.ordinal());
			buff.put(buffArmy);
			buff.flip();
			M_MoveUnits_Command_2.addCommand(buff);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readArmyData(ByteBuffer buff) {
		M_SyncArmies.readArmyData(buff);
	}
}
