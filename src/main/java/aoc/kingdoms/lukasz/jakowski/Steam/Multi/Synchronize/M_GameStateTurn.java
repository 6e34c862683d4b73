package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

import com.codedisaster.steamworks.SteamID;
import com.codedisaster.steamworks.SteamNetworking;

import java.nio.ByteBuffer;

public class M_GameStateTurn {

	//IF ALL PLAYERS ARE IN SAME TURN AS MINE
		public static boolean allPlayersInSameTurn() {
			for (int i=0; i<M_Players.players.size(); i++) {
				M_Players.PlayerCiv player = M_Players.players.get(i);
				if (SteamMultiManager.isLobbyMember(player.playerID)) {
					if (player.civID != Game.player.iCivID) {
						if (Game_Calendar.TURN_ID != player.inTurnID) {
							return false;
						}
					}
				}
			}
			return true;
		}	
		
		//SEND CURRENT TURN ID TO ALL PLAYERS
				public static void sendCommandToPlayers() {
					try {
						//COMMAND BASIC: ORDINAL
						ByteBuffer buffer = 
						         ByteBuffer.allocateDirect(16);
						buffer.putInt(M_MessageType.SYNC_GAME_STATE_TURN_COMMAND.ordinal());
						//TURN ID
						buffer.putInt(Game_Calendar.TURN_ID);
						buffer.flip();
						SteamMultiManager.sendDataToPlayers_GameState(buffer);
					} catch (Exception e) {
						 CFG.exceptionStack(e);
					}
				}	
				
		//READ COMMAND FROM HOST
		public static void readGameState(ByteBuffer buff) {
			 try {
				//TURN ID
					int turnID = buff.getInt();
					Game_Calendar.TURN_ID_HOST = turnID;
					//UPDATE TURN HOST RECORD
					M_Players.syncHostTurnRecord(turnID);
			} catch (Exception e) {
				 CFG.exceptionStack(e);
			}
		}
		
		//NON HOST SEND HIS TURN TO HOST
		public static void updateToHost_InTurnID() {
			try {
				//UPDATE MY TURN ID
				M_Players.syncLocalTurnRecord();
				ByteBuffer buffer = 
				         ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
				buffer.putInt(M_MessageType.SYNC_GAME_STATE_TURN_TO_HOST.ordinal());
				//CIV ID
				buffer.putInt(Game.player.iCivID);
				//STEAM ID
				M_Helper.writeStringToBuffer(buffer, SteamMultiManager.playerID.toString());
				//TURN ID
				buffer.putInt(Game_Calendar.TURN_ID);
				buffer.flip();
				//MUST SEND DIRECTLY TO HOST
				int numLobbyMembers = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);
				for (int i=0; i<numLobbyMembers; i++) {
					SteamID playerSteamID = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, i);
					if (SteamMultiManager.steamMatchmaking.getLobbyOwner(SteamMultiManager.lobbyData.lobbyID).equals(playerSteamID)) {
						SteamMultiManager.steamNetworking.sendP2PPacket(playerSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
						return;
					}
				}
			} catch (Exception e) {
				 CFG.exceptionStack(e);
			}
		}
		
		//READ FROM NON HOST -  READ I TURN ID 
		public static void readInTurnID_ToHost(ByteBuffer buff) {
			try {
				//CIV ID
				int civID = buff.getInt();
				//STEAM ID
				String steamID = M_Helper.readStringFromBuffer(buff);
				//TURN ID
				int turnID = buff.getInt();
				M_Players.updatePlayerTurn(steamID, turnID);
				if (civID == Game.player.iCivID) {
					M_Players.syncLocalTurnRecord();
				}
			} catch (Exception e) {
				 CFG.exceptionStack(e);
			}
		}
}
