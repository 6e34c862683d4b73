/*
 * Keeps one static list of lobby players, each entry pairing a civ ID with a Steam ID and the turn
 * that player last reported. The host takes civ picks from members in readCivToHost, settles
 * random or taken picks, and broadcasts the whole list with updateCivToAll. Members apply that
 * list in readCivToAll, and the entry matching their own Steam ID sets the local civ through
 * updatePlayerCivID. Turn records start from getTurnSeed, change through lookups by Steam ID, and
 * playerDate turns them into a shown date. The civ-assignment paths end by rebuilding the lobby
 * menus.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;

import com.codedisaster.steamworks.SteamID;
import com.codedisaster.steamworks.SteamNetworking;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class M_Players {


	/**
	 * Entries are sent in list order by updateCivToAll; lookups scan from the front and stop at
	 * the first match, so a duplicate Steam ID would hide the later entry.
	 */
	public static List <PlayerCiv> players = new ArrayList <PlayerCiv> ();


	/** The later of the local and the host turn IDs. */
	public static int getTurnSeed(){
		// For example, local turn 12 and host turn 15 give 15.
		return Math.max(Game_Calendar.TURN_ID, Game_Calendar.TURN_ID_HOST);
	}


	public static class PlayerCiv{

		public int civID;
		/**
		 * Lookups call equals on this field, so an entry with a null ID throws during any search.
		 */
		public SteamID playerID;
		/** The turn this player last synced. */
		public int inTurnID = 1;


		/**
		 * Leaves civID 0 and playerID null, which the lookups cannot handle.
		 */
		public PlayerCiv(){


		}

		public PlayerCiv(int civID, SteamID playerID){

			this.civID = civID;
			this.playerID = playerID;
			// Starts the record at the current turn, so playerDate shows the present date for a
			// newly added player.
			this.inTurnID = getTurnSeed();

		}


	}


	/**
	 * Linear scan; returns null when no entry matches, so callers must check.
	 */
	public static PlayerCiv getPlayerBySteamID(SteamID _playerID){

		for (int i=0;i<players.size();i++){
			if (players.get(i).playerID.equals(_playerID)){
				return players.get(i);
			}
		}

		return null;
	}


	public static PlayerCiv getPlayerBySteamIDString(String _playerID){

		for (int i=0;i<players.size();i++){
			// Matches on the text form of the Steam ID, as carried in packets; a null argument
			// throws.
			if (_playerID.equals(players.get(i).playerID.toString())){
				return players.get(i);
			}
		}

		return null;
	}


	public static void updatePlayerTurn(SteamID _player, int receivedTurn){

		PlayerCiv player = getPlayerBySteamID(_player);

		// An unknown Steam ID is ignored without error.
		if (player != null){
			player.inTurnID = receivedTurn;

		}

	}

	public static void updatePlayerTurn(String _player, int receivedTurn){

		PlayerCiv player = getPlayerBySteamIDString(_player);

		if (player != null){
			player.inTurnID = receivedTurn;

		}

	}


	/** Records our own local turn. */
	public static void syncLocalTurnRecord(){
		// Uses the larger of local and host turn, so our record never falls behind the host turn.
		updatePlayerTurn(SteamMultiManager.playerID, getTurnSeed());
	}


	/** Records the given turn for the lobby owner. */
	public static void syncHostTurnRecord(int turnID){
		// Returns quietly when no lobby or matchmaking object exists yet.
		if (SteamMultiManager.lobbyData == null || SteamMultiManager.lobbyData.lobbyID == null) return;
		if (SteamMultiManager.steamMatchmaking == null) return;
		try {
			SteamID hostID = SteamMultiManager.steamMatchmaking.getLobbyOwner(SteamMultiManager.lobbyData.lobbyID);
			updatePlayerTurn(hostID, turnID);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}


	/** Gives the given turn to all players that have no turn record yet. */
	public static void seedAllPlayerTurns(int turnID){
		for (int i = 0; i < players.size(); i++){
			// Only entries at zero or below change; any positive record is left as it is.
			if (players.get(i).inTurnID <= 0){
				players.get(i).inTurnID = turnID;
			}
		}
	}


	public static String playerDate(int civID){

		// The local player's date comes from the live calendar, not from the stored record.
		if (civID == Game.player.iCivID){
			return "" + Game_Calendar.getCurrentDate();
		} else {
			for (int i=0;i<players.size();i++){
				if (players.get(i).civID == civID){
					return Game_Calendar.getDate_ByTurnID(players.get(i).inTurnID);
				}
			}
		}

		// Returned when no listed player holds the civ.
		return "---";
	}


	public static boolean isPlayer(int _iCivID){

		for (int i = 0; i < players.size(); i++) {
			if (players.get(i).civID == _iCivID){
				return true;
			}
		}

		return false;
	}


	public static boolean removePlayer(SteamID _player){

		try {

			// Stops after the first hit from the end, so only the last matching entry is removed.
			for (int i = players.size()-1; i >= 0; i--) {
				if (players.get(i).playerID.equals(_player)){
					players.remove(i);
					return true;
				}
			}

			return false;
			
		} catch (Exception e) {

			CFG.exceptionStack(e);
			
		}

		return false;

	}




	public static void updateHostCiv(){

		try {

			// If lobbyData is null the exception is logged and the method still goes on to the
			// update.
			if (SteamMultiManager.lobbyData.gameStarted){
				return;
			}

		} catch (Exception e) {
			CFG.exceptionStack(e);
		}

		try {
			
			
			for (int i=0;i<players.size();i++){

				// An existing entry for us is updated in place; otherwise a new one is added
				// below, and either way the list is broadcast.
				if (players.get(i).playerID.equals(SteamMultiManager.playerID)){
					players.get(i).civID = Game.player.iCivID;
					players.get(i).inTurnID = getTurnSeed();
					updateCivToAll();
					return;
				}

			}


			players.add(new M_Players.PlayerCiv(Game.player.iCivID, SteamMultiManager.playerID));
			updateCivToAll();
			
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}


	}


	/**
	 * Sends the selected civ to the host through a reliable packet.
	 */
	public static void updateCivToHost(){

		try {

			// Layout: message type ordinal, civ ID, then our Steam ID as a string; flip limits the
			// buffer to the bytes written.
			ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
			buffer.putInt(M_MessageType.NEW_GAME_SELECT_CIV_TO_HOST.ordinal());
			buffer.putInt(Game.player.iCivID);

			M_Helper.writeStringToBuffer(buffer, SteamMultiManager.playerID.toString());

			buffer.flip();

			int memberCount = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);

			for (int m = 0; m < memberCount; m++){
				SteamID playerID = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, m);

				// Only the lobby owner receives the packet, and the loop stops after that one
				// send.
				if (SteamMultiManager.steamMatchmaking.getLobbyOwner(SteamMultiManager.lobbyData.lobbyID).equals(playerID)){

					SteamMultiManager.steamNetworking.sendP2PPacket(playerID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
					break;
				}
			}


		} catch (Exception e) {
			CFG.exceptionStack(e);
		}




	}


	public static void readCivToHost(ByteBuffer _buffer){

		try {

			// As in updateHostCiv, a null lobbyData is logged and reading continues.
			if (SteamMultiManager.lobbyData.gameStarted){
				return;
			}

		} catch (Exception e) {
			CFG.exceptionStack(e);
		}

		try {

			int iCivID = _buffer.getInt();
			String playerID = M_Helper.readStringFromBuffer(_buffer);

			// A civ ID of zero or below asks for a random civ; candidates are civ indices from 1
			// with at least one province, and in co-op civs already held stay eligible.
			if (iCivID <= 0){

				List <Integer> rndCivs = new ArrayList <Integer> ();

				for (int i = 1; i < Game.getCivsSize(); i++) {

					if (Game.getCiv(i).getNumOfProvinces() > 0){

						if (SteamMultiManager.isCoopEnabled()){
							rndCivs.add(i);
						} else {

							if (!isPlayer(i)){
								rndCivs.add(i);
							}
						}
					}
				}

				if (!rndCivs.isEmpty()){
					// For example, candidates [3, 7, 9] with nextInt(3) returning 1 give civ 7; no
					// candidates give 0.
					iCivID = rndCivs.get(Game.oR.nextInt(rndCivs.size()));
				} else {
					iCivID = 0;
				}

			} else {

				// Outside co-op, a civ that another entry than the sender's own already holds is
				// replaced by a random free civ, or by 0 if none is free.
				if (!SteamMultiManager.isCoopEnabled()){


					for (int i = 0; i < players.size(); i++) {

						if (players.get(i).civID == iCivID && !players.get(i).playerID.toString().equals(playerID)){

							List <Integer> rndCivs = new ArrayList <Integer> ();

							for (int ci = 1; ci < Game.getCivsSize(); ci++) {
								if (Game.getCiv(ci).getNumOfProvinces() > 0){
									// isPlayer also sees the sender's own current entry, so the
									// sender's previous civ is excluded too.
									if (!isPlayer(ci)){
										rndCivs.add(ci);
									}
								}
							}

							if (!rndCivs.isEmpty()){
								iCivID = rndCivs.get(Game.oR.nextInt(rndCivs.size()));
							} else {
								iCivID = 0;
							}

							break;
						}
					}
				}

			}


			// add to players
			int numMembers = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);

			for (int m = 0; m < numMembers; m++) {

				SteamID memID = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, m);

				// Only a sender who is a current lobby member is recorded; an unknown ID falls
				// through to the rebuilds below.
				if (playerID.equals(memID.toString())){

					for (int i=0;i<players.size();i++){
						if (players.get(i).playerID.equals(memID)){
							players.get(i).civID = iCivID;
							// A changed civ resets the turn record to the current seed.
							players.get(i).inTurnID = getTurnSeed();
							updateCivToAll();
							return;
						}
					}

					players.add(new M_Players.PlayerCiv(iCivID, memID));
					updateCivToAll();
					return;
				}
			}

		} catch (Exception e) {
			CFG.exceptionStack(e);
		}


		// Reached only when the sender was not found or an exception was caught, since successful
		// paths return after updateCivToAll, which rebuilds on its own.
		Game.menuManager.rebuildMultiLobby();


		Game.addSimpleTask(new Game.SimpleTask("rebuildNewGameCiv_MultiLobby") {
			@Override
			public void update() {
				Game.menuManager.rebuildNewGameCiv_MultiLobby();

			}
		});

	}


	/**
	 * Sends the player list to all lobby members through a reliable packet.
	 */
	public static void updateCivToAll(){

		try {

			ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
			// No count is written: civ ID and Steam ID pairs follow until the end, and
			// readCivToAll reads until nothing remains. Overflowing BUFFER_SIZE throws, and the
			// exception is logged with nothing sent.
			buffer.putInt(M_MessageType.NEW_GAME_SELECT_CIV_TO_ALL.ordinal());

			for (int i=0;i<players.size();i++){
				buffer.putInt(players.get(i).civID);
				M_Helper.writeStringToBuffer(buffer, players.get(i).playerID.toString());
			}

			buffer.flip();

			int numMembers = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);

			for (int m = 0; m < numMembers; m++) {

				SteamID playerID = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, m);

				// Members for which SteamMultiManager.isPlayer returns true get no packet.
				if (!SteamMultiManager.isPlayer(playerID)){
					SteamMultiManager.steamNetworking.sendP2PPacket(playerID, buffer, SteamNetworking.P2PSend.Reliable, M_ReadPacket.channelMain);
				}
			}



		} catch (Exception e) {
			CFG.exceptionStack(e);
		}



		Game.menuManager.rebuildMultiLobby();

		// The civ-selection rebuild is queued only while in the lobby menu, unlike in
		// readCivToAll.
		if (Game.menuManager.getInMultiLobby()){
			Game.addSimpleTask(new Game.SimpleTask("rebuildNewGameCiv_MultiLobby") {
				@Override
				public void update() {
					Game.menuManager.rebuildNewGameCiv_MultiLobby();

				}
			});
		}

	}


	public static void readCivToAll(ByteBuffer _buffer){

		try {

			// Entries missing from the packet are not removed from the local list.
			while (_buffer.hasRemaining()) {

				int iCivID = _buffer.getInt();
				String playerID = M_Helper.readStringFromBuffer(_buffer);

				int numMembers = SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID);

				for (int m = 0; m < numMembers; m++) {

					SteamID memID = SteamMultiManager.steamMatchmaking.getLobbyMemberByIndex(SteamMultiManager.lobbyData.lobbyID, m);

					if (playerID.equals(memID.toString())){

						boolean isAdded = false;

						for (int i=0;i<players.size();i++){


							if (players.get(i).playerID.equals(memID)){
								players.get(i).civID = iCivID;
								// An existing positive turn record is kept; only a missing one is
								// seeded.
								if (players.get(i).inTurnID <= 0){
									players.get(i).inTurnID = getTurnSeed();
								}
								// The entry for our own Steam ID sets the local civ.
								if (memID.equals(SteamMultiManager.playerID)){
									updatePlayerCivID(iCivID);
								}
								isAdded = true;
								break;
							}
						}

						if (!isAdded){
							players.add(new M_Players.PlayerCiv(iCivID, memID));
							if (memID.equals(SteamMultiManager.playerID)){
								updatePlayerCivID(iCivID);
							}
						}

					}
				}

				// Rebuilt after each pair, then once more after the loop.
				Game.menuManager.rebuildMultiLobby();

			}

		} catch (Exception e) {
			CFG.exceptionStack(e);
		}

		Game.menuManager.rebuildMultiLobby();

		Game.addSimpleTask(new Game.SimpleTask("rebuildNewGameCiv_MultiLobby") {
			@Override
			public void update() {
				Game.menuManager.rebuildNewGameCiv_MultiLobby();

			}
		});

	}


	/**
	 * Updates the local player's civID and rebuilds the lobby menus.
	 */
	public static void updatePlayerCivID(int iCivID){

		// if it was dummy and now should be something else
		boolean wasDummyCiv = Game.player.iCivID == 0;
		Game.player.iCivID = iCivID;


		// The camera moves to the capital only when leaving civ 0, and only if the capital
		// province ID is not negative.
		if (wasDummyCiv){

			if (Game.getCiv(Game.player.iCivID).getCapitalProvinceID() >= 0){
				Game.mapCoords.centerToProvinceID(Game.getCiv(Game.player.iCivID).getCapitalProvinceID());
			}

		}


		Game.menuManager.rebuildMultiLobby();

		// Queued as a task rather than run inline.
		Game.addSimpleTask(new Game.SimpleTask("rebuildNewGameCiv_MultiLobby") {
			@Override
			public void update() {
				Game.menuManager.rebuildNewGameCiv_MultiLobby();
			}
		});

	}




}
