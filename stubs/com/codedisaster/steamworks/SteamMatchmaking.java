// Stand-in for the Steam client library (steamworks4j API names), written for this project.
// Lobbies live in the loopback broker; getters read the local mirror (SteamAPI), changes go to the broker
// and come back as callbacks through SteamAPI.runCallbacks().
package com.codedisaster.steamworks;

import static com.codedisaster.steamworks.LoopbackBroker.*;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class SteamMatchmaking {
	public enum LobbyType {
		Public
	}

	public enum ChatEntryType {
		Invalid, ChatMsg, Entered, Disconnected
	}

	public enum ChatMemberStateChange {
		Entered, Left, Disconnected, Kicked, Banned
	}

	public enum ChatRoomEnterResponse {
		Success, DoesntExist, NotAllowed, Full, Error
	}

	public static class ChatEntry {
		SteamID steamIDUser = new SteamID();
		ChatEntryType entryType = ChatEntryType.Invalid;

		public ChatEntry() {
		}
	}

	static final int MAX_CHAT_BYTES = 4096;

	public SteamMatchmaking(SteamMatchmakingCallback callback) {
		SteamAPI.matchmakingCallback = callback;
	}

	/** Caller becomes owner and first member; onLobbyCreated then onLobbyEnter follow. */
	public void createLobby(LobbyType lobbyType, int maxMembers) {
		SteamAPI.request(frame(CREATE, lobbyType.ordinal(), maxMembers),
				cb -> cb.onLobbyCreated(SteamResult.NoConnection, new SteamID()));
	}

	/** Snapshot of the public lobbies; onLobbyMatchList(n) follows. */
	public void requestLobbyList() {
		SteamAPI.request(frame(LIST), cb -> cb.onLobbyMatchList(0));
	}

	public SteamID getLobbyByIndex(int lobby) {
		synchronized (SteamAPI.LOCK) {
			long[] list = SteamAPI.lobbyList;
			return lobby >= 0 && lobby < list.length ? new SteamID(list[lobby]) : new SteamID();
		}
	}

	/** onLobbyEnter follows (Success, DoesntExist or Full). */
	public void joinLobby(SteamID steamIDLobby) {
		SteamAPI.request(frame(JOIN, SteamAPI.handleOf(steamIDLobby)),
				cb -> cb.onLobbyEnter(steamIDLobby, 0, false, ChatRoomEnterResponse.Error));
	}

	public void leaveLobby(SteamID steamIDLobby) {
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			if (l != null) {
				l.remove(SteamAPI.me()); // the broker does the same and tells the others
			}
		}
		SteamAPI.send(frame(LEAVE, SteamAPI.handleOf(steamIDLobby)));
	}

	public int getNumLobbyMembers(SteamID steamIDLobby) {
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			return l == null ? 0 : l.members.size();
		}
	}

	public SteamID getLobbyMemberByIndex(SteamID steamIDLobby, int memberIndex) {
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			return l != null && memberIndex >= 0 && memberIndex < l.members.size()
					? new SteamID(l.members.get(memberIndex)) : new SteamID();
		}
	}

	/** An empty id for a null or unknown lobby. */
	public SteamID getLobbyOwner(SteamID steamIDLobby) {
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			return l == null ? new SteamID() : new SteamID(l.owner);
		}
	}

	public int getLobbyMemberLimit(SteamID steamIDLobby) {
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			return l == null ? 0 : l.max;
		}
	}

	/** "" for a missing key or an unknown lobby. */
	public String getLobbyData(SteamID steamIDLobby, String key) {
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			String value = l == null ? null : l.data.get(key);
			return value == null ? "" : value;
		}
	}

	/** Owner only; visible to the owner at once, to the others with onLobbyDataUpdate. */
	public boolean setLobbyData(SteamID steamIDLobby, String key, String value) {
		if (key == null) {
			return false;
		}
		String v = value == null ? "" : value;
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			if (l == null || l.owner != SteamAPI.me()) {
				return false;
			}
			l.data.put(key, v);
		}
		return SteamAPI.send(frame(SET_DATA, SteamAPI.handleOf(steamIDLobby), key, v));
	}

	public void setLobbyMemberData(SteamID steamIDLobby, String key, String value) {
		if (key == null) {
			return;
		}
		String v = value == null ? "" : value;
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			if (l == null || !l.members.contains(SteamAPI.me())) {
				return;
			}
			l.memberData.computeIfAbsent(SteamAPI.me(), k -> new java.util.HashMap<>()).put(key, v);
		}
		SteamAPI.send(frame(SET_MEMBER_DATA, SteamAPI.handleOf(steamIDLobby), key, v));
	}

	/** Members only; every member, the sender too, gets onLobbyChatMessage(lobby, sender, ChatMsg, chatID). */
	public boolean sendLobbyChatMsg(SteamID steamIDLobby, String message) {
		byte[] text = message == null ? new byte[0] : message.getBytes(StandardCharsets.UTF_8);
		if (text.length == 0 || text.length > MAX_CHAT_BYTES) {
			return false;
		}
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			if (l == null || !l.members.contains(SteamAPI.me())) {
				return false;
			}
		}
		return SteamAPI.send(frame(CHAT, SteamAPI.handleOf(steamIDLobby), text));
	}

	/** Writes the UTF-8 text at dest.position() without moving it; returns the byte count (0 if unknown). */
	public int getLobbyChatEntry(SteamID steamIDLobby, int chatID, ChatEntry chatEntry, ByteBuffer dest) {
		Chat chat;
		synchronized (SteamAPI.LOCK) {
			Lobby l = SteamAPI.lobby(steamIDLobby);
			chat = l == null ? null : l.chat.get(chatID);
		}
		if (chat == null) {
			return 0;
		}
		if (chatEntry != null) {
			chatEntry.steamIDUser = new SteamID(chat.sender());
			chatEntry.entryType = ChatEntryType.ChatMsg;
		}
		int n = Math.min(chat.text().length, dest.remaining());
		dest.duplicate().put(chat.text(), 0, n);
		return n;
	}
}
