// Stand-in for the Steam client library (steamworks4j API names), written for this project.
// A user or lobby id. toString() is the hex form the game's packets carry.
package com.codedisaster.steamworks;

public class SteamID extends SteamNativeHandle {
	public SteamID() {
		super(0L);
	}

	SteamID(long id) {
		super(id);
	}

	public int getAccountID() {
		return (int) (handle & 0xFFFFFFFFL);
	}

	@Override
	public String toString() {
		return Long.toHexString(handle);
	}
}
