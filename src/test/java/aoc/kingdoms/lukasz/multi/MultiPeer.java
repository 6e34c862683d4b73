package aoc.kingdoms.lukasz.multi;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.SaveGameManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.league.navy.LeagueNavalTransportManager;
import aoc.kingdoms.lukasz.league.oil.LeagueOilAssets;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.ButtonArmyID;
import aoc.kingdoms.lukasz.menu_element.button.ButtonNavalUnit_Recruit;
import aoc.kingdoms.lukasz.menu_element.textStatic.TextTop_Ships;
import aoc.kingdoms.lukasz.menus.LoadSave.Menu_LoadGame;
import aoc.kingdoms.lukasz.menus.Multi.MultiLobbyCreate;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.function.BooleanSupplier;

/**
 * One player of a multiplayer test, run as its own process (the Steam stand-in has one identity a
 * process). It clicks through the game's own screens and prints what it reached, one word a line,
 * for MultiplayerTest to read. Roles: host, join, hotjoin, savehost, savejoin.
 */
public class MultiPeer
{
	static final int TARGET_CIV = 6, HOST_CIV = 1, JOIN_CIV = 2;
	static final String SNAPSHOT_LOADED = "snapshot loaded";

	public static void main(String[] args) throws Exception
	{
		TestGame.start();
		String role = args[0], lobby = args[1], password = args.length > 2 ? args[2] : "-";
		switch (role)
		{
			case "host" -> host(lobby, password, args.length > 3 ? args[3] : "start");
			case "join" -> join(lobby, password, args.length > 3 ? args[3] : "start");
			case "hotjoin" -> hotJoin(lobby);
			case "savehost" -> saveHost(lobby);
			case "savejoin" -> saveJoin(lobby);
		}
		System.out.println("END");
		System.out.flush();
		System.exit(0);
	}

	static void say(String word)
	{
		System.out.println(word);
		System.out.flush();
	}

	/** Runs the game loop until the condition holds (false after the time ran out). */
	static boolean waitFor(BooleanSupplier condition, int ms) throws InterruptedException
	{
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end)
		{
			KingdomsGame.update();
			if (condition.getAsBoolean())
			{
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	static Menu menu(int i)
	{
		return Game.menuManager.getMenus().get(i);
	}

	static MenuElement findStarting(Menu menu, String text)
	{
		for (MenuElement element : TestGame.elements(menu))
		{
			if (element.getText() != null && element.getText().startsWith(text))
			{
				return element;
			}
		}
		return null;
	}

	static void click(int menuID, String text)
	{
		Menu menu = menu(menuID);
		TestGame.click(menu, findStarting(menu, text), 0);
	}

	static void type(Keyboard.KeyboardActionType type, String text, boolean enter)
	{
		Game.keyboard.showKeyboard(type, "");
		for (char c : text.toCharArray())
		{
			Game.keyboard.keyTyped(c);
		}
		if (enter)
		{
			Game.keyboard.keyTyped('\n');
		}
	}

	static void openMultiplayer() throws InterruptedException
	{
		Game.menuManager.setViewID(View.MAINMENU);
		click(0, Game.lang.get("Multiplayer"));
		waitFor(() -> false, 300);
	}

	/** The civilization picker beside the lobby: a click on the civilization's row. */
	static void pickCiv(int civID)
	{
		Menu picker = menu(1);
		for (MenuElement element : TestGame.elements(picker))
		{
			if (element.getText().contains(Game.getCiv(civID).getCivName()))
			{
				TestGame.click(picker, element, 0);
				return;
			}
		}
	}

	static boolean inGame()
	{
		return Game.menuManager.getViewID() == View.IN_GAME;
	}

	// ---- host ----

	static void createLobby(String lobby, String password) throws InterruptedException
	{
		click(0, Game.lang.get("CreateLobby"));
		waitFor(() -> Game.menuManager.getViewID() == View.MULTIPLAYER_CREATE_LOBBY, 5000);
		type(Keyboard.KeyboardActionType.LOBBY_NAME, lobby, true);
		if (!password.equals("-"))
		{
			click(0, ">>");
			type(Keyboard.KeyboardActionType.MULTI_CREATE_LOBBY_PASSWORD, password, true);
		}
		click(0, Game.lang.get("CreateLobby"));
		if (waitFor(() -> SteamMultiManager.lobbyData.lobbyID != null && Game.menuManager.getInMultiLobby(), 5000))
		{
			say("LOBBY");
		}
	}

	static void host(String lobby, String password, String plan) throws InterruptedException
	{
		openMultiplayer();
		createLobby(lobby, password);
		pickCiv(HOST_CIV);
		if (waitFor(() -> M_Players.players.size() == 2 && M_Players.isPlayer(JOIN_CIV), 20000))
		{
			say("JOINED");
		}
		if (waitFor(() -> SteamMultiManager.lobbyChat.stream().anyMatch(m -> m.endsWith("hello from B")), 5000))
		{
			say("CHAT");
		}
		if (plan.equals("kick"))
		{
			// the kick button of the member's row (the host's own row has one too, not clickable)
			Menu lobbyMenu = menu(0);
			for (MenuElement element : TestGame.elements(lobbyMenu))
			{
				if (Game.lang.get("Kick").equals(element.getText()) && element.getClickable())
				{
					TestGame.click(lobbyMenu, element, 0);
					break;
				}
			}
			if (waitFor(() -> M_Players.players.size() == 1 && M_Players.isPlayer(HOST_CIV)
					&& SteamMultiManager.steamMatchmaking.getNumLobbyMembers(SteamMultiManager.lobbyData.lobbyID) == 1, 5000))
			{
				say("KICKED");
			}
			return;
		}
		// state only the host has: it must reach the member with the start
		Game.getCiv(TARGET_CIV).fGold = 4321;
		Game.getCiv(TARGET_CIV).diplomacy.setOpinion(JOIN_CIV, 100);
		if (plan.equals("army"))
		{
			// a ship beside Borvia's army in Borvik
			Game.getCiv(JOIN_CIV).addRegiment(BORVIK, null, new ArmyRegiment(NavalArmyManager.getArmyManagerUnitTypeID(0), 0));
		}
		click(0, Game.lang.get("StartGame"));
		if (waitFor(MultiPeer::inGame, 5000))
		{
			say("STARTED");
		}
		if (plan.equals("army"))
		{
			armyHost();
			return;
		}
		Game.gameThread.playSpeed = 5;
		TestGame.click(menu(0), menu(0).getMenuElement(0), 0);
		if (waitFor(() -> Game.getCiv(JOIN_CIV).diplomacy.lDefensivePacts.containsKey(TARGET_CIV), 20000))
		{
			say("PACT");
		}
		// the gift raises the receiver's opinion of the giver (a tenth of the gold it has)
		Game.getCiv(JOIN_CIV).fGold = 10000;
		float opinion = Game.getCiv(HOST_CIV).diplomacy.getOpinion(JOIN_CIV);
		if (waitFor(() -> Game.getCiv(HOST_CIV).diplomacy.getOpinion(JOIN_CIV) >= opinion + 4, 20000))
		{
			say("GIFT");
		}
		if (waitFor(() -> Game.player.lNotifications.stream().anyMatch(n -> n.sText.equals("hi in game")), 10000))
		{
			say("INGAMECHAT");
		}
		if (plan.equals("hotjoin"))
		{
			// the multiplayer menu under the top bar is the last menu of the in-game view
			click(Game.menuManager.getMenus().size() - 1, Game.lang.get("HotJoin"));
			if (waitFor(() -> Game.menuManager.getInMultiLobby() && SteamMultiManager.lobbyData.saveKey.length() > 0, 10000))
			{
				say("HOTJOINOPEN");
			}
			if (waitFor(() -> M_Players.players.size() == 3, 30000))
			{
				say("HOTJOINED");
			}
			// the host starts again once the new player said in the lobby chat that it loaded the snapshot
			waitFor(() -> SteamMultiManager.lobbyChat.stream().anyMatch(m -> m.endsWith(SNAPSHOT_LOADED)), 60000);
			click(0, Game.lang.get("StartGame"));
			waitFor(MultiPeer::inGame, 5000);
		}
		waitFor(() -> false, 3000);
	}

	// ---- member ----

	/** Refreshes the lobby list until it shows the lobby (open to a hot join if asked), then clicks its row. */
	static void clickLobby(String lobby, boolean hotJoin) throws InterruptedException
	{
		openMultiplayer();
		for (int i = 0; i < 60 && !waitFor(() -> SteamMultiManager.lobbiesList.stream().anyMatch(l -> lobby.equals(l.lobbyName) && (!hotJoin || l.saveKey.length() > 0)), 1000); i++)
		{
			click(0, Game.lang.get("Refresh"));
		}
		Game.menuManager.setViewID(View.MULTIPLAYER);
		click(0, lobby + " - ");
	}

	static void joinFromList(String lobby, String password) throws InterruptedException
	{
		clickLobby(lobby, false);
		if (!password.equals("-"))
		{
			waitFor(() -> Game.menuManager.getViewID() == View.MULTIPLAYER_PASSWORD, 2000);
			type(Keyboard.KeyboardActionType.MULTI_JOIN_LOBBY_PASSWORD, "wrong", true);
			click(0, Game.lang.get("JoinTheLobby"));
			if (!waitFor(() -> SteamMultiManager.lobbyData.lobbyID != null, 1000))
			{
				say("REFUSED");
			}
			type(Keyboard.KeyboardActionType.MULTI_JOIN_LOBBY_PASSWORD, password, true);
			click(0, Game.lang.get("JoinTheLobby"));
		}
	}

	static void join(String lobby, String password, String plan) throws InterruptedException
	{
		joinFromList(lobby, password);
		// in the lobby once the host gave this player a civilization
		if (waitFor(() -> Game.menuManager.getInMultiLobby() && M_Players.getPlayerBySteamID(SteamMultiManager.playerID) != null && Game.player.iCivID > 0, 10000))
		{
			say("INLOBBY");
		}
		// the choice counts once the host confirmed it to everybody
		for (int i = 0; i < 5 && !waitFor(() -> Game.player.iCivID == JOIN_CIV && M_Players.getPlayerBySteamID(SteamMultiManager.playerID).civID == JOIN_CIV && M_Players.isPlayer(HOST_CIV), 2000); i++)
		{
			pickCiv(JOIN_CIV);
		}
		if (Game.player.iCivID == JOIN_CIV)
		{
			say("CIV");
		}
		type(Keyboard.KeyboardActionType.LOBBY_MESSAGE, "hello from B", true);
		if (plan.equals("kick"))
		{
			if (waitFor(() -> Game.menuManager.getViewID() == View.MULTIPLAYER && SteamMultiManager.lobbyData.lobbyID == null, 10000))
			{
				say("KICKED");
			}
			return;
		}
		if (waitFor(() -> inGame() && Game.getCiv(TARGET_CIV).fGold == 4321 && Game.getCiv(TARGET_CIV).diplomacy.getOpinion(JOIN_CIV) == 100, 10000))
		{
			say("SYNCED");
		}
		if (plan.equals("army"))
		{
			armyJoin();
			return;
		}
		DiplomacyManager.offerDefensivePact(JOIN_CIV, TARGET_CIV, false);
		if (waitFor(() -> Game.getCiv(JOIN_CIV).diplomacy.lDefensivePacts.containsKey(TARGET_CIV), 20000))
		{
			say("PACT");
		}
		DiplomacyManager.giftGold(JOIN_CIV, HOST_CIV, 50);
		say("GIFTSENT");
		Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.INGAME_MESSAGE, "");
		for (char c : "hi in game\n".toCharArray())
		{
			Game.keyboard.keyTyped(c);
		}
		if (plan.equals("hotjoin"))
		{
			// back in the lobby while the new player joins, then in the game again with the same civilization
			if (waitFor(() -> Game.menuManager.getInMultiLobby(), 30000) && waitFor(MultiPeer::inGame, 100000) && Game.player.iCivID == JOIN_CIV)
			{
				say("RESTARTED");
			}
		}
		waitFor(() -> false, 3000);
	}

	// ---- army orders: the member's reach the host, the host's reach the member ----

	static final int BORVIK = 9;

	static int armies(int provinceID, int civID)
	{
		int n = 0;
		for (int i = 0; i < Game.getProvince(provinceID).getArmySize(); i++)
		{
			n += Game.getProvince(provinceID).getArmy(i).civID == civID ? 1 : 0;
		}
		return n;
	}

	static boolean boarded()
	{
		return armies(BORVIK, JOIN_CIV) == 1 && LeagueNavalTransportManager.isTransportMerged(BORVIK, Game.getProvince(BORVIK).getArmy(0).key);
	}

	static boolean hasArmyOfRegiments(int provinceID, int regiments)
	{
		for (int i = 0; i < Game.getProvince(provinceID).getArmySize(); i++)
		{
			if (Game.getProvince(provinceID).getArmy(i).civID == JOIN_CIV && Game.getProvince(provinceID).getArmy(i).iArmyRegimentSize == regiments)
			{
				return true;
			}
		}
		return false;
	}

	static boolean stopped() throws InterruptedException
	{
		return waitFor(() -> armies(8, JOIN_CIV) == 1 && Game.getCiv(JOIN_CIV).lMoves.isEmpty(), 20000) && !waitFor(() -> armies(8, JOIN_CIV) == 0, 1500);
	}

	static void expect(String word, BooleanSupplier condition) throws InterruptedException
	{
		if (waitFor(condition, 20000))
		{
			say(word);
		}
	}

	static void armyHost() throws InterruptedException
	{
		Game.gameThread.playSpeed = 2;
		TestGame.click(menu(0), menu(0).getMenuElement(0), 0);
		expect("BOARDED", MultiPeer::boarded);
		expect("UNLOADED", () -> armies(BORVIK, JOIN_CIV) == 2 && !boarded());
		expect("SPLIT", () -> armies(BORVIK, JOIN_CIV) == 3);
		expect("MERGED", () -> armies(BORVIK, JOIN_CIV) == 2);
		expect("DISBANDED", () -> hasArmyOfRegiments(BORVIK, 3));
		expect("REORGANIZED", () -> armies(BORVIK, JOIN_CIV) == 3);
		expect("REGROUPED", () -> armies(BORVIK, JOIN_CIV) == 2);
		expect("ACADEMY", () -> Game.getCiv(JOIN_CIV).getMilitaryAcademyLevel() == 1);
		// a galley of the host's in Vesta, two of the member's in Borhold; one of each disbanded once ready
		recruitGalleys(7, 1);
		expect("RECRUITED", MultiPeer::recruited);
		disbandFirstRegiment(7);
		expect("SHIPDISBANDED", MultiPeer::shipDisbanded);
		expect("MOVED", () -> armies(8, JOIN_CIV) == 1);
		if (stopped())
		{
			say("STOPPED");
		}
		// a spy of the host's kills Borvia's advisors; the host's army goes to Highmoor
		for (String mission : new String[] {"capital_5", "supreme_build_3"})
		{
			Game.getCiv(HOST_CIV).eventsDataVariables.addVariable("spyMissionClaimed_" + mission);
		}
		// Borvia's panel (as a right click on one of its provinces without armies opens it)
		Game.menuManager.rebuildInGame_Civ(JOIN_CIV);
		click(Game.menuManager.IN_GAME_CIV, Game.lang.get("SendSpy"));
		click(Game.menuManager.IN_GAME_POP_UP, "Danışmanlara suikast");
		rightClick(6);
		rightClick(12);
		expect("HOSTMOVED", () -> armies(12, HOST_CIV) == 1);
		waitFor(() -> false, 3000);
	}

	static void armyJoin() throws InterruptedException
	{
		rightClick(BORVIK);
		clickBar(LeagueOilAssets.getOilBarImage());
		expect("BOARDED", MultiPeer::boarded);
		rightClick(BORVIK);
		clickBar(LeagueOilAssets.getOilBarImage());
		expect("UNLOADED", () -> armies(BORVIK, JOIN_CIV) == 2 && !boarded());
		rightClick(BORVIK);
		clickChip(false, 0);
		clickBar(Game_Calendar.IMG_MANPOWER_SPLIT);
		expect("SPLIT", () -> armies(BORVIK, JOIN_CIV) == 3);
		rightClick(BORVIK);
		clickChip(true, 1);
		clickBar(Game_Calendar.IMG_MANPOWER_MERGE);
		expect("MERGED", () -> armies(BORVIK, JOIN_CIV) == 2);
		rightClick(BORVIK);
		clickChip(false, 0);
		clickBar(Game_Calendar.IMG_MANPOWER_DISBAND);
		Menu disband = menu(Game.menuManager.IN_GAME_DISBAND_UNITS);
		TestGame.click(disband, disband.getMenuElement(0), 0);
		expect("DISBANDED", () -> hasArmyOfRegiments(BORVIK, 3));
		// a regiment of the land army to a new army, and back
		rightClick(BORVIK);
		clickChip(false, 0);
		clickBar(Game_Calendar.IMG_MANPOWER_REORGANIZE);
		Menu reorganize = menu(Game.menuManager.IN_GAME_REORGANIZE_UNITS);
		TestGame.click(reorganize, reorganize.getMenuElement(0), 0);
		expect("REORGANIZED", () -> armies(BORVIK, JOIN_CIV) == 3);
		reorganize = menu(Game.menuManager.IN_GAME_REORGANIZE_UNITS);
		TestGame.click(reorganize, reorganize.getMenuElement(TestGame.elements(reorganize).size() - 1), 0);
		expect("REGROUPED", () -> armies(BORVIK, JOIN_CIV) == 2);
		Game.menuManager.rebuildInGame_UpgradeMilitaryAcademy();
		click(Game.menuManager.IN_GAME_POP_UP, Game.lang.get("Upgrade"));
		expect("ACADEMY", () -> Game.getCiv(JOIN_CIV).getMilitaryAcademyLevel() == 1);
		recruitGalleys(10, 2);
		expect("RECRUITED", MultiPeer::recruited);
		disbandFirstRegiment(10);
		expect("SHIPDISBANDED", MultiPeer::shipDisbanded);
		// the land army alone, ordered to Aurum (three days away) by a right click, stopped after a day
		rightClick(BORVIK);
		clickChip(true, 1);
		rightClick(6);
		expect("MOVED", () -> armies(8, JOIN_CIV) == 1);
		clickBar(Images.movementCancel);
		if (stopped())
		{
			say("STOPPED");
		}
		expect("ADVISORS", () -> Game.getCiv(JOIN_CIV).advisorAdministration == null && Game.getCiv(JOIN_CIV).advisorMilitary == null);
		expect("HOSTMOVED", () -> armies(12, HOST_CIV) == 1);
		waitFor(() -> false, 1000);
	}

	/** The ship button and the galley in the recruit menu, left clicks on the port, then both again to close. */
	static void recruitGalleys(int provinceID, int count)
	{
		MenuElement ships = TestGame.find(menu(0), e -> e instanceof TextTop_Ships);
		TestGame.click(menu(0), ships, 0);
		Menu recruit = menu(Game.menuManager.IN_GAME_RECRUIT_ARMY);
		MenuElement galley = TestGame.find(recruit, e -> e instanceof ButtonNavalUnit_Recruit && NavalArmyManager.shouldDisplayUnitForCiv(Game.player.iCivID, e.getValue1(), e.getValue2()));
		TestGame.click(recruit, galley, 0);
		for (int i = 0; i < count; i++)
		{
			Game.mapCoords.centerToProvinceID(provinceID);
			Game.mapCoords.touchUp(CFG.GAME_WIDTH / 2, CFG.GAME_HEIGHT / 2, 0);
		}
		TestGame.click(recruit, galley, 0);
		TestGame.click(menu(0), ships, 0);
	}

	static boolean recruited()
	{
		return armies(10, JOIN_CIV) == 2 && armies(7, HOST_CIV) == 1;
	}

	static boolean shipDisbanded()
	{
		return armies(10, JOIN_CIV) == 1 && armies(7, HOST_CIV) == 0;
	}

	/** The army panel closed first, so that the right click selects rather than orders a move. */
	static void disbandFirstRegiment(int provinceID)
	{
		menu(Game.menuManager.IN_GAME_PROVINCE_ARMY).actionCloseMenu();
		rightClick(provinceID);
		clickBar(Game_Calendar.IMG_MANPOWER_DISBAND);
		Menu disband = menu(Game.menuManager.IN_GAME_DISBAND_UNITS);
		TestGame.click(disband, disband.getMenuElement(0), 0);
	}

	static void rightClick(int provinceID)
	{
		Game.mapCoords.centerToProvinceID(provinceID);
		Game.mapCoords.touchUp(CFG.GAME_WIDTH / 2, CFG.GAME_HEIGHT / 2, 1);
	}

	static void clickBar(int imageID)
	{
		Menu bar = menu(Game.menuManager.IN_GAME_PROVINCE_ARMY_BAR);
		for (MenuElement element : TestGame.elements(bar))
		{
			if (!(element instanceof ButtonArmyID) && element.getImageID() == imageID)
			{
				TestGame.click(bar, element, 0);
				return;
			}
		}
	}

	/** A click with the button on the chip of the selected ship (naval) or land army. */
	static void clickChip(boolean naval, int button)
	{
		Menu bar = menu(Game.menuManager.IN_GAME_PROVINCE_ARMY_BAR);
		for (MenuElement element : TestGame.elements(bar))
		{
			if (element instanceof ButtonArmyID chip && NavalArmyManager.isNavalArmyDivision(BORVIK, Game.activeArmy.get(chip.getCurrent()).key) == naval)
			{
				TestGame.click(bar, chip, button);
				return;
			}
		}
	}

	/** A third player joins the running game: it receives the host's snapshot, loads it and enters the lobby. */
	static void hotJoin(String lobby) throws InterruptedException
	{
		clickLobby(lobby, true);
		if (waitFor(() -> Game.menuManager.getInMultiLobby() && SteamMultiManager.lobbyData.lobbyID != null && Game.getCivsSize() > TARGET_CIV && Game.getCiv(TARGET_CIV).fGold == 4321 && Game.player.iCivID > 0, 40000))
		{
			say("SNAPSHOT");
			type(Keyboard.KeyboardActionType.LOBBY_MESSAGE, SNAPSHOT_LOADED, true);
		}
		if (waitFor(MultiPeer::inGame, 20000))
		{
			say("INGAME");
		}
	}

	// ---- a saved game loaded for multiplayer ----

	static void saveHost(String lobby) throws InterruptedException
	{
		TestGame.newGame(HOST_CIV);
		Game.getCiv(TARGET_CIV).fGold = 1234;
		SaveGameManager.saveKey = lobby;
		SaveGameManager.saveGame();
		say("SAVED");
		Game.menuManager.setViewID(View.LOAD_GAME);
		click(0, Game.lang.get("Host"));
		click(0, lobby);
		waitFor(() -> Game.menuManager.getViewID() == View.MULTIPLAYER_CREATE_LOBBY, 5000);
		type(Keyboard.KeyboardActionType.LOBBY_NAME, lobby, true);
		click(0, Game.lang.get("CreateLobby"));
		if (waitFor(() -> lobby.equals(SteamMultiManager.steamMatchmaking.getLobbyData(SteamMultiManager.lobbyData.lobbyID, "save_key")), 5000))
		{
			say("HOSTLOBBY");
		}
		if (waitFor(() -> M_Players.players.size() == 2, 20000))
		{
			say("JOINED");
		}
		waitFor(() -> false, 1000);
	}

	static void saveJoin(String lobby) throws InterruptedException
	{
		waitFor(() -> SaveGameManager.getSavedGames().contains(lobby), 20000);
		Game.menuManager.setViewID(View.LOAD_GAME);
		click(0, Game.lang.get("Join"));
		click(0, lobby);
		if (waitFor(() -> SteamMultiManager.lobbyData.lobbyID != null && Game.menuManager.getInMultiLobby() && Game.getCivsSize() > TARGET_CIV && Game.getCiv(TARGET_CIV).fGold == 1234, 20000))
		{
			say("JOINEDSAVE");
		}
		waitFor(() -> false, 1000);
	}
}
