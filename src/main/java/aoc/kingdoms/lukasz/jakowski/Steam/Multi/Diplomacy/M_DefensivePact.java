/*
 * Syncs defensive pacts in multiplayer. A client's offer goes to the host as a request, and the
 * host handles it with offerDefensivePact(false). Pacts queued in data are sent by
 * serializeCommand_All in large packets of 12-byte records. readCommand adds each record on the
 * receiving side.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_DefensivePact {
	public static void requestCommand(int iCivID, int iToCivID) {
		try {
			ByteBuffer b = ByteBuffer.allocateDirect(3 * 4);
			b.putInt(M_MessageType.DIPLOMACY_DEFENSIVE_PACT_REQUEST.ordinal());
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
			DiplomacyManager.offerDefensivePact(b.getInt(), b.getInt(), false);
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/**
	 * Synchronized list of pacts waiting to be broadcast; serializeCommand_All removes each entry
	 * as it writes it.
	 */
	public static List<M_DiplomacyData> data = Collections.synchronizedList(new ArrayList<M_DiplomacyData>());

	public static void serializeCommand_All() {
		try {
			if (data.isEmpty()) {
				return;
			}
			ByteBuffer b = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
			b.putInt(M_MessageType.DIPLOMACY_DEFENSIVE_PACT_COMMANDS.ordinal());
			int iSize = 3 * 4;
			// Walks from the end so remove(i) shifts no unsent entry; records therefore go out in
			// reverse order of the list.
			for (int i = data.size() - 1; i >= 0; i--) {
				// Buffer full: send it and start a new packet
				if (b.remaining() < iSize) {
					b.flip();
					SteamMultiManager.sendDataToPlayers_CommandsLarge(b);
					b.clear();
					b.putInt(M_MessageType.DIPLOMACY_DEFENSIVE_PACT_COMMANDS.ordinal());
				}
				b.putInt(data.get(i).fromCivID);
				b.putInt(data.get(i).toCivID);
				b.putInt(data.get(i).turnID);
				data.remove(i);
			}
			// A position above 4 means at least one record follows the type int, so a packet
			// holding only the header is never sent.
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
			// Reads only whole 12-byte records (from, to, turn); any shorter tail is ignored.
			while (b.remaining() >= 3 * 4) {
				DiplomacyManager.addDefensivePact(b.getInt(), b.getInt(), b.getInt(), true);
			}
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}
}
