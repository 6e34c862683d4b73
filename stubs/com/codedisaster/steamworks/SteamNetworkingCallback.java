// Stand-in for the Steam client library (steamworks4j API names), written for this project.
package com.codedisaster.steamworks;

public interface SteamNetworkingCallback {
	void onP2PSessionConnectFail(SteamID steamIDRemote, SteamNetworking.P2PSessionError sessionError);

	void onP2PSessionRequest(SteamID steamIDRemote);
}
