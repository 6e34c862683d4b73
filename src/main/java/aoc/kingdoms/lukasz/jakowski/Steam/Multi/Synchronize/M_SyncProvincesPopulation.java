package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the population of every province, in province order.
 */
public class M_SyncProvincesPopulation {

	public static void serializeData() {
		try {
			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.SYNC_PROVINCES_POPULATION.ordinal());
			for (int p = 0; p < Game.getProvincesSize(); p++) {
				if (buff.remaining() < 8) {
					buff.flip();
					SteamMultiManager.sendDataToPlayers_Large(buff);
					buff.clear();
					buff.putInt(M_MessageType.SYNC_PROVINCES_POPULATION.ordinal());
				}
				buff.putInt(p);
				buff.putInt(Game.getProvince(p).iPopulation);
			}
			buff.flip();
			SteamMultiManager.sendDataToPlayers_Large(buff);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readData(ByteBuffer buff) {
		try {
			while (buff.remaining() >= 8) {
				int provinceID = buff.getInt();
				Game.getProvince(provinceID).iPopulation = buff.getInt();
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
