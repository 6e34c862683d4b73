/*
 * Sends every army on the map to the other lobby members and rebuilds those armies when they
 * arrive. serializeArmies walks each province's armies and packs each one with serializeArmy into
 * its own buffer. It appends each packed army behind a SYNC_ARMIES type int, sending the large
 * buffer and starting a new one whenever the next army would not fit. readArmyData parses one or
 * more armies back to back in the same field order. It then replaces the local army with the same
 * civ and key in that province, or adds it as a new one.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;

import java.nio.ByteBuffer;

public class M_SyncArmies {

	//TO SYNCRONIZE PROVINCES ARMIES DATA
	public static void serializeArmies() {
		ByteBuffer buff = 
		        ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
		buff.putInt(M_MessageType.SYNC_ARMIES.ordinal());
		
		// Counts armies added since the last send, so the final send happens only when the current
		// buffer holds at least one army.
		int totalArmies = 0;
		//ITERATE BY PROVINCES
        for (int p=0; p<Game.getProvincesSize(); p++) {
        	//ITERATE ARMIES IN PROVINCE
        	for (int i=0; i<Game.getProvince(p).getArmySize(); i++) {
        		ByteBuffer buffArmy = serializeArmy(Game.getProvince(p).getArmy(i));
        		// A null result means packing that army threw and was logged; the army is left out
        		// of this round.
        		if (buffArmy != null) {
        			// The check uses >=, so an army that would exactly fill the buffer also forces
        			// a send first: with capacity 1000 and position 980, a 20-byte army flushes
        			// the buffer before being appended.
        			if (buff.position() + buffArmy.limit() >= buff.capacity()) {
        				buff.flip();
        				SteamMultiManager.sendDataToPlayers_Large(buff);
        				totalArmies = 0;
            			buff.clear();
            			// Each new chunk begins with the message type again so it can be read on
            			// its own.
            			buff.putInt(M_MessageType.SYNC_ARMIES.ordinal());
        			}
            	buff.put(buffArmy);
            	totalArmies++;
        		}
        	}
        }
        if (totalArmies > 0) {
			if (buff.position() > 0) {
		        buff.flip();
		        SteamMultiManager.sendDataToPlayers_Large(buff);
			}
        }
	}
	
	public static ByteBuffer serializeArmy(ArmyDivision army) {
		try {
			 ByteBuffer buffArmy = 
			         ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_MEDIUM);
			 	// Field order here must match readArmyData exactly: key, civ, province, retreat
			 	// flag, morale, regiment count and regiments, then a general flag and, if set, the
			 	// general's fields.
			 	M_Helper.writeStringToBuffer(buffArmy, army.key); 
			 	//CIV ID
			 	buffArmy.putInt(army.civID); 
			 	//PID
			 	buffArmy.putInt(army.provinceID); 
			    //BOOLEAN
			 	M_Helper.putBoolean(buffArmy, army.inRetreat);
			 	//MORALE
			 	buffArmy.putFloat(army.fMorale);
			  //LIST ARMY REGIMENTS SIZE
			 	buffArmy.putInt(army.iArmyRegimentSize); 
			 	//ITERATE REGIMENTS
			 	for (ArmyRegiment regiment : army.lArmyRegiment) {
			 		M_Helper.writeStringToBuffer(buffArmy, regiment.key); 
			 		//UNIT ID
			 		buffArmy.putInt(regiment.uID); 
			 		//ARMY ID
			 		buffArmy.putInt(regiment.aID); 
			 		//NUM
			 		buffArmy.putInt(regiment.num); 
			 		//MORALE
			 		buffArmy.putFloat(regiment.mo); 
			 	}
			  //GENERAL EXISTING
			 	if (army.armyGeneral != null) {
			 		M_Helper.putBoolean(buffArmy, true);
			 		M_Helper.writeStringToBuffer(buffArmy, army.armyGeneral.key); 
			 		//CIV ID
			 		buffArmy.putInt(army.armyGeneral.c); 
			 		//NAME
			 		M_Helper.writeStringToBuffer(buffArmy, army.armyGeneral.n);
			 		//YEAR OF BIRTH
			 		buffArmy.putInt(army.armyGeneral.y);
			 		//MONTH
			 		buffArmy.putInt(army.armyGeneral.m);
			 		//DAY
			 		buffArmy.putInt(army.armyGeneral.d);
			 		//KILL SCORE
			 		buffArmy.putInt(army.armyGeneral.g);
			 		//SPECIAL IMG STR
			 		M_Helper.writeStringToBuffer(buffArmy, army.armyGeneral.sI); 
			 		//ATTACK GENERAL STAT
			 		buffArmy.putInt(army.armyGeneral.at);
			 		//DEFENSE GENERAL STAT
			 		buffArmy.putInt(army.armyGeneral.df);
			 		//ELIXIR GENERAL
			 		buffArmy.putInt(army.armyGeneral.e);
			 	} else {
			 		M_Helper.putBoolean(buffArmy, false);
			 	}		
			 	// Limit is set to the bytes written and position reset to 0, so limit() gives the
			 	// army's size and put copies just those bytes.
			 	buffArmy.limit(buffArmy.position());
			 	buffArmy.position(0);
			 return buffArmy;
		 } catch (Exception e) {
			 CFG.exceptionStack(e);
		 }
		return null;
	}
	
public static void readArmyData(ByteBuffer buffArmy) {
	try {
	//MULTIPLE ARMIES CAN BE IN THE BUFFER SO HASREMAINING CHECK IS REQUIRED
	while (buffArmy.hasRemaining()) {
		//IDKEY
		String keyID = M_Helper.readStringFromBuffer(buffArmy);
		//CIV ID
		int civID = buffArmy.getInt();
		//PID
		int pID = buffArmy.getInt();
		// A bad province ID ends parsing of the whole buffer, so any armies after it in the same
		// message are dropped.
		if (pID < 0 || pID >= Game.getProvincesSize()) {
			return;
		}
		 //BOOLEAN INRETREAT
		boolean inRetreat = buffArmy.get() == 1;
		 //MORALE
		float fMorale = buffArmy.getFloat();
		//INIT ARMY CLASS
		ArmyDivision army = new ArmyDivision();
		army.key = keyID;
		army.civID = civID;
		army.provinceID = pID;
		army.inRetreat = inRetreat;
		army.fMorale = fMorale;
		//ARMY REGIMENTS SIZE
		int armyRegimentsSize = buffArmy.getInt();
		// Rejects a negative count or one larger than the bytes left, which no valid message could
		// carry since each regiment takes several bytes.
		if (armyRegimentsSize < 0 || armyRegimentsSize > buffArmy.remaining()) {
			return;
		}
		for (int i=0; i<armyRegimentsSize; i++) {
			//KEYID REGIMENT
			String keyIDRegiment = M_Helper.readStringFromBuffer(buffArmy);
			//UNIT ID REGIMENT
			int uID = buffArmy.getInt();
			//AID REG
			int aID = buffArmy.getInt();
			//NUM SOLDIERS REG
			int num = buffArmy.getInt();
			//MORALE REG
			float mo = buffArmy.getFloat();
			ArmyRegiment regiment = new ArmyRegiment();
			regiment.key = keyIDRegiment;
			regiment.uID = uID;
			regiment.aID = aID;
			regiment.num = num;
			regiment.mo = mo;
			army.lArmyRegiment.add(regiment);
			army.iArmyRegimentSize++;
		}
		
		//GENERAL EXISTING
		if (buffArmy.get() == 1) { 
			//KEYID GENERAL
			String keyIDGeneral = M_Helper.readStringFromBuffer(buffArmy); 
			//CIV ID GENERAL
			int generalCivID = buffArmy.getInt(); 
			//NAME GENERAL
			String name = M_Helper.readStringFromBuffer(buffArmy);
			//YEAR OF BIRTH
			int birthYear = buffArmy.getInt();
			//MONTH
			int birthMonth = buffArmy.getInt();
			//DAY
			int birthDay = buffArmy.getInt();
			//SCORE
			int score = buffArmy.getInt();
			//STR_GENERAL_SPECIAL_IMG
			String strImg = M_Helper.readStringFromBuffer(buffArmy); 
			//ATTACK GENERAL STAT
			int atStat = buffArmy.getInt();
			//DEFENSE GENERAL STAT
			int dfStat = buffArmy.getInt();
			//ELIXIR GENERAL
			int elix = buffArmy.getInt();
			
			//INIT ARMY GENERAL CLASS
			ArmyGeneral generalArmy = new ArmyGeneral();
			generalArmy.key = keyIDGeneral;
			generalArmy.c = generalCivID;
			generalArmy.n = name;
			generalArmy.y = birthYear;
			generalArmy.m = birthMonth;
			generalArmy.d = birthDay;
			generalArmy.g = score;
			generalArmy.sI = strImg;
			generalArmy.at = atStat;
			generalArmy.df = dfStat;
			generalArmy.e = elix;
			
			army.armyGeneral = generalArmy;
		}
		// Resets the count from the list, overriding the increments made in the loop above.
		army.iArmyRegimentSize = army.lArmyRegiment.size();
		army.updateMoraleIMG();
		army.updateArmy(true);
		boolean found = false;
		// Matches on both civ ID and key; a match is replaced in place, so the province's army
		// count stays the same.
		for (int i=0; i<Game.getProvince(army.provinceID).getArmySize(); i++) {
			if (Game.getProvince(army.provinceID).getArmy(i).civID == army.civID) {
				if (Game.getProvince(army.provinceID).getArmy(i).key.equals(army.key)) {
					Game.getProvince(army.provinceID).setArmy(i, army);
					Game.getProvince(army.provinceID).updateDrawArmy();
					Game.getProvince(army.provinceID).updateArmyPosY();
					found = true;
					break;
				}
			}
		}
		//IF UNIT NOT EXISTS - ADD
		if (!found) {
			// Only a newly added army triggers the civ's maintenance update.
			Game.getProvince(army.provinceID).addArmy(army);
			Game.getProvince(army.provinceID).updateDrawArmy();
			Game.getProvince(army.provinceID).updateArmyPosY();
			Game.gameThread.addCivUpdateArmyMaintenance(civID);
		} 
	}
	} catch (Exception e) {
		CFG.exceptionStack(e);
	}
}
}
