// Stand-in for the Steam client library (steamworks4j API names), written for this project.
package com.codedisaster.steamworks;

public enum SteamResult {
	OK, NoConnection
}
