/*
 * Keeps the game clock and play state in step across lobby members. The host, through
 * updateGameState, packs the play flag, speed, turn ID and calendar date into one message.
 * readGameState unpacks them in the same order, overwrites the local calendar and play state,
 * reseeds the player turn records and, on a non-host, reports the adopted turn back. A separate
 * per-channel record, channelsTurns, is seeded by initChannelsTurns, filled by readChannelsTurnID
 * from messages built by serializeChannelsTurnID, and polled by allChannelsRead.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_GameState {

	/**
	 * Entry i-1 holds the last turn ID reported for channel i; channel 0 has no entry.
	 */
	public static List<Integer> channelsTurns = new ArrayList<Integer>();
	
	/**
	 * Must run before readChannelsTurnID, which uses set and throws on a missing index; every
	 * entry starts at the current turn, so allChannelsRead stays false until each channel reports
	 * a later one.
	 */
	public static void initChannelsTurns() {
		channelsTurns.clear();
		for (int i=1; i<M_ReadPacket.channelsNumber; i++) {
			channelsTurns.add(Game_Calendar.TURN_ID);
		}
	}
	
	public static void serializeChannelsTurnID() {
		try {
			for (int i=1; i<M_ReadPacket.channelsNumber; i++) {
				 ByteBuffer buffer = 
			         ByteBuffer.allocateDirect(64);
				 buffer.putInt(M_MessageType.SYNC_GAME_STATE_TURN_CHANNELS.ordinal()); 
				//CHANNEL ID
				 buffer.putInt(i);
				 buffer.putInt(Game_Calendar.TURN_ID);
				 buffer.flip();
				 SteamMultiManager.sendDataToPlayers_AllChannelsTurns(buffer, i);
			}
		 } catch (Exception e) {
			 CFG.exceptionStack(e);
		 }
	 }
	
	public static void readChannelsTurnID(ByteBuffer buff) {
		try {
			//CHANNEL NUMBER
			int chanelID = buff.getInt();
			int inTurnID = buff.getInt();
			// Channel IDs start at 1, so channel 3 is stored at index 2; an out-of-range ID throws
			// and is only logged.
			channelsTurns.set(chanelID - 1, inTurnID);
		 } catch (Exception e) {
			 CFG.exceptionStack(e);
		 }
	}
	
	public static boolean allChannelsRead() {
		for (int i=0; i<channelsTurns.size(); i++) {
			// True only when every entry is strictly past the current turn: at turn 5, entries 6
			// and 6 give true, while 5 and 6 give false; an empty list gives true.
			if (Game_Calendar.TURN_ID >= channelsTurns.get(i)) {
				return false;
			}
		}
		return true;
	}
	
	public static void updateGameState() {
		if (SteamMultiManager.isHost()) {
			serializeGameState();
		}
	}
	
	public static void serializeGameState() {
		 try {
			 ByteBuffer buffer = 
			         ByteBuffer.allocateDirect(512);
			 buffer.putInt(M_MessageType.SYNC_GAME_STATE.ordinal()); 
			 M_Helper.putBoolean(buffer, Game.gameThread.play);
			 buffer.putInt(Game.gameThread.playSpeed);
			 buffer.putInt(Game_Calendar.TURN_ID);
			 buffer.putInt(Game_Calendar.currentDay);
			 buffer.putInt(Game_Calendar.currentMonth);
			 buffer.putInt(Game_Calendar.currentYear);
			 buffer.flip();
			 SteamMultiManager.sendDataToPlayers_GameState(buffer);
		 } catch (Exception e) {
			 CFG.exceptionStack(e);
		 }
	}

	public static void readGameState(ByteBuffer buff) {
		 try {
			boolean playPause = buff.get() == 1;
			int playSpeed = buff.getInt();
			Game.gameThread.play = playPause;
			Game.gameThread.playSpeed = playSpeed;
			
			int turnID = buff.getInt();
			int currentDay = buff.getInt();
			int currentMonth = buff.getInt();
			int currentYear = buff.getInt();
			
			Game_Calendar.TURN_ID = turnID;
			Game_Calendar.TURN_ID_HOST = turnID;
			Game_Calendar.currentDay = currentDay;
			Game_Calendar.currentMonth = currentMonth;
			Game_Calendar.currentYear = currentYear;
			Game_Calendar.updateAge(false);
			M_Players.seedAllPlayerTurns(turnID);
			M_Players.syncHostTurnRecord(turnID);
			M_Players.syncLocalTurnRecord();
			// Only a non-host sends its turn back to the lobby owner.
			if (!SteamMultiManager.isHost()) {
				M_GameStateTurn.updateToHost_InTurnID();
			}
		 } catch (Exception e) {
			 CFG.exceptionStack(e);
		 }
	}
	
	//ONLY NON HOST USE THIS METHOD
	public static void nonHostPlayPauseAction() {
		//if PLAY send PAUSE
		if (Game.gameThread.play) {
			SteamMultiManager.sendLobbyMessage_InGame(SteamMultiManager.lobbyData.lobbyID, "Request to pause the game.");
		//if PAUSE send PLAY
		} else {
			SteamMultiManager.sendLobbyMessage_InGame(SteamMultiManager.lobbyData.lobbyID, "Request to play the game.");
		}
	}
	
}
