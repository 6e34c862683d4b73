/*
 * Writes one variable-length record per province, from index 0, into large messages. On a member
 * it overwrites the named province's fields and rebuilds its buildings and construction lists from
 * the record. The read order must match the write order exactly. Each record holds ten fixed
 * values, then a building count followed by two ints per building, then a construction count
 * followed by three ints per construction.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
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
		// The size callback asks for 52 bytes plus 8 per building and 12 per construction; a
		// province with 2 buildings and 1 construction asks for 52 + 16 + 12 = 80.
		M_Helper.serializeRecordsLarge(M_MessageType.SYNC_PROVINCES, 0, Game.getProvincesSize(),
				p -> 52 + Game.getProvince(p).buildings.size() * 8 + Game.getProvince(p).lConstructions.size() * 12, (buff, p) -> {
			Province province = Game.getProvince(p);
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
			// Each list is preceded by its count, which tells the reader how many pairs or triples
			// follow.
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
		});
	}

	public static void readData(ByteBuffer buff) {
		// 48 is the byte length of a record with no buildings and no constructions: twelve
		// four-byte values.
		M_Helper.readRecords(buff, 48, b -> {
			Province province = Game.getProvince(b.getInt());
			province.iOccupiedByCivID = b.getInt();
			province.fEconomy = b.getFloat();
			province.fTax = b.getFloat();
			province.fManpower = b.getFloat();
			province.fGrowthRate = b.getFloat();
			province.iInfrastructure = b.getInt();
			province.fRevolutionaryRisk = b.getFloat();
			province.iReligionID = b.getInt();
			province.fProvinceValue = b.getFloat();
			// The list is cleared before adding, so a province synced twice does not end up with
			// doubled buildings.
			province.buildings.clear();
			int buildings = b.getInt();
			for (int i = 0; i < buildings; i++) {
				province.buildings.add(new ProvinceConstructedBuilding(b.getInt(), b.getInt()));
			}
			// iBuildingsSize is set from the rebuilt list so it matches the new contents.
			province.iBuildingsSize = province.buildings.size();
			province.lConstructions.clear();
			int constructions = b.getInt();
			for (int i = 0; i < constructions; i++) {
				province.lConstructions.add(new Province.Construction(b.getInt(), b.getInt(), b.getInt()));
			}
		});
	}
}
