package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyData;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Alliances: a member's request reaches the host, which forms the alliance when the AI target
 * agrees and batches it; the members add the batched alliances.
 */
public class M_Alliance {
	public static void requestCommand(int iCivID, int iToCivID) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(3 * 4);
			b.putInt(M_MessageType.DIPLOMACY_ALLIANCE_REQUEST.ordinal());
			b.putInt(iCivID);
			b.putInt(iToCivID);
			b.flip();
			SteamMultiManager.sendDataToHost_Command(b);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readRequestHost(ByteBuffer b) {
		try {
			int iCivID = b.getInt();
			int iToCivID = b.getInt();
			if (SteamMultiManager.isHost() && !DiplomacyManager.isHuman(iToCivID) && DiplomacyManager.aiAccepts(iCivID, iToCivID)) {
				addAlliance(iCivID, iToCivID, Game_Calendar.TURN_ID, false);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static List<M_DiplomacyData> data = Collections.synchronizedList(new ArrayList<M_DiplomacyData>());

	public static void serializeCommand_All() {
		try {
			if (data.isEmpty()) {
				return;
			}
			ByteBuffer b = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
			b.putInt(M_MessageType.DIPLOMACY_ALLIANCE_COMMANDS.ordinal());
			int iSize = 3 * 4;
			for (int i = data.size() - 1; i >= 0; i--) {
				// Buffer full: send it and start a new packet
				if (b.remaining() < iSize) {
					b.flip();
					SteamMultiManager.sendDataToPlayers_CommandsLarge(b);
					b.clear();
					b.putInt(M_MessageType.DIPLOMACY_ALLIANCE_COMMANDS.ordinal());
				}
				b.putInt(data.get(i).fromCivID);
				b.putInt(data.get(i).toCivID);
				b.putInt(data.get(i).turnID);
				data.remove(i);
			}
			if (b.position() > 4) {
				b.flip();
				SteamMultiManager.sendDataToPlayers_CommandsLarge(b);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	public static void readCommand(ByteBuffer b) {
		try {
			while (b.remaining() >= 3 * 4) {
				addAlliance(b.getInt(), b.getInt(), b.getInt(), true);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Both civilizations enter the alliance; the host batches it for the members. */
	public static void addAlliance(int iCivID, int iCivID2, int iTurnID, boolean insideCommand) {
		if (!Game.getCiv(iCivID).diplomacy.lAlliances.contains(iCivID2)) {
			Game.getCiv(iCivID).diplomacy.lAlliances.add(iCivID2);
		}
		if (!Game.getCiv(iCivID2).diplomacy.lAlliances.contains(iCivID)) {
			Game.getCiv(iCivID2).diplomacy.lAlliances.add(iCivID);
		}
		if (!insideCommand && SteamMultiManager.lobbyData.gameStarted && SteamMultiManager.isHost()) {
			data.add(new M_DiplomacyData(iCivID, iCivID2, iTurnID));
		}
	}
}
