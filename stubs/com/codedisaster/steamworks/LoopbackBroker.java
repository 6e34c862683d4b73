// Stand-in for the Steam client library (steamworks4j API names), written for this project.
// The loopback broker: holds users, lobbies (owner, members, data, member data, chat ids) and routes
// P2P packets to a per-recipient queue. The first game process hosts it in-process on 127.0.0.1:<steam.port>;
// every process (the host too) talks to it over one TCP connection (see SteamAPI).
package com.codedisaster.steamworks;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs an in-process lobby and packet relay on a loopback port, reached by each game process over
 * one TCP connection whose first frame must be HELLO with a user id and name. A successful hello
 * replays every known user and lobby to the newcomer, then announces it to all. Each later op byte
 * is dispatched to a synchronized method that updates the shared connection and lobby maps and
 * queues length-prefixed frames for one connection, a lobby's members or everyone. A separate
 * writer thread per connection drains its queue, flushing only when the queue runs empty, and
 * stops on an empty frame. On disconnect the user leaves every lobby as disconnected; a lobby left
 * empty is removed, otherwise ownership passes to its first remaining member.
 */
final class LoopbackBroker {
	// client -> broker
	static final byte HELLO = 1, CREATE = 2, LIST = 3, JOIN = 4, LEAVE = 5, SET_DATA = 6, SET_MEMBER_DATA = 7,
			CHAT = 8, SEND = 9;
	// broker -> client
	static final byte HELLO_OK = 20, HELLO_REJECT = 21, USER = 22, USER_GONE = 23, LOBBY = 24, LOBBY_GONE = 25,
			CREATED = 26, JOINED = 27, ENTER_FAIL = 28, LEFT = 29, DATA = 30, MEMBER_DATA = 31, CHAT_MSG = 32,
			LIST_RESULT = 33, PACKET = 34, P2P_FAIL = 35;
	static final int MAX_LISTED = 100; // the game walks the list with a byte index

	record Chat(long sender, byte[] text) {
	}

	static final class Lobby {
		final long id;
		long owner;
		int type, max;
		final List<Long> members = new ArrayList<>();
		final Map<String, String> data = new HashMap<>();
		final Map<Long, Map<String, String>> memberData = new HashMap<>();
		int nextChatID; // broker side
		final Map<Integer, Chat> chat = new LinkedHashMap<>() { // client side, last 512 lines
			@Override
			protected boolean removeEldestEntry(Map.Entry<Integer, Chat> eldest) {
				return size() > 512;
			}
		};

		Lobby(long id) {
			this.id = id;
		}

		/** Removes a member and passes ownership on to the next one; false if it was no member. */
		boolean remove(long user) {
			if (!members.remove(Long.valueOf(user))) {
				return false;
			}
			memberData.remove(user);
			if (owner == user && !members.isEmpty()) {
				owner = members.get(0);
			}
			return true;
		}

		void write(DataOutputStream o) throws IOException {
			o.writeLong(id);
			o.writeLong(owner);
			o.writeInt(type);
			o.writeInt(max);
			o.writeInt(members.size());
			for (long m : members) {
				o.writeLong(m);
			}
			writeMap(o, data);
			o.writeInt(memberData.size());
			for (Map.Entry<Long, Map<String, String>> e : memberData.entrySet()) {
				o.writeLong(e.getKey());
				writeMap(o, e.getValue());
			}
		}

		static Lobby read(DataInputStream in) throws IOException {
			Lobby l = new Lobby(in.readLong());
			l.owner = in.readLong();
			l.type = in.readInt();
			l.max = in.readInt();
			for (int i = in.readInt(); i > 0; i--) {
				l.members.add(in.readLong());
			}
			readMap(in, l.data);
			for (int i = in.readInt(); i > 0; i--) {
				readMap(in, l.memberData.computeIfAbsent(in.readLong(), k -> new HashMap<>()));
			}
			return l;
		}
	}

	// ---- framing: op byte followed by fields; strings and byte arrays are length-prefixed ----

	static byte[] frame(Object... parts) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		try {
			for (Object p : parts) {
				if (p instanceof Byte b) {
					o.writeByte(b);
				} else if (p instanceof Integer i) {
					o.writeInt(i);
				} else if (p instanceof Long l) {
					o.writeLong(l);
				} else if (p instanceof Boolean b) {
					o.writeBoolean(b);
				} else if (p instanceof String s) {
					writeBytes(o, s.getBytes(StandardCharsets.UTF_8));
				} else if (p instanceof byte[] b) {
					writeBytes(o, b);
				} else if (p instanceof long[] ids) {
					o.writeInt(ids.length);
					for (long id : ids) {
						o.writeLong(id);
					}
				} else if (p instanceof Lobby l) {
					l.write(o);
				} else {
					throw new IllegalArgumentException("cannot frame " + p);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	static void writeBytes(DataOutputStream o, byte[] b) throws IOException {
		o.writeInt(b.length);
		o.write(b);
	}

	static byte[] bytes(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return b;
	}

	static String str(DataInputStream in) throws IOException {
		return new String(bytes(in), StandardCharsets.UTF_8);
	}

	static long[] ids(DataInputStream in) throws IOException {
		long[] ids = new long[in.readInt()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = in.readLong();
		}
		return ids;
	}

	static void writeMap(DataOutputStream o, Map<String, String> map) throws IOException {
		o.writeInt(map.size());
		for (Map.Entry<String, String> e : map.entrySet()) {
			writeBytes(o, e.getKey().getBytes(StandardCharsets.UTF_8));
			writeBytes(o, e.getValue().getBytes(StandardCharsets.UTF_8));
		}
	}

	static void readMap(DataInputStream in, Map<String, String> map) throws IOException {
		for (int i = in.readInt(); i > 0; i--) {
			map.put(str(in), str(in));
		}
	}

	// ---- the broker ----

	private final ServerSocket server;
	private final Map<Long, Conn> conns = new LinkedHashMap<>();
	private final Map<Long, Lobby> lobbies = new LinkedHashMap<>();
	private long nextLobby = 1;

	private LoopbackBroker(ServerSocket server) {
		this.server = server;
	}

	/** Binds 127.0.0.1:port and starts accepting; null when another process holds the port. */
	static LoopbackBroker tryStart(int port) {
		ServerSocket s = null;
		try {
			s = new ServerSocket();
			s.setReuseAddress(true);
			s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		} catch (IOException e) {
			try {
				if (s != null) {
					s.close();
				}
			} catch (IOException ignored) {
			}
			return null;
		}
		LoopbackBroker broker = new LoopbackBroker(s);
		SteamAPI.daemon("steam-standin-broker", broker::acceptLoop);
		return broker;
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				s.setTcpNoDelay(true);
				SteamAPI.daemon("steam-standin-broker-conn", new Conn(s)::run);
			} catch (IOException e) {
				// closed or transient: loop checks isClosed()
			}
		}
	}

	private void broadcast(byte[] frame) {
		for (Conn c : conns.values()) {
			c.out.add(frame);
		}
	}

	private void toMembers(Lobby l, byte[] frame) {
		for (long m : l.members) {
			Conn c = conns.get(m);
			if (c != null) {
				c.out.add(frame);
			}
		}
	}

	private synchronized void create(Conn c, int type, int max) {
		Lobby l = new Lobby(0x0186000000000000L | nextLobby++);
		l.owner = c.user;
		l.type = type;
		l.max = Math.max(1, max);
		l.members.add(c.user);
		lobbies.put(l.id, l);
		broadcast(frame(LOBBY, l));
		c.out.add(frame(CREATED, l.id));
	}

	private synchronized void list(Conn c) {
		List<Long> ids = new ArrayList<>();
		for (Lobby l : lobbies.values()) {
			if (l.type == SteamMatchmaking.LobbyType.Public.ordinal() && ids.size() < MAX_LISTED) {
				ids.add(l.id);
			}
		}
		c.out.add(frame(LIST_RESULT, ids.stream().mapToLong(Long::longValue).toArray()));
	}

	private synchronized void join(Conn c, long id) {
		Lobby l = lobbies.get(id);
		if (l == null) {
			c.out.add(frame(ENTER_FAIL, id, SteamMatchmaking.ChatRoomEnterResponse.DoesntExist.ordinal()));
		} else if (l.members.contains(c.user)) {
			c.out.add(frame(JOINED, id, c.user));
		} else if (l.members.size() >= l.max) {
			c.out.add(frame(ENTER_FAIL, id, SteamMatchmaking.ChatRoomEnterResponse.Full.ordinal()));
		} else {
			l.members.add(c.user);
			broadcast(frame(JOINED, id, c.user));
		}
	}

	private synchronized void leave(long user, long id, boolean disconnected) {
		Lobby l = lobbies.get(id);
		if (l == null || !l.remove(user)) {
			return;
		}
		if (l.members.isEmpty()) {
			lobbies.remove(id);
			broadcast(frame(LOBBY_GONE, id));
		} else {
			broadcast(frame(LEFT, id, user, l.owner, disconnected));
		}
	}

	private synchronized void setData(Conn c, long id, String key, String value) {
		Lobby l = lobbies.get(id);
		if (l != null && l.owner == c.user) {
			l.data.put(key, value);
			broadcast(frame(DATA, id, c.user, key, value));
		}
	}

	private synchronized void setMemberData(Conn c, long id, String key, String value) {
		Lobby l = lobbies.get(id);
		if (l != null && l.members.contains(c.user)) {
			l.memberData.computeIfAbsent(c.user, k -> new HashMap<>()).put(key, value);
			broadcast(frame(MEMBER_DATA, id, c.user, key, value));
		}
	}

	private synchronized void chat(Conn c, long id, byte[] text) {
		Lobby l = lobbies.get(id);
		if (l != null && l.members.contains(c.user)) {
			toMembers(l, frame(CHAT_MSG, id, c.user, l.nextChatID++, text));
		}
	}

	private synchronized void route(Conn c, long to, int channel, byte[] data) {
		Conn target = conns.get(to);
		if (target == null) {
			c.out.add(frame(P2P_FAIL, to));
		} else {
			target.out.add(frame(PACKET, c.user, channel, data));
		}
	}

	/** Registers a user and sends it the whole state; false when the id is taken. */
	private synchronized boolean hello(Conn c, long user, String name) {
		if (conns.containsKey(user)) {
			return false;
		}
		c.user = user;
		c.name = name;
		c.out.add(frame(HELLO_OK));
		for (Conn other : conns.values()) {
			c.out.add(frame(USER, other.user, other.name));
		}
		for (Lobby l : lobbies.values()) {
			c.out.add(frame(LOBBY, l));
		}
		conns.put(user, c);
		broadcast(frame(USER, user, name));
		return true;
	}

	private synchronized void drop(Conn c) {
		if (conns.get(c.user) != c) {
			return;
		}
		conns.remove(c.user);
		for (Long id : new ArrayList<>(lobbies.keySet())) {
			leave(c.user, id, true);
		}
		broadcast(frame(USER_GONE, c.user));
	}

	private final class Conn {
		final Socket socket;
		final LinkedBlockingQueue<byte[]> out = new LinkedBlockingQueue<>(); // this recipient's queue
		long user;
		String name;

		Conn(Socket socket) {
			this.socket = socket;
		}

		void close() {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}

		void run() {
			try (socket) {
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				if (in.readByte() != HELLO) {
					return;
				}
				long id = in.readLong();
				String who = str(in);
				if (!hello(this, id, who)) {
					OutputStream o = socket.getOutputStream();
					o.write(frame(HELLO_REJECT, "steam.user " + (id & 0xFFFFFFFFL) + " is already connected"));
					o.flush();
					return;
				}
				SteamAPI.daemon("steam-standin-broker-writer", this::writeLoop);
				while (true) {
					byte op = in.readByte();
					switch (op) {
						case CREATE -> create(this, in.readInt(), in.readInt());
						case LIST -> list(this);
						case JOIN -> join(this, in.readLong());
						case LEAVE -> leave(user, in.readLong(), false);
						case SET_DATA -> setData(this, in.readLong(), str(in), str(in));
						case SET_MEMBER_DATA -> setMemberData(this, in.readLong(), str(in), str(in));
						case CHAT -> chat(this, in.readLong(), bytes(in));
						case SEND -> route(this, in.readLong(), in.readInt(), bytes(in));
						default -> throw new IOException("bad op " + op);
					}
				}
			} catch (IOException e) {
				// connection closed: the user leaves its lobbies as Disconnected
			} finally {
				drop(this);
				out.add(new byte[0]); // stops the writer
			}
		}

		private void writeLoop() {
			try {
				OutputStream o = new BufferedOutputStream(socket.getOutputStream(), 1 << 16);
				while (true) {
					byte[] f = out.take();
					if (f.length == 0) {
						break;
					}
					o.write(f);
					if (out.isEmpty()) {
						o.flush();
					}
				}
			} catch (IOException | InterruptedException e) {
				close();
			}
		}
	}
}
