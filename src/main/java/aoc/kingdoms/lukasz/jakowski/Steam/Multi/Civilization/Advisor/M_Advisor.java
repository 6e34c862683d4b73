/*
 * Sends and applies the four advisor seats of every civilization. The host packs one record per
 * civilization and seat into large packets, and starts a new packet whenever the next record would
 * not fit. Each member reads records until the packet runs out. It either fills the civilization's
 * seats directly or hands them to the advisor manager when the records come from recruiting.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_CivilizationBonuses;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.AdvisorManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The advisors of the four court seats: [civID][seat][has advisor][name][bonuses] records. At the
 * start (ADVISOR_LARGE) the seats are set as they are, their bonuses already came with the
 * civilization data; recruited advisors (ADVISOR_RECRUIT_LARGE) bring their bonuses.
 */
public class M_Advisor {
	public static List<int[]> advisorsUpdates = Collections.synchronizedList(new ArrayList<int[]>());

	public static void serializeAdvisors_Synchronize() {
		try {
			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.ADVISOR_LARGE.ordinal());
			// Civilization 0 is skipped; records run from civilization 1 upward, four seats each.
			for (int c = 1; c < Game.getCivsSize(); c++) {
				for (int type = 0; type < 4; type++) {
					ByteBuffer record = serializeAdvisor(c, type);
					// The record was flipped, so its limit is its length. When it does not fit,
					// the packet so far is sent and a fresh one starts with the same type header,
					// so every packet parses on its own.
					if (buff.remaining() < record.limit()) {
						buff.flip();
						SteamMultiManager.sendDataToPlayers_Large(buff);
						buff.clear();
						buff.putInt(M_MessageType.ADVISOR_LARGE.ordinal());
					}
					buff.put(record);
				}
			}
			buff.flip();
			SteamMultiManager.sendDataToPlayers_Large(buff);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static ByteBuffer serializeAdvisor(int civID, int type) {
		AdvisorManager.Advisor advisor = Game.advisorManager.getAdvisor(civID, type);
		ByteBuffer b = ByteBuffer.allocate(M_ReadPacket.BUFFER_SIZE_MEDIUM);
		b.putInt(civID);
		b.putInt(type);
		M_Helper.putBoolean(b, advisor != null);
		if (advisor != null) {
			M_Helper.writeStringToBuffer(b, advisor.sName);
			b.put(M_CivilizationBonuses.serializeBonuses(advisor.bonuses));
		}
		b.flip();
		return b;
	}

	public static void readAdvisorsData_All(ByteBuffer b, boolean recruit) {
		try {
			// Reading stops once fewer than nine bytes remain, so a tail shorter than that is not
			// read as a record.
			while (b.remaining() >= 9) {
				readAdvisor(b, recruit);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	static void readAdvisor(ByteBuffer b, boolean recruit) {
		int civID = b.getInt();
		int type = b.getInt();
		AdvisorManager.Advisor advisor = null;
		if (M_Helper.readBoolean(b)) {
			advisor = new AdvisorManager.Advisor(M_Helper.readStringFromBuffer(b));
			advisor.bonuses = M_CivilizationBonuses.deserializeBonuses(b);
		}
		if (recruit) {
			Game.advisorManager.setAdvisor(civID, type, advisor);
			return;
		}
		Civilization civ = Game.getCiv(civID);
		switch (type) {
			case 0 -> civ.advisorAdministration = advisor;
			case 1 -> civ.advisorEconomy = advisor;
			case 2 -> civ.advisorTechnology = advisor;
			// Seats 0 to 2 map to administration, economy and technology; every other seat number,
			// such as 3 or 7, lands on the military seat.
			default -> civ.advisorMilitary = advisor;
		}
	}
}
