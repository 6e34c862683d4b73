// Stand-in for the Steam client library (steamworks4j API names), written for this project.
// The client side: identity, the connection to the loopback broker, the local mirror the getters read,
// the per-channel packet inbox and the callback queue that runCallbacks() drains.
// System properties: steam.user (numeric user index, default random), steam.name (default "Player-<n>"),
// steam.port (loopback broker port, default 27815).
package com.codedisaster.steamworks;

import static com.codedisaster.steamworks.LoopbackBroker.*;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

public class SteamAPI {
	static final long USER_BASE = 0x0110000100000000L;

	static SteamUserCallback userCallback;
	static SteamFriendsCallback friendsCallback;
	static SteamMatchmakingCallback matchmakingCallback;
	static SteamNetworkingCallback networkingCallback;

	record Packet(long from, byte[] data) {
	}

	// mirror of the broker state, guarded by LOCK
	static final Object LOCK = new Object();
	static final Map<Long, String> names = new HashMap<>(); // kept after a user goes offline
	static final Set<Long> online = new HashSet<>();
	static final Map<Long, Lobby> lobbies = new LinkedHashMap<>();
	static long[] lobbyList = new long[0];
	static final Map<Integer, ArrayDeque<Packet>> inbox = new HashMap<>();

	private static final ConcurrentLinkedQueue<Runnable> callbacks = new ConcurrentLinkedQueue<>();
	// failure callbacks of sent CREATE/JOIN/LIST requests, in order; the broker answers each in turn
	private static final ArrayDeque<Runnable> pending = new ArrayDeque<>();
	private static final Object WRITE = new Object();
	private static final long me;
	private static final String myName;

	static { // identity, read once from the system properties
		String u = System.getProperty("steam.user", "").trim();
		// With steam.user unset, the user number is random, so the id changes from run to run,
		// unlike Steam, where the local id is the signed-in account's and stays the same; likewise
		// the name at 64 comes from steam.name or this number, not from the account's persona.
		long n = 1 + new Random().nextInt(999_999);
		try {
			n = u.isEmpty() ? n : Long.parseLong(u);
		} catch (NumberFormatException e) {
			System.err.println("Steam stand-in: steam.user '" + u + "' is not a number, using " + n);
		}
		me = USER_BASE | (n & 0xFFFFFFFFL);
		myName = System.getProperty("steam.name", "Player-" + n);
	}
	private static int port;
	private static volatile boolean running;
	private static Socket socket;
	private static OutputStream out;
	private static DataInputStream in;
	private static LoopbackBroker broker;

	private SteamAPI() {
	}

	/** Connects to the loopback broker, hosting it when no other process does. */
	public static synchronized boolean init() {
		if (running) {
			return true;
		}
		port = Integer.getInteger("steam.port", 27815);
		running = true;
		// init() fails when no broker answers within the 50 connect attempts or the broker rejects
		// the hello, while the real library fails when no Steam client is running; no Steam client
		// is looked for here.
		if (!connect()) {
			running = false;
			return false;
		}
		daemon("steam-standin-client", SteamAPI::readLoop);
		return true;
	}

	/** Runs the queued callbacks on the calling thread, in arrival order. */
	public static void runCallbacks() {
		for (int n = callbacks.size(); n > 0; n--) {
			Runnable r = callbacks.poll();
			if (r == null) {
				break;
			}
			try {
				r.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	// ---- identity ----

	static long me() {
		return me;
	}

	static String myName() {
		return myName;
	}

	// ---- connection ----

	private static boolean connect() {
		for (int attempt = 0; attempt < 50 && running; attempt++) {
			synchronized (SteamAPI.class) {
				if (broker == null && running) {
					broker = LoopbackBroker.tryStart(port);
				}
			}
			Socket s = new Socket();
			try {
				s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 2000);
				s.setTcpNoDelay(true);
				s.setSoTimeout(5000);
				OutputStream o = new BufferedOutputStream(s.getOutputStream(), 1 << 16);
				DataInputStream i = new DataInputStream(new BufferedInputStream(s.getInputStream(), 1 << 16));
				o.write(frame(HELLO, me, myName));
				o.flush();
				byte reply = i.readByte();
				if (reply == HELLO_REJECT) {
					System.err.println("Steam stand-in: " + str(i));
					s.close();
					return false;
				}
				if (reply != HELLO_OK) {
					throw new IOException("not a steam stand-in broker on port " + port);
				}
				s.setSoTimeout(0);
				synchronized (WRITE) {
					socket = s;
					out = o;
				}
				in = i;
				return true;
			} catch (IOException e) {
				try {
					s.close();
				} catch (IOException ignored) {
				}
				sleep(100);
			}
		}
		System.err.println("Steam stand-in: no broker on 127.0.0.1:" + port);
		return false;
	}

	private static void closeSocket() {
		synchronized (WRITE) {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException ignored) {
			}
			socket = null;
			out = null;
		}
	}

	private static void readLoop() {
		while (running) {
			try {
				while (true) {
					handle(in.readByte());
				}
			} catch (IOException | RuntimeException e) {
				closeSocket();
			}
			connectionLost();
			if (!connect()) {
				running = false;
				return;
			}
		}
	}

	/** The broker went away (its process ended): everybody else in my lobbies counts as disconnected. */
	private static void connectionLost() {
		synchronized (pending) {
			callbacks.addAll(pending);
			pending.clear();
		}
		synchronized (LOCK) {
			for (Lobby l : lobbies.values()) {
				if (l.members.contains(me)) {
					for (long m : l.members) {
						if (m != me) {
							postChatUpdate(l.id, m, SteamMatchmaking.ChatMemberStateChange.Disconnected);
						}
					}
				}
			}
			lobbies.clear();
			online.clear();
			lobbyList = new long[0];
		}
	}

	static boolean send(byte[] frame) {
		synchronized (WRITE) {
			if (out == null) {
				return false;
			}
			try {
				out.write(frame);
				out.flush();
				return true;
			} catch (IOException e) {
				closeSocket();
				return false;
			}
		}
	}

	// ---- events from the broker: update the mirror now, queue the callbacks ----

	private static void handle(byte op) throws IOException {
		switch (op) {
			case USER -> {
				long id = in.readLong();
				String name = str(in);
				synchronized (LOCK) {
					names.put(id, name);
					online.add(id);
				}
			}
			case USER_GONE -> {
				long id = in.readLong();
				synchronized (LOCK) {
					online.remove(id);
				}
			}
			case LOBBY -> {
				Lobby l = Lobby.read(in);
				synchronized (LOCK) {
					lobbies.put(l.id, l);
				}
			}
			case LOBBY_GONE -> {
				long id = in.readLong();
				synchronized (LOCK) {
					lobbies.remove(id);
				}
			}
			case CREATED -> {
				answered();
				SteamID lobby = new SteamID(in.readLong());
				postMatchmaking(cb -> cb.onLobbyCreated(SteamResult.OK, lobby));
				postMatchmaking(cb -> cb.onLobbyEnter(lobby, 0, false, SteamMatchmaking.ChatRoomEnterResponse.Success));
			}
			case JOINED -> {
				long id = in.readLong(), user = in.readLong();
				if (user == me) {
					answered();
				}
				boolean mine;
				synchronized (LOCK) {
					Lobby l = lobbies.get(id);
					if (l == null) {
						return;
					}
					if (!l.members.contains(user)) {
						l.members.add(user);
					}
					mine = l.members.contains(me);
				}
				SteamID lobby = new SteamID(id);
				if (user == me) {
					postMatchmaking(cb -> cb.onLobbyDataUpdate(lobby, lobby, true));
					postMatchmaking(cb -> cb.onLobbyEnter(lobby, 0, false, SteamMatchmaking.ChatRoomEnterResponse.Success));
				} else if (mine) {
					postChatUpdate(id, user, SteamMatchmaking.ChatMemberStateChange.Entered);
					postMatchmaking(cb -> cb.onLobbyDataUpdate(lobby, new SteamID(user), true));
				}
			}
			case ENTER_FAIL -> {
				answered();
				SteamID lobby = new SteamID(in.readLong());
				SteamMatchmaking.ChatRoomEnterResponse r = SteamMatchmaking.ChatRoomEnterResponse.values()[in.readInt()];
				postMatchmaking(cb -> cb.onLobbyEnter(lobby, 0, false, r));
			}
			case LEFT -> {
				long id = in.readLong(), user = in.readLong(), owner = in.readLong();
				boolean disconnected = in.readBoolean();
				synchronized (LOCK) {
					Lobby l = lobbies.get(id);
					if (l == null) {
						return;
					}
					boolean removed = l.remove(user);
					l.owner = owner;
					if (removed && user != me && l.members.contains(me)) {
						postChatUpdate(id, user, disconnected ? SteamMatchmaking.ChatMemberStateChange.Disconnected
								: SteamMatchmaking.ChatMemberStateChange.Left);
					}
				}
			}
			case DATA -> {
				long id = in.readLong(), setter = in.readLong();
				String key = str(in), value = str(in);
				if (applyData(id, setter, null, key, value)) {
					SteamID lobby = new SteamID(id);
					postMatchmaking(cb -> cb.onLobbyDataUpdate(lobby, lobby, true));
				}
			}
			case MEMBER_DATA -> {
				long id = in.readLong(), user = in.readLong();
				String key = str(in), value = str(in);
				if (applyData(id, user, user, key, value)) {
					postMatchmaking(cb -> cb.onLobbyDataUpdate(new SteamID(id), new SteamID(user), true));
				}
			}
			case CHAT_MSG -> {
				long id = in.readLong(), sender = in.readLong();
				int chatID = in.readInt();
				byte[] text = bytes(in);
				synchronized (LOCK) {
					Lobby l = lobbies.get(id);
					if (l != null) {
						l.chat.put(chatID, new Chat(sender, text));
					}
				}
				postMatchmaking(cb -> cb.onLobbyChatMessage(new SteamID(id), new SteamID(sender),
						SteamMatchmaking.ChatEntryType.ChatMsg, chatID));
			}
			case LIST_RESULT -> {
				answered();
				long[] ids = ids(in);
				synchronized (LOCK) {
					lobbyList = ids;
				}
				postMatchmaking(cb -> cb.onLobbyMatchList(ids.length));
			}
			case PACKET -> {
				long from = in.readLong();
				int channel = in.readInt();
				byte[] data = bytes(in);
				synchronized (LOCK) {
					inbox.computeIfAbsent(channel, c -> new ArrayDeque<>()).add(new Packet(from, data));
				}
			}
			case P2P_FAIL -> postP2PFail(in.readLong());
			default -> throw new IOException("bad op " + op);
		}
	}

	/**
	 * Applies lobby data (member null) or member data. Own echoes are skipped: the setter already wrote
	 * the value locally. True when the local user is a member (and so gets the callback).
	 */
	private static boolean applyData(long id, long setter, Long member, String key, String value) {
		synchronized (LOCK) {
			Lobby l = lobbies.get(id);
			if (l == null) {
				return false;
			}
			if (setter != me) {
				(member == null ? l.data : l.memberData.computeIfAbsent(member, k -> new HashMap<>())).put(key, value);
			}
			return l.members.contains(me);
		}
	}

	static Runnable matchmakingCall(Consumer<SteamMatchmakingCallback> call) {
		return () -> {
			SteamMatchmakingCallback cb = matchmakingCallback;
			if (cb != null) {
				call.accept(cb);
			}
		};
	}

	static void postMatchmaking(Consumer<SteamMatchmakingCallback> call) {
		callbacks.add(matchmakingCall(call));
	}

	/** Sends a request the broker answers; onFail is queued if it cannot be sent or the connection drops first. */
	static void request(byte[] frame, Consumer<SteamMatchmakingCallback> onFail) {
		synchronized (pending) {
			if (send(frame)) {
				pending.add(matchmakingCall(onFail));
				return;
			}
		}
		postMatchmaking(onFail);
	}

	private static void answered() {
		synchronized (pending) {
			pending.poll();
		}
	}

	private static void postChatUpdate(long lobby, long user, SteamMatchmaking.ChatMemberStateChange change) {
		SteamID l = new SteamID(lobby), u = new SteamID(user);
		postMatchmaking(cb -> cb.onLobbyChatUpdate(l, u, u, change));
	}

	static void postP2PFail(long to) {
		SteamID id = new SteamID(to);
		callbacks.add(() -> {
			SteamNetworkingCallback cb = networkingCallback;
			if (cb != null) {
				cb.onP2PSessionConnectFail(id, SteamNetworking.P2PSessionError.DestinationNotLoggedIn);
			}
		});
	}

	// ---- helpers for the API classes ----

	static long handleOf(SteamID id) {
		return id == null ? 0L : id.handle;
	}

	/** Lobby from the mirror, or null; call with LOCK held. */
	static Lobby lobby(SteamID id) {
		return id == null ? null : lobbies.get(id.handle);
	}

	static void daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
