/*
 * Builds a kick message of [type][SteamID as text] sent only to that member; the receiver checks
 * the ID against its own player, then leaves the lobby, resets lobby and load state, shows an
 * error toast and returns to the multiplayer view.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.LoadSaveFlow;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.textures.Images;

import com.codedisaster.steamworks.SteamID;

import java.nio.ByteBuffer;

/**
 * The host tells a member it is kicked; that member leaves the lobby.
 */
public class M_PlayersKick {

	public static void serializeCommand(SteamID steamID) {
		try {
			// 4 bytes for the type plus the string's 4-byte length and its UTF-8 bytes.
			ByteBuffer buffer = ByteBuffer.allocateDirect(4 + M_Helper.calculateStringSize(steamID.toString()));
			buffer.putInt(M_MessageType.KICK_PLAYER.ordinal());
			M_Helper.writeStringToBuffer(buffer, steamID.toString());
			buffer.flip();
			SteamMultiManager.sendDataToPlayer_Kick(buffer, steamID);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer buffer) {
		try {
			String kickedID = M_Helper.readStringFromBuffer(buffer);
			// A null ID or another player's ID leaves this member untouched.
			if (kickedID == null || !kickedID.equals(SteamMultiManager.playerID.toString())) {
				return;
			}
			// Leaves first, while lobbyData still holds the lobby ID; it is replaced two lines
			// below.
			SteamMultiManager.steamMatchmaking.leaveLobby(SteamMultiManager.lobbyData.lobbyID);
			SteamMultiManager.clearData();
			SteamMultiManager.lobbyData = new SteamMultiManager.Lobby_MultiData();
			LoadSaveFlow.clear();
			Game.menuManager.addToast_Error(Game.lang.get("KickedFromTheLobby"), Images.x);
			Game.menuManager.setViewID(View.MULTIPLAYER);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
