package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceConstructedBuilding;

import java.nio.ByteBuffer;

/**
 * At the start the host sends the state of every province (occupation, economy, tax, manpower,
 * growth, infrastructure, revolutionary risk, religion, value, buildings and constructions); each
 * member takes it over.
 */
public class M_SyncProvinces {

	public static void serializeProvinces() {
		try {
			ByteBuffer buff = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
			buff.putInt(M_MessageType.SYNC_PROVINCES.ordinal());
			for (int p = 0; p < Game.getProvincesSize(); p++) {
				Province province = Game.getProvince(p);
				if (buff.remaining() < 52 + province.buildings.size() * 8 + province.lConstructions.size() * 12) {
					buff.flip();
					SteamMultiManager.sendDataToPlayers_Large(buff);
					buff.clear();
					buff.putInt(M_MessageType.SYNC_PROVINCES.ordinal());
				}
				buff.putInt(p);
				buff.putInt(province.iOccupiedByCivID);
				buff.putFloat(province.fEconomy);
				buff.putFloat(province.fTax);
				buff.putFloat(province.fManpower);
				buff.putFloat(province.fGrowthRate);
				buff.putInt(province.iInfrastructure);
				buff.putFloat(province.fRevolutionaryRisk);
				buff.putInt(province.iReligionID);
				buff.putFloat(province.fProvinceValue);
				buff.putInt(province.buildings.size());
				for (ProvinceConstructedBuilding building : province.buildings) {
					buff.putInt(building.b);
					buff.putInt(building.l);
				}
				buff.putInt(province.lConstructions.size());
				for (Province.Construction construction : province.lConstructions) {
					buff.putInt(construction.b);
					buff.putInt(construction.l);
					buff.putInt(construction.turnsLeft);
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
			while (buff.remaining() >= 48) {
				Province province = Game.getProvince(buff.getInt());
				province.iOccupiedByCivID = buff.getInt();
				province.fEconomy = buff.getFloat();
				province.fTax = buff.getFloat();
				province.fManpower = buff.getFloat();
				province.fGrowthRate = buff.getFloat();
				province.iInfrastructure = buff.getInt();
				province.fRevolutionaryRisk = buff.getFloat();
				province.iReligionID = buff.getInt();
				province.fProvinceValue = buff.getFloat();
				province.buildings.clear();
				int buildings = buff.getInt();
				for (int i = 0; i < buildings; i++) {
					province.buildings.add(new ProvinceConstructedBuilding(buff.getInt(), buff.getInt()));
				}
				province.iBuildingsSize = province.buildings.size();
				province.lConstructions.clear();
				int constructions = buff.getInt();
				for (int i = 0; i < constructions; i++) {
					province.lConstructions.add(new Province.Construction(buff.getInt(), buff.getInt(), buff.getInt()));
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
