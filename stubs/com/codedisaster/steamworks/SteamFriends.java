// Stand-in for the Steam client library (steamworks4j API names), written for this project.
package com.codedisaster.steamworks;

public class SteamFriends {
	public enum PersonaChange {
	}

	public SteamFriends(SteamFriendsCallback callback) {
		SteamAPI.friendsCallback = callback;
	}

	/** The local persona name (from -Dsteam.name). */
	public String getPersonaName() {
		return SteamAPI.myName();
	}

	/** Name of any user seen through the broker since start; "[unknown]" otherwise. */
	public String getFriendPersonaName(SteamID user) {
		if (user != null && user.handle == SteamAPI.me()) {
			return SteamAPI.myName();
		}
		synchronized (SteamAPI.LOCK) {
			String name = user == null ? null : SteamAPI.names.get(user.handle);
			return name == null ? "[unknown]" : name;
		}
	}
}
