package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize;

import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_ArmyRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DefensivePact;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_Guarantee;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_NonAggressionPact;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_OfferMilitaryAccess;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SendInsult;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Moved;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

/**
 * Turns in step in a started multiplayer game. The host advances only when every player is in its
 * turn, then tells its turn, sends the commands it batched during the turn and marks the channels
 * with the turn. A member advances only up to the host's turn, once every channel carries the
 * host's mark past its own turn, and reports its turn to the host. Outside a started game the
 * calendar runs freely.
 */
public class M_GameTurn {

	public static boolean inMultiplayerGame() {
		return SteamMultiManager.lobbyData.lobbyID != null && SteamMultiManager.lobbyData.gameStarted;
	}

	/** A member of a started game that is not its host: its orders go to the host. */
	public static boolean isClient() {
		return inMultiplayerGame() && !SteamMultiManager.isHost();
	}

	/** The host of a started game: it sends the commands to the members. */
	public static boolean isHostInGame() {
		return inMultiplayerGame() && SteamMultiManager.isHost();
	}

	/** May the calendar take its next turn now? */
	public static boolean canAdvanceTurn() {
		if (!inMultiplayerGame()) {
			return true;
		}
		if (SteamMultiManager.isHost()) {
			return M_GameStateTurn.allPlayersInSameTurn();
		}
		return Game_Calendar.TURN_ID < Game_Calendar.TURN_ID_HOST && M_GameState.allChannelsRead();
	}

	/** After the calendar took a turn. */
	public static void turnAdvanced() {
		if (!inMultiplayerGame()) {
			return;
		}
		if (SteamMultiManager.isHost()) {
			M_GameStateTurn.sendCommandToPlayers();
			M_ArmyRecruit.serializeCommands_All();
			M_MoveUnits_Command_2.serializeCommands_All();
			M_MoveUnits_Moved.serializeCommands_All();
			M_DefensivePact.serializeCommand_All();
			M_NonAggressionPact.serializeCommand_All();
			M_Guarantee.serializeCommand_All();
			M_OfferMilitaryAccess.serializeCommand_All();
			M_SendInsult.serializeCommand_All();
			M_GameState.serializeChannelsTurnID();
		} else {
			M_GameStateTurn.updateToHost_InTurnID();
		}
	}
}
