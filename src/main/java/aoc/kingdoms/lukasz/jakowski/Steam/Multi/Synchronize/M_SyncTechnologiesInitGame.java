package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the researched technologies of every civilization:
 * [civID][count][techIDs...] records; each member takes them over.
 */
public class M_SyncTechnologiesInitGame {

	public static void serializeData() {
		try {
			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.SYNC_CIVILIZATIONS_TECHNOLOGIES_INIT_GAME.ordinal());
			for (int c = 1; c < Game.getCivsSize(); c++) {
				Civilization civ = Game.getCiv(c);
				if (buff.remaining() < 8 + civ.lTechResearched.size() * 4) {
					buff.flip();
					SteamMultiManager.sendDataToPlayers_Large(buff);
					buff.clear();
					buff.putInt(M_MessageType.SYNC_CIVILIZATIONS_TECHNOLOGIES_INIT_GAME.ordinal());
				}
				buff.putInt(c);
				buff.putInt(civ.lTechResearched.size());
				for (int i = 0; i < civ.lTechResearched.size(); i++) {
					buff.putInt(civ.lTechResearched.get(i));
				}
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
				Civilization civ = Game.getCiv(buff.getInt());
				int size = buff.getInt();
				civ.lTechResearched.clear();
				for (int i = 0; i < size; i++) {
					civ.addTechResearched(buff.getInt());
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
