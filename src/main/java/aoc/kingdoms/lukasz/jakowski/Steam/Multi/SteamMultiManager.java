/*
 * Keeps the whole multiplayer session in static fields and connects it to the Steamworks lobby,
 * chat and peer-to-peer interfaces. init builds the Steam interfaces with their callbacks. Lobby
 * creation, entry and data updates all feed the shared lobbyData record, mostly through
 * refreshLobbyData. Incoming lobby chat is sorted in a fixed order: hidden gift and market
 * commands first, then host control tokens, then lobby chat or in-game notifications. Outgoing
 * game traffic goes through the sendData methods, which look up lobby members on every call and
 * choose a channel and send mode. The hot-join path runs from requestHotJoinSnapshot through a
 * save screen to finishPendingHotJoinSnapshot on the host, and from beginHotJoinJoin to
 * onLobbyEnter on a client.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.SaveGameManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Merge;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_ArmyRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_CreateNewArmy_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_Advisor;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_AdvantageUnlock;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Research;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance.M_Alliance;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DefensivePact;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_Guarantee;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_NonAggressionPact;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_OfferMilitaryAccess;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_Rivals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SendInsult;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_DamageRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_ImproveRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_General_Recruit_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Moved;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_BuildBuilding;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_ConvertReligion;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_CreateCore;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_GrowthRate;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_IncreaseManpower;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Infrastructure;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Invest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_TaxEfficiency;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Wonder;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameState;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menus.LoadSave.Menu_LoadSavingGame;
import aoc.kingdoms.lukasz.menus.Multi.MultiGames;
import aoc.kingdoms.lukasz.menus.Multi.MultiLobbyCreate;
import aoc.kingdoms.lukasz.textures.Images;

import com.codedisaster.steamworks.SteamAuth;
import com.codedisaster.steamworks.SteamAuthTicket;
import com.codedisaster.steamworks.SteamFriends;
import com.codedisaster.steamworks.SteamFriendsCallback;
import com.codedisaster.steamworks.SteamID;
import com.codedisaster.steamworks.SteamMatchmaking;
import com.codedisaster.steamworks.SteamMatchmakingCallback;
import com.codedisaster.steamworks.SteamNetworking;
import com.codedisaster.steamworks.SteamNetworkingCallback;
import com.codedisaster.steamworks.SteamResult;
import com.codedisaster.steamworks.SteamUser;
import com.codedisaster.steamworks.SteamUserCallback;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * All members are static. Most methods use steamMatchmaking, steamUser, steamFriends or
 * steamNetworking without a null check; only the lobby chat senders, refreshLobbyData,
 * enterHotJoinLobbyState and setCoopEnabled test for null. init must therefore run before any
 * lobby or send call.
 */
public class SteamMultiManager {
	public static SteamNetworking steamNetworking;
	public static SteamMatchmaking steamMatchmaking;
	public static SteamFriends steamFriends;
	public static SteamUser steamUser;
	public static SteamID steamID;
	/**
	 * Set by onLobbyDataUpdate to the member named in the most recent successful data update; it
	 * stays null until the first one arrives.
	 */
	public static SteamID steamIDMember;

	/**
	 * Describes the one lobby this client hosts or is in. The host fills it in createLobby and
	 * onLobbyCreated, and other paths overwrite it through refreshLobbyData. Its lobbyID stays
	 * null outside a lobby, and isHost, requestHotJoinSnapshot and the hot-join methods treat a
	 * null ID as having no lobby.
	 */
	public static Lobby_MultiData lobbyData = new Lobby_MultiData();

	/**
	 * Local copy of a lobby's string key-value data ("name", "map_id", "scenario_id", "save_key",
	 * "password", "game_started", coop, "fog", "difficulty") plus member counts. Boolean fields
	 * are true only when the stored string equals "1". The same type is used for the current lobby
	 * and for each entry of lobbiesList.
	 */
	public static class Lobby_MultiData{
		public SteamID lobbyID;
		public String lobbyName;
		public String lobbyMapID;
		public String lobbyScenarioID;
		/**
		 * An empty save key means the lobby is not tied to a save. beginHotJoinJoin,
		 * tryJoinPendingSaveLobby and buildHotJoinSaveKey all check for length zero.
		 */
		public String saveKey = "";
		public String password;
		public boolean gameStarted = false;
		public boolean coopEnabled = false;
		public boolean FOG_OF_WAR;
		public int difficulty;
		public int lobbyPlayers;
		public int lobbyPlayersMax;
	}
	/**
	 * Search results, cleared and rebuilt from scratch each time onLobbyMatchList fires.
	 */
	public static List<Lobby_MultiData> lobbiesList = new ArrayList<Lobby_MultiData>();
	/**
	 * Holds at most 15 lines, because addLobbyChatMessage drops the oldest entry once the list
	 * passes that size.
	 */
	public static List<String> lobbyChat = new ArrayList<String>();
	/**
	 * Empties the per-session state: chat, the player list, every queued multiplayer command list,
	 * market data and the private hot-join flags. It leaves lobbyData, savedPackets,
	 * loadedSaveHostKey and the pending join key and lobby name as they are.
	 */
	public static void clearData(){
		lobbyChat.clear();
		M_Players.players.clear();

		M_BattleStart.battleStartedList.clear();
		M_BattleStart.battleCommands_Buffer.clear();
		M_MoveUnits_Moved.movedArmies.clear();
		M_MoveUnits_Command_2.moveUnitsCommands.clear();
		M_MoveUnits_Command_2.moveUnitsCommands_Buffer.clear();
		M_Invest.provinceInvests.clear();
		M_TaxEfficiency.provinceInvests.clear();
		M_IncreaseManpower.provinceInvests.clear();
		M_GrowthRate.provinceInvests.clear();
		M_Infrastructure.provinceInvests.clear();
		M_ConvertReligion.provincesIDs.clear();
		M_CreateCore.provincesIDs.clear();
		M_BuildBuilding.provinceBuild.clear();
		M_Wonder.provincesIDs.clear();
		M_Advisor.advisorsUpdates.clear();
		M_ArmyRecruit.armyRecruitList.clear();
		M_Army_Merge.armies.clear();
		M_CreateNewArmy_AI.aiCreateNewArmyTasks.clear();
		M_CreateNewArmy_AI.aiCreateNewArmyTasks_CivID.clear();
		M_Rivals.data.clear();
		M_Alliance.data.clear();
		M_DefensivePact.data.clear();
		M_NonAggressionPact.data.clear();
		M_Guarantee.data.clear();
		M_OfferMilitaryAccess.data.clear();
		M_ImproveRelations.diplomacyData.clear();
		M_DamageRelations.diplomacyData.clear();
		M_SendInsult.data.clear();
		M_Research.unlockData.clear();
		M_AdvantageUnlock.unlockData.clear();
		M_General_Recruit_AI.generalRecruitList.clear();
		LeagueResourceMarketManager.clearData();
		// The hot-join flags are reset here so that a pending save, a join request or a remembered
		// civ cannot carry over into the next session.
		hotJoinSavePending = false;
		hotJoinPendingSaveKey = "";
		hotJoinReturnLocalCivID = 0;
		hotJoinJoinRequestPending = false;
		hotJoinLoadFromCurrentLobby = false;
	}
	public static void init(){
		// The user callbacks are all empty. steamUser is used here only through getSteamID, in
		// updatePlayerID and updateIsHost.
		steamUser = new SteamUser(new SteamUserCallback() {

			@Override
			public void onAuthSessionTicket(SteamAuthTicket authTicket, SteamResult result) {
			}

			@Override
			public void onValidateAuthTicket(SteamID steamID, SteamAuth.AuthSessionResponse authSessionResponse, SteamID ownerSteamID) {
			}

			@Override
			public void onMicroTxnAuthorization(int appID, long orderID, boolean authorized) {
			}

			@Override
			public void onEncryptedAppTicket(SteamResult result) {
			}
		});
		// These callbacks are empty as well. steamFriends is used only to read persona names for
		// chat and kick messages.
		steamFriends = new SteamFriends(new SteamFriendsCallback() {

			@Override
			public void onSetPersonaNameResponse(boolean success, boolean localSuccess, SteamResult result) {
			}

			@Override
			public void onPersonaStateChange(SteamID steamID, SteamFriends.PersonaChange change) {
			}

			@Override
			public void onGameOverlayActivated(boolean active) {
			}

			@Override
			public void onGameLobbyJoinRequested(SteamID steamIDLobby, SteamID steamIDFriend) {
			}

			@Override
			public void onAvatarImageLoaded(SteamID steamID, int image, int width, int height) {
			}

			@Override
			public void onFriendRichPresenceUpdate(SteamID steamIDFriend, int appID) {
			}

			@Override
			public void onGameRichPresenceJoinRequested(SteamID steamIDFriend, String connect) {
			}

			@Override
			public void onGameServerChangeRequested(String server, String password) {
			}
		});
		steamMatchmaking = new SteamMatchmaking(new SteamMatchmakingCallback() {

			@Override
			public void onFavoritesListChanged(int ip, int queryPort, int connPort, int appID, int flags, boolean add,
					int accountId) {
			}

			@Override
			public void onLobbyInvite(SteamID steamIDUser, SteamID steamIDLobby, long gameID) {
				CFG.LOG("onLobbyInvite: , steamIDUser: "+steamIDUser+", steamIDLobby: "+steamIDLobby+", gameID: "+gameID);
			}

			// Runs when this client's own join attempt completes, on the host and on clients
			// alike.
			@Override
			public void onLobbyEnter(SteamID steamIDLobby, int chatPermissions, boolean blocked, SteamMatchmaking.ChatRoomEnterResponse response) {
				CFG.LOG("onLobbyEnter: , steamIDLobby: "+steamIDLobby);
				if(response == SteamMatchmaking.ChatRoomEnterResponse.Success){
					CFG.LOG(Game.lang.get("SuccessfullyJoinedLobbyWithID")+": "+steamIDLobby);

					// lobbyData may still describe an earlier lobby, so it is refreshed before
					// lobbyName is read for the log and the toast.
					refreshLobbyData(steamIDLobby);

					CFG.LOG("onLobbyEnter: "+Game.lang.get("JoinedLobbyName")+": "+lobbyData.lobbyName);
					Game.menuManager.addToastGold(Game.lang.get("JoinedLobbyName")+": "+lobbyData.lobbyName, Images.v);

					// sendLobbyMessage2 puts the persona name right before the text, so the
					// leading space is what separates them.
					sendLobbyMessage2(lobbyData.lobbyID, " "+Game.lang.get("HasEnteredTheLobby"));
					// A client resets its civ to 0 and reports it to the host. A snapshot is
					// requested only when beginHotJoinJoin set the pending flag and the lobby
					// advertises a non-empty save key. The flag is cleared first, so a repeated
					// enter cannot request the snapshot twice.
					if(!isHost()){
						Game.player.iCivID = 0;
						M_Players.updateCivToHost();
						if (hotJoinJoinRequestPending && lobbyData.saveKey != null && lobbyData.saveKey.length() > 0) {
							hotJoinJoinRequestPending = false;
							M_HotJoinSnapshot.requestSnapshot(lobbyData.saveKey);
						}
					}
				}else{
					CFG.LOG("onLobbyEnter: "+Game.lang.get("FailedToJoinLobby")+". "+Game.lang.get("Error")+": "+response.name());
					Game.menuManager.addToast_Error(Game.lang.get("FailedToJoinLobby")+" "+Game.lang.get("FailedToJoinLobby")+": "+Game.lang.get("Error"), Images.x);
				}
			}

			@Override
			public void onLobbyDataUpdate(SteamID steamIDLobby, SteamID steamIDMember, boolean success) {
				CFG.LOG("onLobbyDataUpdate, steamIDLobby: "+steamIDLobby+", steamIDMember: "+steamIDMember+", success: "+success);
				// Failed updates are ignored entirely, so lobbyData, the member and the host flag
				// keep their previous values.
				if(success){
					refreshLobbyData(steamIDLobby);
					SteamMultiManager.steamIDMember = steamIDMember;
					// The menu rebuilds sit in their own try block, so a UI exception cannot stop
					// the host flag and player ID from being updated below.
					try {
						if(Game.menuManager.getInMultiLobby()){
							Game.menuManager.rebuildMultiLobby();
							Game.menuManager.rebuildNewGameCiv_MultiLobby();
						}
					} catch (Exception e) {
						CFG.exceptionStack(e);
					}

					// The lobby owner can change when members leave, so host status is recomputed
					// on every data update.
					updateIsHost();
					updatePlayerID();

				}
			}

			@Override
			public void onLobbyChatUpdate(SteamID steamIDLobby, SteamID steamIDUserChanged, SteamID steamIDMakingChange, SteamMatchmaking.ChatMemberStateChange stateChange) {
				CFG.LOG("onLobbyChatUpdate, steamIDLobby: "+steamIDLobby+", steamIDUserChanged: "+steamIDUserChanged+", steamIDMakingChange: "+steamIDMakingChange+", stateChange: "+stateChange.name());
				// Left, Disconnected, Kicked and Banned are handled the same way and differ only
				// in the language key. The message goes to the lobby chat and the lobby is
				// rebuilt; in game it becomes a chat notification instead.
				if(stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Left)){
					String name = steamFriends.getFriendPersonaName(steamIDUserChanged);
					String msg  = name+": "+Game.lang.get("LeftTheLobby");
					addLobbyChatMessage(msg);
					if(Game.menuManager.getInMultiLobby()){
						Game.menuManager.rebuildMultiLobby();
					}else if(Game.menuManager.getInGame() || Game.menuManager.getInGameLegacies()){
						Game.player.addNotification(new Notification(Notification.Notification_Type.MULTI_CHAT, msg, Images.world, Game_Calendar.TURN_ID, Notification.Notification_BG.NEUTRAL_BG, 0));
					}
				}else if(stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Disconnected)){
					String name = steamFriends.getFriendPersonaName(steamIDUserChanged);
					String msg  = name+": "+Game.lang.get("DisconnectedFromTheLobby");
					addLobbyChatMessage(msg);
					if(Game.menuManager.getInMultiLobby()){
						Game.menuManager.rebuildMultiLobby();
					}else if(Game.menuManager.getInGame() || Game.menuManager.getInGameLegacies()){
						Game.player.addNotification(new Notification(Notification.Notification_Type.MULTI_CHAT, msg, Images.world, Game_Calendar.TURN_ID, Notification.Notification_BG.NEUTRAL_BG, 0));
					}
				}else if(stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Kicked)){
					String name = steamFriends.getFriendPersonaName(steamIDUserChanged);
					String msg  = name+": "+Game.lang.get("KickedFromTheLobby");
					addLobbyChatMessage(msg);
					if(Game.menuManager.getInMultiLobby()){
						Game.menuManager.rebuildMultiLobby();
					}else if(Game.menuManager.getInGame() || Game.menuManager.getInGameLegacies()){
						Game.player.addNotification(new Notification(Notification.Notification_Type.MULTI_CHAT, msg, Images.world, Game_Calendar.TURN_ID, Notification.Notification_BG.NEUTRAL_BG, 0));
					}
				}else if(stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Banned)){
					String name = steamFriends.getFriendPersonaName(steamIDUserChanged);
					String msg  = name+": "+Game.lang.get("BannedFromTheLobby");
					addLobbyChatMessage(msg);
					if(Game.menuManager.getInMultiLobby()){
						Game.menuManager.rebuildMultiLobby();
					}else if(Game.menuManager.getInGame() || Game.menuManager.getInGameLegacies()){
						Game.player.addNotification(new Notification(Notification.Notification_Type.MULTI_CHAT, msg, Images.world, Game_Calendar.TURN_ID, Notification.Notification_BG.NEUTRAL_BG, 0));
					}
				}

				// After the message is shown, any of the four departure kinds removes the player
				// through handleLobbyMemberLeft.
				if(stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Left) ||
						stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Disconnected) || 
						stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Kicked) ||
						stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Banned)){
					handleLobbyMemberLeft(steamIDUserChanged);
				}

				// When someone enters, the host sends every other member an 8-byte command packet:
				// the EMPTY type ordinal, then a zero int. flip sets position 0 and limit 8, so
				// both ints go out.
				if(stateChange.equals(SteamMatchmaking.ChatMemberStateChange.Entered)){
					if(isHost()){
						ByteBuffer buffer = ByteBuffer.allocateDirect(8);
						buffer.putInt(M_MessageType.EMPTY.ordinal());
						buffer.putInt(0);
						buffer.flip();
						sendDataToPlayers_Command(buffer);
					}
				}

				// This final rebuild runs for every state change, including Entered, so the member
				// list updates even when no message was shown.
				if(Game.menuManager.getInMultiLobby()){
					Game.menuManager.rebuildMultiLobby();
				}
			}

			@Override
			public void onLobbyChatMessage(SteamID steamIDLobby, SteamID steamIDUser, SteamMatchmaking.ChatEntryType entryType, int chatID) {
				try {
					// The Entered and Disconnected entry types only add a line to the chat and
					// return. Any other type that is not a chat message is reported as an error
					// and dropped.
					if (entryType == SteamMatchmaking.ChatEntryType.Entered) {
						String msg  = steamFriends.getFriendPersonaName(steamIDUser);
						msg = msg+" "+Game.lang.get("HasEnteredTheLobby");
						addLobbyChatMessage(msg);
						if(Game.menuManager.getInMultiLobby()){
							Game.menuManager.rebuildMultiLobby();
						}
						return;
					}
					if (entryType == SteamMatchmaking.ChatEntryType.Disconnected) {
						String msg  = steamFriends.getFriendPersonaName(steamIDUser);
						msg = msg+": "+Game.lang.get("DisconnectedFromTheLobby");
						addLobbyChatMessage(msg);
						if(Game.menuManager.getInMultiLobby()){
							Game.menuManager.rebuildMultiLobby();
						}
						return;
					}
					if (entryType != SteamMatchmaking.ChatEntryType.ChatMsg) {
						Game.menuManager.addToast_Error("Received a non-chat message: " + entryType);
						return;
					}
	
					// Allocate buffer for chat message
					ByteBuffer chatData = ByteBuffer.allocateDirect(4096);
	
					// Prepare chat entry to store extracted chat data
					SteamMatchmaking.ChatEntry chatEntry = new SteamMatchmaking.ChatEntry();
	
					try {
						// Retrieve the chat message using getLobbyChatEntry
						int dataRead = steamMatchmaking.getLobbyChatEntry(steamIDLobby, chatID, chatEntry, chatData);
	
						// A read of zero or fewer bytes is treated as a missing message. Otherwise
						// the first dataRead bytes are copied and decoded with the platform
						// default charset.
						if (dataRead > 0) {
							// Convert ByteBuffer to String
							byte[] byteArray = new byte[dataRead];
							chatData.get(byteArray);
							String message = new String(byteArray);
	
							// Process or display the message
							if (isGiftCommandFromOtherCiv(message, steamIDUser)) {
								return;
							}
							if (handleHiddenLobbyCommand(message)) {
								return;
							}
							// Only the lobby owner can trigger the control tokens. Each token is
							// found anywhere in the text with indexOf, not only at its start.
							boolean fromHost = steamMatchmaking.getLobbyOwner(steamIDLobby).equals(steamIDUser);
							// Return-to-lobby token: a positive local civ is remembered first, so
							// enterHotJoinLobbyState can restore it after the view changes.
							if(fromHost && message.indexOf(M_StartGame.HOTJOIN_RETURN_TO_LOBBY)>=0){
								if(Game.player.iCivID > 0){
									hotJoinReturnLocalCivID = Game.player.iCivID;
								}
								enterHotJoinLobbyState();
							}else if (fromHost && Game.menuManager.getInMultiLobby() && message.indexOf(M_StartGame.START_GAME) >= 0) {
								//starting the game by host
								M_StartGame.startGameAll();
								//update game state
								lobbyData.password = CFG.extraRandomTag();
								// Once the game starts, the lobby gets a fresh random password and
								// game_started "1". tryJoinPendingSaveLobby skips started lobbies,
								// and onLobbyMatchList reads both values into each list entry.
								lobbyData.gameStarted = true;
								steamMatchmaking.setLobbyData(steamIDLobby, "game_started", "1");
								steamMatchmaking.setLobbyData(steamIDLobby, "password", lobbyData.password);
							} else if (Game.menuManager.getInMultiLobby()) {
								//inside multi lobby
								addLobbyChatMessage(message);
								Game.menuManager.rebuildMultiLobby();
							} else {
								// In-game chat arrives as "civID;text" from
								// sendLobbyMessage_InGame. For example, "12;hello" gives civ 12
								// and "hello". indexOf(";") > 0 needs at least one character
								// before the separator. If the number fails to parse, the civ
								// stays 0 but the text is still cut after the first separator.
								int iCivID = 0;
								if(message.indexOf(";")>0){
									try{iCivID = Integer.parseInt(message.substring(0, message.indexOf(";")));}catch(Exception e){}
									try{message = message.substring(message.indexOf(";")+1, message.length());}catch(Exception e){}
								}

								//when it is in-game
								if(Game.menuManager.getInGame() || Game.menuManager.getInGameLegacies()){
									// Outside the lobby, game and legacies views, in-game chat is
									// dropped.
									Game.player.addNotification(new Notification(Notification.Notification_Type.MULTI_CHAT, message, Images.world, Game_Calendar.TURN_ID, Notification.Notification_BG.NEUTRAL_BG, iCivID));
								}
							}
						} else {
							// No data was received or invalid ID
							Game.menuManager.addToast_Error("No chat message retrieved or invalid chat ID.");
						}
					} catch (Exception e) {
						CFG.exceptionStack(e);
					}
				}catch(Exception e) {
					CFG.exceptionStack(e);
				}
			}

			@Override
			public void onLobbyGameCreated(SteamID steamIDLobby, SteamID steamIDGameServer, int ip, short port) {
				CFG.LOG("onLobbyGameCreated, steamIDLobby: "+steamIDLobby+", steamIDGameServer: "+steamIDGameServer.getAccountID()+", IP: "+ip+", Port: "+port);
				addLobbyChatMessage(Game.lang.get("LobbyCreated")+", LobbyID: "+Game.lang.get("LobbyCreated"));
				if(Game.menuManager.getInMultiLobby()){
					Game.menuManager.rebuildMultiLobby();
				}
			}

			@Override
			public void onLobbyMatchList(int lobbiesMatching) {
				CFG.LOG("onLobbyMatchList, lobbiesMatching: "+lobbiesMatching);
				try {
					// Each entry is filled from the lobby's key-value data, so a lobby that lacks
					// a key only gets false for its flags, through equals("1").
					lobbiesList.clear();
					for(byte b=0;b<lobbiesMatching;b++){
						Lobby_MultiData  lobbyData_ = new Lobby_MultiData();
						lobbyData_.lobbyID = steamMatchmaking.getLobbyByIndex(b);

						lobbyData_.lobbyName 		= steamMatchmaking.getLobbyData(lobbyData_.lobbyID, "name");
						lobbyData_.lobbyMapID 		= steamMatchmaking.getLobbyData(lobbyData_.lobbyID, "map_id");
						lobbyData_.lobbyScenarioID 	= steamMatchmaking.getLobbyData(lobbyData_.lobbyID, "scenario_id");
						lobbyData_.saveKey			= steamMatchmaking.getLobbyData(lobbyData_.lobbyID, "save_key");
						lobbyData_.password			= steamMatchmaking.getLobbyData(lobbyData_.lobbyID, "password");
						lobbyData_.gameStarted		= steamMatchmaking.getLobbyData(lobbyData_.lobbyID, "game_started").equals("1");
						lobbyData_.coopEnabled		= steamMatchmaking.getLobbyData(lobbyData_.lobbyID, "coop_enabled").equals("1");
						lobbyData_.lobbyPlayers		= steamMatchmaking.getNumLobbyMembers(lobbyData_.lobbyID);
						lobbyData_.lobbyPlayersMax	= steamMatchmaking.getLobbyMemberLimit(lobbyData_.lobbyID);

						lobbiesList.add(lobbyData_);
						
					}
					// When a save join is pending, the client tries to join the matching lobby
					// automatically. If that fails, the lobby name becomes the search filter so
					// the player can find it by hand. The pending key is cleared only on a
					// successful join.
					if(pendingJoinSaveKey.length() > 0){
						if(!tryJoinPendingSaveLobby()){
							MultiGames.sSearch = pendingJoinLobbyName;
							if(Game.menuManager.getInMultiGames()){
								Game.menuManager.setViewIDWithoutAnimation(View.MULTIPLAYER);
							}
						}
					}else if (Game.menuManager.getInMultiGames()) {
						Game.menuManager.setViewIDWithoutAnimation(View.MULTIPLAYER);
					}
				} catch (Exception e) {
					CFG.exceptionStack(e);
				}
			}

			@Override
			public void onLobbyKicked(SteamID steamIDLobby, SteamID steamIDAdmin, boolean kickedDueToDisconnect) {
				CFG.LOG("onLobbyKicked, steamIDLobby: "+steamIDLobby+", steamIDAdmin: "+steamIDAdmin+", kickedDueToDisconnect: "+kickedDueToDisconnect);
				Game.menuManager.addToast_Error("KickedFromTheLobby", Images.x);
			}

			// Runs on the creator after createLobby and publishes the lobby's settings as lobby
			// data.
			@Override
			public void onLobbyCreated(SteamResult result, SteamID steamIDLobby) {
				CFG.LOG("onLobbyCreated, steamIDLobby: "+steamIDLobby+", result: "+result.name());
				Game.menuManager.addToastGold(Game.lang.get("Result")+": "+Game.lang.get("Result"), Images.settings);
				if(result == SteamResult.OK){
					lobbyData.lobbyID = steamIDLobby;
					// visibilityType true means no password. Otherwise the typed password is
					// stored under both "password" and HOTJOIN_PASSWORD_KEY.
					String pass = MultiLobbyCreate.visibilityType ? "" : MultiLobbyCreate.password;
					steamMatchmaking.setLobbyData(steamIDLobby, "name", MultiLobbyCreate.sName);
					steamMatchmaking.setLobbyData(steamIDLobby, "map_id", Game.map.lMaps.get(Game.map.iActiveMapID).Folder);
					steamMatchmaking.setLobbyData(steamIDLobby, "scenario_id", Game.mapScenarios.lScenarios_TagsList.get(Game.scenarioID));
					steamMatchmaking.setLobbyData(steamIDLobby, "password", pass);
					steamMatchmaking.setLobbyData(steamIDLobby, "game_started", "0");
					// The save linked by prepareLoadedSaveHost is published here, then cleared
					// further down, so the next lobby is not tied to it.
					steamMatchmaking.setLobbyData(steamIDLobby, "save_key", loadedSaveHostKey == null ? "" : loadedSaveHostKey);
					steamMatchmaking.setLobbyData(steamIDLobby, HOTJOIN_PASSWORD_KEY, pass);
					steamMatchmaking.setLobbyData(steamIDLobby, LOBBY_DATA_COOP_KEY, "0");

					lobbyData.lobbyName 		= MultiLobbyCreate.sName;
					lobbyData.lobbyMapID 		= Game.map.lMaps.get(Game.map.iActiveMapID).Folder;
					lobbyData.lobbyScenarioID 	= Game.mapScenarios.lScenarios_TagsList.get(Game.scenarioID);
					lobbyData.saveKey			= loadedSaveHostKey == null ? "" : loadedSaveHostKey;
					lobbyData.password			= pass;
					lobbyData.coopEnabled		= false;

					//other important data
					steamMatchmaking.setLobbyData(steamIDLobby, "fog", Game.FOG_OF_WAR ? "1" : "0");
					steamMatchmaking.setLobbyData(steamIDLobby, "difficulty", ""+Game.difficultyID);
					loadedSaveHostKey = "";
					
					//add host to the mix
					M_Players.players.clear();
					M_Players.players.add(new M_Players.PlayerCiv(Game.player.iCivID, playerID));
					
					//send info to others
					M_Players.updateCivToAll();
				}else{
					// When creation fails, the player is sent back to the multiplayer menu.
					Game.menuManager.addToast_Error(Game.lang.get("CreateLobby")+": "+Game.lang.get("CreateLobby")+": "+Game.lang.get("Result"), Images.x);
					Game.menuManager.setViewID(View.MULTIPLAYER);
				}
			}

			@Override
			public void onFavoritesListAccountsUpdated(SteamResult result) {
				CFG.LOG("onFavoritesListAccountsUpdated, result: "+result.toString());
			}
		});
		steamNetworking = new SteamNetworking(new SteamNetworkingCallback() {

			// A failed connection is shown like a member leaving: in the lobby chat, or as an
			// in-game notification.
			@Override
			public void onP2PSessionConnectFail(SteamID steamIDRemote, SteamNetworking.P2PSessionError sessionError) {
				CFG.LOG("onP2PSessionConnectFail, steamIDRemote: "+steamIDRemote+", sessionError: "+sessionError.name());
				String msg  = Game.lang.get("P2PSessionConnectFail")+": "+Game.lang.get("P2PSessionConnectFail");
				addLobbyChatMessage(msg);
				if(Game.menuManager.getInMultiLobby()){
					Game.menuManager.rebuildMultiLobby();
				}else if(Game.menuManager.getInGame() || Game.menuManager.getInGameLegacies()){
					Game.player.addNotification(new Notification(Notification.Notification_Type.MULTI_CHAT, msg, Images.world, Game_Calendar.TURN_ID, Notification.Notification_BG.NEUTRAL_BG, 0));
				}
			}

			@Override
			public void onP2PSessionRequest(SteamID steamIDRemote) {
				CFG.LOG("onP2PSessionRequest, steamIDRemote: "+steamIDRemote);
			}
		});
		// Needs the steamUser built above, so it must stay at the end of init.
		updatePlayerID();
	}

	//================================================================================================
	//=============================================LOBBIES============================================
	
	public static void createLobby() {
		// The lobby itself is created asynchronously and finished in onLobbyCreated. The local
		// counts, flags, fog and difficulty are set right away.
		lobbyChat.clear();
		steamMatchmaking.createLobby(MultiLobbyCreate.visibilityType ? SteamMatchmaking.LobbyType.Public : SteamMatchmaking.LobbyType.Public, MultiLobbyCreate.players);

		//update lobby
		lobbyData.lobbyPlayers			= 1;
		lobbyData.lobbyPlayersMax		= MultiLobbyCreate.players;
		lobbyData.gameStarted = false;
		lobbyData.coopEnabled = false;
		lobbyData.FOG_OF_WAR = Game.FOG_OF_WAR;
		lobbyData.difficulty = Game.difficultyID;
	}
	/**
	 * Save key for the next lobby this host creates; onLobbyCreated consumes it and then clears
	 * it.
	 */
	public static String loadedSaveHostKey = "";
	/**
	 * Save key a client wants to rejoin. prepareLoadedSaveJoin, beginHotJoinJoin and
	 * markHotJoinSnapshotReady set it. A successful tryJoinPendingSaveLobby or
	 * resetLoadedSaveLinkState clears it.
	 */
	public static String pendingJoinSaveKey = "";
	public static String pendingJoinLobbyName = "";
	/**
	 * A gift command is this prefix followed by "fromCiv;toCiv;amount", for example prefix +
	 * "3;8;250".
	 */
	public static final String MULTI_GIFT_PREFIX = "[AOH3_MULTI_GIFT];";
	/**
	 * Lobby data key that onLobbyCreated fills with the same value as "password".
	 */
	public static final String HOTJOIN_PASSWORD_KEY = "password_joinable";
	public static final String LOBBY_DATA_COOP_KEY = "coop_enabled";
	/**
	 * True from requestHotJoinSnapshot until finishPendingHotJoinSnapshot runs, while the host
	 * saves the game for players who join late.
	 */
	private static boolean hotJoinSavePending = false;
	private static String hotJoinPendingSaveKey = "";
	/**
	 * Civ to restore when the session returns to the lobby; zero or less means none is remembered.
	 */
	private static int hotJoinReturnLocalCivID = 0;
	/**
	 * Set by beginHotJoinJoin and consumed in onLobbyEnter to request the snapshot once.
	 */
	private static boolean hotJoinJoinRequestPending = false;
	/**
	 * Set by markHotJoinSnapshotReady and cleared by consumeHotJoinLoadFromCurrentLobby after a
	 * single read.
	 */
	private static boolean hotJoinLoadFromCurrentLobby = false;

	/**
	 * A null key is stored as "", which onLobbyCreated publishes as "not tied to a save".
	 */
	public static void prepareLoadedSaveHost(String saveKey) {
		loadedSaveHostKey = saveKey == null ? "" : saveKey;
	}

	public static void prepareLoadedSaveJoin(String saveKey, String lobbyName) {
		pendingJoinSaveKey = saveKey == null ? "" : saveKey;
		pendingJoinLobbyName = lobbyName == null ? "" : lobbyName;
	}

	/**
	 * Clears only the save-link fields; the pending snapshot and join-request flags stay
	 * untouched.
	 */
	public static void resetLoadedSaveLinkState() {
		loadedSaveHostKey = "";
		pendingJoinSaveKey = "";
		pendingJoinLobbyName = "";
		hotJoinLoadFromCurrentLobby = false;
	}

	/**
	 * Does nothing unless the lobby has an ID and a non-empty save key. The join is asynchronous,
	 * so the view switches at once and onLobbyEnter later requests the snapshot.
	 */
	public static void beginHotJoinJoin(Lobby_MultiData lobby) {
		try {
			if (lobby == null || lobby.lobbyID == null || lobby.saveKey == null || lobby.saveKey.length() == 0) {
				return;
			}
			hotJoinJoinRequestPending = true;
			hotJoinLoadFromCurrentLobby = false;
			pendingJoinSaveKey = lobby.saveKey;
			pendingJoinLobbyName = lobby.lobbyName;
			steamMatchmaking.joinLobby(lobby.lobbyID);
			Game.menuManager.setViewIDWithoutAnimation(View.MULTIPLAYER_LOBBY);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void markHotJoinSnapshotReady(String saveKey) {
		pendingJoinSaveKey = saveKey == null ? "" : saveKey;
		hotJoinLoadFromCurrentLobby = true;
	}

	/**
	 * Returns the flag once: a second call returns false until markHotJoinSnapshotReady sets it
	 * again. It also cancels any pending join request.
	 */
	public static boolean consumeHotJoinLoadFromCurrentLobby() {
		boolean loadNow = hotJoinLoadFromCurrentLobby;
		hotJoinLoadFromCurrentLobby = false;
		hotJoinJoinRequestPending = false;
		return loadNow;
	}

	/**
	 * Joins the first lobby in lobbiesList that has not started and has the same save key. If that
	 * lobby has a password, the method returns false without checking the rest of the list. A null
	 * or empty pending key returns false at once, and so does an exception.
	 */
	public static boolean tryJoinPendingSaveLobby() {
		try {
			if (pendingJoinSaveKey == null || pendingJoinSaveKey.length() == 0) {
				return false;
			}
			for (int i = 0; i < lobbiesList.size(); i++) {
				Lobby_MultiData lobby = lobbiesList.get(i);
				if (lobby.gameStarted) {
					continue;
				}
				if (pendingJoinSaveKey.equals(lobby.saveKey)) {
					if (lobby.password != null && lobby.password.length() > 0) {
						return false;
					}
					steamMatchmaking.joinLobby(lobby.lobbyID);
					Game.menuManager.setViewID(View.MULTIPLAYER_LOBBY);
					updateIsHost();
					pendingJoinSaveKey = "";
					pendingJoinLobbyName = "";
					return true;
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
		return false;
	}
	/**
	 * Sends "PersonaName: message". Null or empty messages are not sent.
	 */
	public static void sendLobbyMessage(SteamID steamIDLobby, String message){
		if(steamMatchmaking!=null && steamIDLobby != null && message != null && message.length()>0){
			steamMatchmaking.sendLobbyChatMsg(steamIDLobby, steamFriends.getPersonaName()+": "+message);
		}
	}
	/**
	 * Sends the persona name followed directly by the message, with no separator, so the caller
	 * adds its own.
	 */
	public static void sendLobbyMessage2(SteamID steamIDLobby, String message){
		if(steamMatchmaking!=null && steamIDLobby != null && message != null && message.length()>0){
			steamMatchmaking.sendLobbyChatMsg(steamIDLobby, steamFriends.getPersonaName()+message);
		}
	}
	/**
	 * Sends the message unchanged, with no name prefix.
	 */
	public static void sendLobbyMessage3(SteamID steamIDLobby, String message){
		if(steamMatchmaking!=null && steamIDLobby != null && message != null && message.length()>0){
			steamMatchmaking.sendLobbyChatMsg(steamIDLobby, message);
		}
	}
	/**
	 * Sends "civID;message", which the in-game branch of onLobbyChatMessage splits back into a civ
	 * and its text.
	 */
	public static void sendLobbyMessage_InGame(SteamID steamIDLobby, String message){
		if(steamMatchmaking!=null && steamIDLobby != null && message != null && message.length()>0){
			steamMatchmaking.sendLobbyChatMsg(steamIDLobby, Game.player.iCivID+";"+message);
		}
	}
	/**
	 * The list is capped at 15: adding a 16th line removes the oldest.
	 */
	public static void addLobbyChatMessage(String message){
		lobbyChat.add(message);
		if(lobbyChat.size()>15){
			lobbyChat.remove(0);
		}
	}
	/**
	 * Returns true, meaning drop the message, when the sender is not a known player or their civ
	 * differs from the claimed fromCivID. For example, sender civ 5 with payload "5;7;100" returns
	 * false. Malformed gifts also return false here and are then consumed by
	 * handleHiddenLobbyCommand.
	 */
	private static boolean isGiftCommandFromOtherCiv(String message, SteamID sender) {
		if (message == null || !message.startsWith(MULTI_GIFT_PREFIX)) {
			return false;
		}
		try {
			String[] parts = message.substring(MULTI_GIFT_PREFIX.length()).split(";");
			if (parts.length < 3) {
				return false;
			}
			int fromCivID = Integer.parseInt(parts[0].trim());
			M_Players.PlayerCiv senderCiv = sender == null ? null : M_Players.getPlayerBySteamID(sender);
			return senderCiv == null || senderCiv.civID != fromCivID;
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Returns true when the message is consumed and must not reach the chat. Any gift-prefixed
	 * message is consumed, even with fewer than three fields. A gift is applied only when
	 * fromCivID is not the local civ. A number that fails to parse is logged and returns false, so
	 * the text falls through to normal chat handling. Other messages go to the market manager.
	 */
	public static boolean handleHiddenLobbyCommand(String message) {
		try {
			if (message == null) {
				return false;
			}
			if (message.startsWith(MULTI_GIFT_PREFIX)) {
				String payload = message.substring(MULTI_GIFT_PREFIX.length());
				String[] parts = payload.split(";");
				if (parts.length >= 3) {
					int fromCivID = Integer.parseInt(parts[0].trim());
					int toCivID = Integer.parseInt(parts[1].trim());
					int amount = Integer.parseInt(parts[2].trim());
					if (fromCivID != Game.player.iCivID) {
						DiplomacyManager.giftGold(fromCivID, toCivID, amount);
						return true;
					}
					return true;
				}
				return true;
			}
			return LeagueResourceMarketManager.handleHiddenCommand(message);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
		return false;
	}
	//================================================================================================
	//=============================================PLAYERS============================================
	public static SteamID playerID = new SteamID();
	/**
	 * Cached answer; isHost() recomputes it on every call, so read the field only right after an
	 * update.
	 */
	public static boolean isHost = false;
	public static void updatePlayerID(){
		playerID = steamUser.getSteamID();
	}
	public static boolean isPlayer(SteamID steamID){
		return steamID.equals(playerID);
	}
	/**
	 * A null lobby ID makes the local player host. If the owner lookup throws, the exception is
	 * swallowed and the previous value is kept.
	 */
	public static void updateIsHost(){
		try {
			// Outside a lobby the player is the host of its own game.
			isHost = lobbyData.lobbyID == null || steamMatchmaking.getLobbyOwner(lobbyData.lobbyID).equals(steamUser.getSteamID());
		} catch (Exception e) {}
	}
	/**
	 * Scans the current lobby's members one by one; an exception is logged and reported as not a
	 * member.
	 */
	public static boolean isLobbyMember(SteamID steamID) {
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for (byte b = 0; b < numMembers; b++) {
				SteamID member = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if (member.equals(steamID)) {
					return true;
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
		return false;
	}
	/**
	 * Only the host acts on a removal: it lets the game thread run again and rebroadcasts the civ
	 * list and full game state. The host flag is refreshed first, because the member who left may
	 * have been the owner.
	 */
	public static void handleLobbyMemberLeft(SteamID steamID) {
		try {
			boolean removedPlayer = M_Players.removePlayer(steamID);
			updateIsHost();
			if (removedPlayer && isHost()) {
				Game.gameThread.play = true;
				M_Players.updateCivToAll();
				M_GameState.updateGameState();
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	public static boolean isHost(){
		updateIsHost();
		return isHost;
	}
	/**
	 * Reuses the lobby's existing save key. Otherwise it builds "hotjoin_<lobbyID>_<millis>",
	 * using "0" when there is no lobby, and turns spaces into underscores.
	 */
	public static String buildHotJoinSaveKey() {
		if (lobbyData.saveKey != null && lobbyData.saveKey.length() > 0) {
			return lobbyData.saveKey;
		}
		String lobbyToken = lobbyData.lobbyID == null ? "0" : lobbyData.lobbyID.toString();
		String key = "hotjoin_" + lobbyToken + "_" + CFG.currentTimeMillis;
		return key.replace(" ", "_");
	}
	/**
	 * Host only, inside a lobby. It records the key and the host's civ, then opens the save
	 * screen, which is set to return to the lobby. finishPendingHotJoinSnapshot is the step that
	 * follows.
	 */
	public static void requestHotJoinSnapshot() {
		if (!isHost() || lobbyData == null || lobbyData.lobbyID == null) {
			return;
		}
		hotJoinPendingSaveKey = buildHotJoinSaveKey();
		hotJoinSavePending = true;
		hotJoinReturnLocalCivID = Game.player.iCivID;
		SaveGameManager.saveKey = hotJoinPendingSaveKey;
		Menu_LoadSavingGame.goToMenu = View.MULTIPLAYER_LOBBY;
		Game.menuManager.setViewIDWithoutAnimation(View.LOAD_SAVE_GAME);
	}
	public static boolean hasPendingHotJoinSnapshot() {
		return hotJoinSavePending;
	}
	/**
	 * Publishes the new save key and clears game_started and the password so the lobby shows as
	 * joinable again, then starts the hot join. The finally block clears the pending state even if
	 * publishing fails.
	 */
	public static void finishPendingHotJoinSnapshot() {
		if (!hotJoinSavePending || !isHost() || lobbyData == null || lobbyData.lobbyID == null) {
			return;
		}
		try {
			lobbyData.saveKey = hotJoinPendingSaveKey;
			lobbyData.gameStarted = false;
			lobbyData.password = "";
			steamMatchmaking.setLobbyData(lobbyData.lobbyID, "save_key", hotJoinPendingSaveKey);
			steamMatchmaking.setLobbyData(lobbyData.lobbyID, "game_started", "0");
			steamMatchmaking.setLobbyData(lobbyData.lobbyID, "password", "");
			M_StartGame.startHotJoin(lobbyData.lobbyID);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		} finally {
			hotJoinSavePending = false;
			hotJoinPendingSaveKey = "";
		}
	}
	/**
	 * Reloads save key, password and started flag from the lobby, restores the local civ, pauses
	 * the game thread and shows the lobby. The host refreshes its own civ entry, while a client
	 * with a civ reports it to the host.
	 */
	public static void enterHotJoinLobbyState() {
		try {
			if (steamMatchmaking != null && lobbyData != null && lobbyData.lobbyID != null) {
				lobbyData.saveKey = steamMatchmaking.getLobbyData(lobbyData.lobbyID, "save_key");
				lobbyData.password = steamMatchmaking.getLobbyData(lobbyData.lobbyID, "password");
				lobbyData.gameStarted = steamMatchmaking.getLobbyData(lobbyData.lobbyID, "game_started").equals("1");
			}
			// If no civ was remembered, the local player's entry in the player list is used
			// instead.
			if (hotJoinReturnLocalCivID <= 0) {
				M_Players.PlayerCiv selfCiv = M_Players.getPlayerBySteamID(playerID);
				if (selfCiv != null && selfCiv.civID > 0) {
					hotJoinReturnLocalCivID = selfCiv.civID;
				}
			}
			if (hotJoinReturnLocalCivID > 0) {
				Game.player.iCivID = hotJoinReturnLocalCivID;
			}
			Game.gameThread.play = false;
			Game.menuManager.setViewIDWithoutAnimation(View.MULTIPLAYER_LOBBY);
			if (isHost()) {
				M_Players.updateHostCiv();
			} else if (Game.player.iCivID > 0) {
				M_Players.updateCivToHost();
			}
			Game.menuManager.rebuildMultiLobby();
			Game.menuManager.rebuildNewGameCiv_MultiLobby();
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	/**
	 * Finds the lobby owner among the members and sends one reliable packet on the main channel.
	 * If the owner is not found, nothing is sent. The two variants below differ only in channel.
	 */
	public static void sendDataToHost(ByteBuffer buffer){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(steamMatchmaking.getLobbyOwner(lobbyData.lobbyID).equals(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
					return;
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	public static void sendDataToHost_Large(ByteBuffer buffer){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(steamMatchmaking.getLobbyOwner(lobbyData.lobbyID).equals(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelLarge);
					return;
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	public static void sendDataToHost_Command(ByteBuffer buffer){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(steamMatchmaking.getLobbyOwner(lobbyData.lobbyID).equals(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelCommands);
					return;
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	/**
	 * Sends to every lobby member except the local player, reliably, on the main channel. The
	 * variants below change only the channel, the send mode, or whether the packet can be recorded
	 * into savedPackets.
	 */
	public static void sendDataToPlayers(ByteBuffer buffer){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(!isPlayer(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	/** While a save collects them, the packets for the players are kept here (Base64) instead of sent. */
	public static List<String> savedPackets = null;
	/**
	 * While savedPackets is non-null, it reads the buffer's remaining bytes, which moves its
	 * position to the limit, stores them as Base64 and returns true so the caller skips sending.
	 * Only the Large and GameState senders call it.
	 */
	private static boolean savePacket(ByteBuffer buffer){
		if (savedPackets == null) {
			return false;
		}
		byte[] packet = new byte[buffer.remaining()];
		buffer.get(packet);
		savedPackets.add(Base64.getEncoder().encodeToString(packet));
		return true;
	}
	/**
	 * Uses buffered reliable sending on the large channel, unless the packet is recorded for a
	 * save.
	 */
	public static void sendDataToPlayers_Large(ByteBuffer buffer){
		if (savePacket(buffer)) return;
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(!isPlayer(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.ReliableWithBuffering, M_ReadPacket.channelLarge);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	/**
	 * Move-unit packets use buffered reliable sending on the large commands channel.
	 */
	public static void sendDataToPlayers_MoveUnits(ByteBuffer buffer){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(!isPlayer(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.ReliableWithBuffering, M_ReadPacket.channelCommandsLarge);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	/**
	 * Sent reliably on the commands channel; onLobbyChatUpdate uses it for the EMPTY packet when a
	 * member enters.
	 */
	public static void sendDataToPlayers_Command(ByteBuffer buffer){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(!isPlayer(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelCommands);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	public static void sendDataToPlayers_CommandsLarge(ByteBuffer buffer){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(!isPlayer(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelCommandsLarge);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	/**
	 * Sends to one member, and only if they are still in the lobby.
	 */
	public static void sendDataToPlayer_Kick(ByteBuffer buffer, SteamID steamID){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(otherSteamID.equals(steamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	public static void sendDataToPlayer_Large(ByteBuffer buffer, SteamID steamID){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(otherSteamID.equals(steamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.ReliableWithBuffering, M_ReadPacket.channelLarge);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	/**
	 * Game-state packets can be recorded into savedPackets; otherwise they go reliably on the
	 * game-state channel.
	 */
	public static void sendDataToPlayers_GameState(ByteBuffer buffer){
		if (savePacket(buffer)) return;
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(!isPlayer(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelGameState);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	/**
	 * The caller chooses the channel, and delivery is always reliable.
	 */
	public static void sendDataToPlayers_AllChannelsTurns(ByteBuffer buffer, int channel){
		try {
			int numMembers = steamMatchmaking.getNumLobbyMembers(lobbyData.lobbyID);
			for(byte b=0;b<numMembers;b++){
				SteamID otherSteamID = steamMatchmaking.getLobbyMemberByIndex(lobbyData.lobbyID, b);
				if(!isPlayer(otherSteamID)){
					steamNetworking.sendP2PPacket(otherSteamID, buffer, SteamNetworking.P2PSend.Reliable, channel);
				}
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	//================================================================================================
	//==========================================UPDATE DATA===========================================
	public static void updateLobbyData(){

	}
	/**
	 * Overwrites lobbyData, lobbyID included, from the given lobby's data. If the difficulty fails
	 * to parse, the previous value is kept. Because the outer catch only logs, a failure partway
	 * leaves the fields partly updated.
	 */
	public static void refreshLobbyData(SteamID steamIDLobby) {
		try {
			if (steamMatchmaking == null || steamIDLobby == null) {
				return;
			}

			lobbyData.lobbyID = steamIDLobby;

			lobbyData.lobbyName = steamMatchmaking.getLobbyData(steamIDLobby, "name");
			lobbyData.lobbyMapID = steamMatchmaking.getLobbyData(steamIDLobby, "map_id");
			lobbyData.lobbyScenarioID = steamMatchmaking.getLobbyData(steamIDLobby, "scenario_id");
			lobbyData.saveKey = steamMatchmaking.getLobbyData(steamIDLobby, "save_key");
			lobbyData.password = steamMatchmaking.getLobbyData(steamIDLobby, "password");
			lobbyData.gameStarted = steamMatchmaking.getLobbyData(steamIDLobby, "game_started").equals("1");
			lobbyData.coopEnabled = steamMatchmaking.getLobbyData(steamIDLobby, LOBBY_DATA_COOP_KEY).equals("1");

			lobbyData.FOG_OF_WAR = steamMatchmaking.getLobbyData(steamIDLobby, "fog").equals("1");
			try {
				lobbyData.difficulty = Integer.parseInt(steamMatchmaking.getLobbyData(steamIDLobby, "difficulty"));
			} catch (Exception e) {
				CFG.exceptionStack(e);
			}
	
			lobbyData.lobbyPlayers = steamMatchmaking.getNumLobbyMembers(steamIDLobby);
			lobbyData.lobbyPlayersMax = steamMatchmaking.getLobbyMemberLimit(steamIDLobby);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
	public static boolean isCoopEnabled() {
		return lobbyData != null && lobbyData.coopEnabled;
	}
	/**
	 * The local flag always changes, but it is published to lobby data only by the host of an
	 * active lobby.
	 */
	public static void setCoopEnabled(boolean enabled) {
		try {
			lobbyData.coopEnabled = enabled;
			if (isHost() && steamMatchmaking != null && lobbyData != null && lobbyData.lobbyID != null) {
				steamMatchmaking.setLobbyData(lobbyData.lobbyID, LOBBY_DATA_COOP_KEY, enabled ? "1" : "0");
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	//================================================================================================
	//==============================================KICK==============================================

	public static void kickPlayer(SteamID steamID){
		// Removes the first player entry whose SteamID string matches, sends the kick command,
		// tags lobby member data, announces the kick in chat and closes the P2P session. A target
		// that is not in the player list still goes through every step after the removal.
		for(byte b=0;b<M_Players.players.size();b++){
			if(M_Players.players.get(b).playerID.toString().equals(steamID.toString())){
				M_Players.players.remove(b);

				break;
			}
		}

		//kick users
		M_PlayersKick.serializeCommand(steamID);

		//kick the user out with local tag
		steamMatchmaking.setLobbyMemberData(lobbyData.lobbyID, "kick_member", steamID.toString());
		sendLobbyMessage(lobbyData.lobbyID, Game.lang.get("KickedFromTheLobby")+": "+steamFriends.getFriendPersonaName(steamID));
		steamNetworking.closeP2PSessionWithUser(steamID);

		if(Game.menuManager.getInMultiLobby()){
			Game.menuManager.rebuildMultiLobby();
		}
	}
	/**
	 * Kicks the first player controlling the given civ; if no player has it, nothing happens.
	 */
	public static void kickPlayer(int CivID){
		for(byte b=0;b<M_Players.players.size();b++){
			if(M_Players.players.get(b).civID == CivID){
				kickPlayer(M_Players.players.get(b).playerID);
				return;
			}
		}
	}
	/**
	 * The index must be valid for M_Players.players, otherwise get throws.
	 */
	public static void kickPlayerID(int iIndex){
		kickPlayer(M_Players.players.get(iIndex).playerID);
	}

}
