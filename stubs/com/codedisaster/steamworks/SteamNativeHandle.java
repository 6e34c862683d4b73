// Stand-in for the Steam client library (steamworks4j API names), written for this project.
// A 64-bit handle; two handles of the same class are equal when their values are.
package com.codedisaster.steamworks;

public abstract class SteamNativeHandle {
	long handle;

	SteamNativeHandle(long handle) {
		this.handle = handle;
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && ((SteamNativeHandle) other).handle == handle;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(handle);
	}
}
