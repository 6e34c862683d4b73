/*
 * Starts a lobby multiplayer game: the host posts a notice and a start token to the lobby.
 * startGameAll runs on host and clients alike: it applies the lobby settings and launches a new
 * game, and on the host it then queues a full state serialization on the game thread.
 * serializeGame sends sync packets in a fixed order: technologies and province data, then units
 * and moves, game state, rulers before civilization data, characters, and diplomacy last.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_Advisor;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Ruler;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncAlliance;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncDefensivePacts;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncGuarantee;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncMilitaryAccess;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncNonAggression;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncRivals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncTruces;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues.M_GV_Advisors;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues.M_GV_Generals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameState;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncArmies;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncCivilizationsData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncGeneralsNotAssigned;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvinces;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesCivs;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesCores;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesPopulation;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncTechnologiesInitGame;
import aoc.kingdoms.lukasz.league.navy.LeagueNavalTransportManager;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;

import com.codedisaster.steamworks.SteamID;

public class M_StartGame {


	/**
	 * Fixed tokens posted to the lobby through sendLobbyMessage3.
	 */
	public static String START_GAME = "START_F32J4DZuX5Q1IOfDGW";
	public static String KICK_FROM_LOBBY = "KICK_VG14FOVC27AXPNQ12";
	public static String HOTJOIN_RETURN_TO_LOBBY = "HOTJOIN_QV9P2L1N8M4R7T";



	public M_StartGame() {


	}


	public static void startGame(SteamID _lobbyID){


		// The readable notice goes out before the start token.
		SteamMultiManager.sendLobbyMessage(_lobbyID, "The game is about to start!");
		SteamMultiManager.sendLobbyMessage3(_lobbyID, START_GAME);


	}


	public static void startHotJoin(SteamID _lobbyID){
		SteamMultiManager.sendLobbyMessage3(_lobbyID, HOTJOIN_RETURN_TO_LOBBY);
	}


	public static void startGameAll(){


		// Only non-hosts empty every province's armies and every civ's unassigned generals before
		// play; the host keeps its own, which serializeGame later sends.
		if (!SteamMultiManager.isHost()){
			for (int i = 0; i < Game.getProvincesSize(); i++) {
				Game.getProvince(i).clearArmies();
			}

			for (int i = 0; i < Game.getCivsSize(); i++) {
				Game.getCiv(i).clearGeneralsNotAssigned();
			}

		}

		
		// Fog of war and difficulty come from lobby data and are set before NewGame.play so the
		// new game starts with them.
		Game.FOG_OF_WAR = SteamMultiManager.lobbyData.FOG_OF_WAR;
		Game.difficultyID = SteamMultiManager.lobbyData.difficulty;

		NewGame.play();



		if (SteamMultiManager.isHost()){

			// Queued on the game update thread rather than run inline, so it runs after
			// NewGame.play returns.
			Game.gameThreadUpdate.addSimpleTask(new Game.SimpleTask("Multi_StartGame_Sync") {
				@Override
				public void update() {
					serializeGame();
				}
			});

		}
	}

	/** The whole game state as the host sends it at the start; a save keeps the same packets. */
	public static void serializeGame() {
					// Technologies and province ownership go first, ahead of the detailed
					// province, core and population data.
					M_SyncTechnologiesInitGame.serializeData();

					M_SyncProvincesCivs.serializeData();

					M_SyncProvinces.serializeProvinces();
					M_SyncProvincesCores.serializeData();
					M_SyncProvincesPopulation.serializeData();

					// Armies, naval transports and pending moves are sent together after the
					// province data.
					M_SyncArmies.serializeArmies();
					LeagueNavalTransportManager.serializeTransports();
					M_MoveUnits_Command_2.serializeMoves_All();


					M_GameState.serializeGameState();

					// Before the civilization data: that sets the bonuses as sent, the rulers' own among them.
					M_Ruler.serializeRulers();
					M_SyncCivilizationsData.serializeCivilizations_All();

					// Advisor and general values precede the unassigned generals and the advisor
					// lists.
					M_GV_Advisors.serializeData();
					M_GV_Generals.serializeData();
					M_SyncGeneralsNotAssigned.serializeData();

					M_Advisor.serializeAdvisors_Synchronize();

					// Diplomatic data comes last: relations, truces, rivals and alliances, then
					// pacts, guarantees and military access.
					M_SyncRelations.serializeData_All();
					M_SyncTruces.serializeData_All();
					M_SyncRivals.serializeData_All();
					M_SyncAlliance.serializeData_All();

					M_SyncNonAggression.serializeData_All();
					M_SyncDefensivePacts.serializeData_All();
					M_SyncGuarantee.serializeData_All();
					M_SyncMilitaryAccess.serializeData_All();
	}





}
