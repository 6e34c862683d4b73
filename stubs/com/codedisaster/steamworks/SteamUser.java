// Stand-in for the Steam client library (steamworks4j API names), written for this project.
package com.codedisaster.steamworks;

public class SteamUser {
	public SteamUser(SteamUserCallback callback) {
		SteamAPI.userCallback = callback;
	}

	/** The local user (from -Dsteam.user). */
	public SteamID getSteamID() {
		return new SteamID(SteamAPI.me());
	}
}
