package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.province.Province;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the cores of every province: [provinceID][count][civIDs...] records;
 * each member replaces its cores with them.
 */
public class M_SyncProvincesCores {

	public static void serializeData() {
		try {
			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.SYNC_PROVINCES_CORES.ordinal());
			for (int p = 0; p < Game.getProvincesSize(); p++) {
				Province province = Game.getProvince(p);
				if (buff.remaining() < 8 + province.iCoresSize * 4) {
					buff.flip();
					SteamMultiManager.sendDataToPlayers_Large(buff);
					buff.clear();
					buff.putInt(M_MessageType.SYNC_PROVINCES_CORES.ordinal());
				}
				buff.putInt(p);
				buff.putInt(province.iCoresSize);
				for (int i = 0; i < province.iCoresSize; i++) {
					buff.putInt(province.getCore(i));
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
				Province province = Game.getProvince(buff.getInt());
				int size = buff.getInt();
				while (province.iCoresSize > 0) {
					province.removeCore(province.getCore(0));
				}
				for (int i = 0; i < size; i++) {
					province.addCore(buff.getInt());
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
