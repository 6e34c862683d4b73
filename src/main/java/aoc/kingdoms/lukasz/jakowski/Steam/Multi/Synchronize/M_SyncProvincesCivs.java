package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;

import java.nio.ByteBuffer;

public class M_SyncProvincesCivs {

		/**
		 * Rebuilds all visual content impacted by province-to-civ ownership changes.
		 * <p>
		 * Updates:
		 * - city owner bindings
		 * - owner names per civ
		 * - province rendering overlays
		 * - minimap base layer
		 * - active map shader state
		 * <p>
		 * Executed as a deferred task within the game loop.
		 */
		private static void refreshProvinceOwnershipView() {
			Game.addSimpleTask(new Game.SimpleTask("Hotjoin_RebuildProvinceOwnership") {
				@Override
				public void update() {
					Game.mapCities.updateCities();
					
					for (int c=1; c<Game.getCivsSize(); c++) {
						Game.mapCities.updateNameToNewTrueOwner_Civ(c, false);
					}
					ProvinceDraw.updateDrawProvinces();
					ProvinceDraw.updateDrawExtraDetails();
					
					Game.mapBG.requestToDisposeMinimap = true;
					Game.mapBG.updateActiveMapBGShader();
				}
			});
		}
	
		/**
		 * Serializes province-to-civilization ownership data for synchronization.
		 * <p>
		 * Writes the current civilization ID for each province index and sends
		 * the data using the large packet channel.
		 */
		public static void serializeData() {
			try {
				ByteBuffer buff = 
				         ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
				buff.putInt(M_MessageType.SYNC_PROVINCES_CIVS.ordinal());
				
				 for (int i=0; i<Game.getProvincesSize(); i++) {
					 buff.putInt(Game.getProvince(i).getCivID());
				 }
				 
				 buff.flip();
				 SteamMultiManager.sendDataToPlayers_Large(buff);
			 } catch (Exception e) {
				 CFG.exceptionStack(e);
			 }
		}
	
		/**
		 * Applies province ownership data received from another peer.
		 * <p>
		 * Updates province civilization ownership in sequential order based on
		 * received buffer data. Triggers a full view rebuild of ownership-dependent
		 * systems if any data is processed.
		 * <p>
		 * Reads only while at least 4 bytes remain, so every integer read is complete.
		 */
		public static void readData(ByteBuffer buff) {
			try {
				int provincesRead = 0;
				int civID = 0;
				
				while (buff.remaining() >= Integer.BYTES) {
					civID = buff.getInt();
					
					Game.getProvince(provincesRead).setCivID_LoadScenario(civID);
				
					provincesRead++;
				}
				
				if (provincesRead > 0) {
					refreshProvinceOwnershipView();
				}
			 } catch (Exception e) {
				 CFG.exceptionStack(e);
			 }
		}
	
}
