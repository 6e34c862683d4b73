package aoc.kingdoms.lukasz.jakowski.Steam;

import aoc.kingdoms.lukasz.jakowski.CFG;

import java.util.HashSet;
import java.util.Set;

/**
 * Achievements the player earns. The Steam stand-in keeps no stats, so they are remembered for the
 * session only.
 */
public class SteamAchievementsManager {
	public static final String DROP_NUKE = "DROP_NUKE";
	public static final String SPY = "SPY";

	public static Set<String> unlocked = new HashSet<>();

	public static void unlockAchievement(String achievement) {
		if (unlocked.add(achievement)) {
			CFG.LOG("Achievement: " + achievement);
		}
	}
}
