// Stand-in for the Steam client library (steamworks4j API names), written for this project.
// P2P packets go through the loopback broker; every send type is reliable and ordered per (sender, channel).
// Sessions need no accept step.
package com.codedisaster.steamworks;

import static com.codedisaster.steamworks.LoopbackBroker.*;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class SteamNetworking {
	public enum P2PSend {
		Reliable, ReliableWithBuffering
	}

	public enum P2PSessionError {
		DestinationNotLoggedIn
	}

	public SteamNetworking(SteamNetworkingCallback callback) {
		SteamAPI.networkingCallback = callback;
	}

	/**
	 * Sends bytes [position, limit) of data; data's position and limit stay as they are. Thread-safe.
	 * False (and onP2PSessionConnectFail) when the recipient is not connected.
	 */
	public boolean sendP2PPacket(SteamID steamIDRemote, ByteBuffer data, P2PSend sendType, int channel) {
		if (steamIDRemote == null || data == null) {
			return false;
		}
		synchronized (SteamAPI.LOCK) {
			if (!SteamAPI.online.contains(steamIDRemote.handle)) {
				SteamAPI.postP2PFail(steamIDRemote.handle);
				return false;
			}
		}
		ByteBuffer view = data.duplicate();
		byte[] bytes = new byte[view.remaining()];
		view.get(bytes);
		return SteamAPI.send(frame(SEND, steamIDRemote.handle, channel, bytes));
	}

	/** True with size[0] = length of the next packet on that channel. */
	public boolean isP2PPacketAvailable(int channel, int[] size) {
		synchronized (SteamAPI.LOCK) {
			ArrayDeque<SteamAPI.Packet> queue = SteamAPI.inbox.get(channel);
			SteamAPI.Packet next = queue == null ? null : queue.peek();
			if (size != null && size.length > 0) {
				size[0] = next == null ? 0 : next.data().length;
			}
			return next != null;
		}
	}

	/**
	 * Takes the next packet of the channel: copies it to dest at dest.position() (position unchanged),
	 * sets steamIDRemote to the sender, returns the byte count; 0 when there is none.
	 */
	public int readP2PPacket(SteamID steamIDRemote, ByteBuffer dest, int channel) {
		SteamAPI.Packet packet;
		synchronized (SteamAPI.LOCK) {
			ArrayDeque<SteamAPI.Packet> queue = SteamAPI.inbox.get(channel);
			packet = queue == null ? null : queue.poll();
		}
		if (packet == null) {
			return 0;
		}
		int n = Math.min(packet.data().length, dest.remaining());
		if (n < packet.data().length) {
			System.err.println("Steam stand-in: packet of " + packet.data().length + " bytes cut to " + n + " on channel " + channel);
		}
		dest.duplicate().put(packet.data(), 0, n);
		if (steamIDRemote != null) {
			steamIDRemote.handle = packet.from();
		}
		return n;
	}

	/** Drops the packets still queued from that user. */
	public boolean closeP2PSessionWithUser(SteamID steamIDRemote) {
		long from = SteamAPI.handleOf(steamIDRemote);
		synchronized (SteamAPI.LOCK) {
			for (ArrayDeque<SteamAPI.Packet> queue : SteamAPI.inbox.values()) {
				queue.removeIf(p -> p.from() == from);
			}
		}
		return true;
	}
}
