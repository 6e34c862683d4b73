package aoc.kingdoms.lukasz.multi;

import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Multiplayer over the Steam stand-in: each player is a MultiPeer process clicking through the
 * game's screens; all meet on a loopback port of their own. Each run is made once and read by the
 * tests of the jobs it covers.
 */
class MultiplayerTest
{
	private static final Map<String, List<String>> runs = new HashMap<>();

	/** Starts the players (one argument line each), waits for them and returns the words each printed. */
	private static synchronized List<String> run(String name, String... players) throws Exception
	{
		if (runs.containsKey(name))
		{
			return runs.get(name);
		}
		File dir = Files.createTempDirectory("multi").toFile();
		String port = "" + (30000 + (int)(Math.random() * 20000));
		List<Process> processes = new ArrayList<>();
		for (int i = 0; i < players.length; i++)
		{
			List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-Dsteam.port=" + port, "-Dsteam.user=" + (2_000_001 + i),
					"-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), MultiPeer.class.getName()));
			command.addAll(List.of(players[i].split(" ")));
			processes.add(new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "p" + i + ".out")).start());
			Thread.sleep(1500);
		}
		List<String> words = new ArrayList<>();
		for (int i = 0; i < players.length; i++)
		{
			processes.get(i).waitFor(120, TimeUnit.SECONDS);
			processes.get(i).destroy();
			StringBuilder said = new StringBuilder();
			for (String line : Files.readAllLines(new File(dir, "p" + i + ".out").toPath()))
			{
				if (line.matches("[A-Z]+"))
				{
					said.append(line).append(' ');
				}
			}
			words.add(said.toString().trim());
		}
		try (var files = Files.walk(dir.toPath()))
		{
			files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		}
		runs.put(name, words);
		return words;
	}

	private static List<String> lobbyRun() throws Exception
	{
		return run("lobby", "host PrivateLobby secret kick", "join PrivateLobby secret kick");
	}

	private static List<String> gameRun() throws Exception
	{
		return run("game", "host OpenLobby - hotjoin", "join OpenLobby - hotjoin", "hotjoin OpenLobby");
	}

	@Test
	void createListAndJoinALobbyWithAndWithoutPassword() throws Exception
	{
		// A private lobby refuses a wrong password and takes the right one; an open one is joined directly
		assertEquals("LOBBY JOINED CHAT KICKED END", lobbyRun().get(0));
		assertEquals("REFUSED INLOBBY CIV KICKED END", lobbyRun().get(1));
		assertEquals("INLOBBY CIV", gameRun().get(1).substring(0, 11));
	}

	@Test
	void lobbyChatCivilizationAndKickOfTheRightPlayer() throws Exception
	{
		// The member's civilization goes through the host, its chat line reaches the host, the
		// kick button of its row kicks it and nobody else
		List<String> words = lobbyRun();
		assertEquals("LOBBY JOINED CHAT KICKED END", words.get(0));
		assertEquals("REFUSED INLOBBY CIV KICKED END", words.get(1));
	}

	@Test
	void startedGameStateReachesTheMember() throws Exception
	{
		// Gold and opinions only the host had are the member's after the start
		assertEquals("STARTED", gameRun().get(0).split(" ")[3]);
		assertEquals("SYNCED", gameRun().get(1).split(" ")[2]);
	}

	@Test
	void defensivePactGoesThroughTheHostAndInGameChatShows() throws Exception
	{
		// Request to the host, the host decides for the computer player, the batched command
		// reaches the member with the turn; the member's in-game chat is a notification at the host
		assertEquals("PACT", gameRun().get(0).split(" ")[4]);
		assertEquals("PACT", gameRun().get(1).split(" ")[3]);
		assertEquals("INGAMECHAT", gameRun().get(0).split(" ")[6]);
	}

	@Test
	void giftGoldTravelsAsTheHiddenChatCommand() throws Exception
	{
		assertEquals("GIFTSENT", gameRun().get(1).split(" ")[4]);
		assertEquals("GIFT", gameRun().get(0).split(" ")[5]);
	}

	@Test
	void hotJoinSnapshotLetsANewPlayerIn() throws Exception
	{
		// The host opens the running game, a third player receives the save, loads it, enters
		// the lobby, and everybody plays again, the member with his own civilization
		assertEquals("LOBBY JOINED CHAT STARTED PACT GIFT INGAMECHAT HOTJOINOPEN HOTJOINED END", gameRun().get(0));
		assertEquals("SNAPSHOT INGAME END", gameRun().get(2));
		assertEquals("INLOBBY CIV SYNCED PACT GIFTSENT RESTARTED END", gameRun().get(1));
	}

	@Test
	void armyOrdersOfTheMemberReachTheHostAndTheOtherWayRound() throws Exception
	{
		// The member boards, unloads, splits, merges, disbands, reorganizes, upgrades its academy,
		// recruits, moves and stops its armies through the host, which sends each command with its turn;
		// the host's recruit, disband, spy and move reach the member
		List<String> words = run("army", "host ArmyLobby - army", "join ArmyLobby - army");
		assertEquals("LOBBY JOINED CHAT STARTED BOARDED UNLOADED SPLIT MERGED DISBANDED REORGANIZED REGROUPED ACADEMY RECRUITED SHIPDISBANDED MOVED STOPPED HOSTMOVED END", words.get(0));
		assertEquals("INLOBBY CIV SYNCED BOARDED UNLOADED SPLIT MERGED DISBANDED REORGANIZED REGROUPED ACADEMY RECRUITED SHIPDISBANDED MOVED STOPPED ADVISORS HOSTMOVED END", words.get(1));
	}

	@Test
	void savedGameLoadedToHostAndToJoin() throws Exception
	{
		// The host's lobby carries the save key; the joiner loads the same save and finds the lobby
		List<String> words = run("save", "savehost SavedLobby", "savejoin SavedLobby");
		assertEquals("SAVED HOSTLOBBY JOINED END", words.get(0));
		assertEquals("JOINEDSAVE END", words.get(1));
	}
}
