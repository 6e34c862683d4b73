package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Merge;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Split;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_DropAtomicBomb;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SellVassal;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_HotJoinSnapshot;
import aoc.kingdoms.lukasz.league.LeagueTestGame;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketManager;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.button.Button_LoadGameH;

import com.badlogic.gdx.files.FileHandle;

import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class SaveLoadTest
{
	/** What a save must bring back, as text: date, armies, population, buildings, owners, wars, the civilizations' state, market and siphons. */
	private static String state()
	{
		StringBuilder s = new StringBuilder(Game_Calendar.TURN_ID + " " + WarManager.lWars.keySet() + " " + LeagueOilManager.isOilSiphonActive(1, 4));
		for (LeagueResourceMarketManager.Offer offer : LeagueResourceMarketManager.getOffers())
		{
			s.append(" offer ").append(offer.sellerCivID).append(offer.quantity).append(offer.oilPerMonth).append(offer.goldPerMonth);
		}
		for (LeagueResourceMarketManager.Contract contract : LeagueResourceMarketManager.getContracts())
		{
			s.append(" contract ").append(contract.sellerCivID).append(contract.buyerCivID).append(contract.oilPerMonth).append(contract.goldPerMonth);
		}
		for (int i = 0; i < Game.getProvincesSize(); i++)
		{
			Province p = Game.getProvince(i);
			s.append("\n").append(i).append(' ').append(p.getCivID()).append(' ').append(p.iPopulation).append(' ').append(p.iBuildingsSize).append(' ').append(p.lConstructions.size());
			for (int a = 0; a < p.getArmySize(); a++)
			{
				s.append(' ').append(p.getArmy(a).key).append(':').append(p.getArmy(a).civID).append(':').append(p.getArmy(a).iArmyRegimentSize);
			}
		}
		for (int i = 1; i < Game.getCivsSize(); i++)
		{
			Civilization c = Game.getCiv(i);
			s.append("\n").append(i).append(' ').append(c.fGold).append(' ').append(c.fManpower).append(' ').append(c.civData4.o).append(' ').append(c.getNukes()).append(' ').append(c.getPuppetOfCivID())
					.append(' ').append(c.lArmyRecruit.size()).append(' ').append(c.diplomacy.lTruces).append(c.diplomacy.lNonAggressionPacts).append(c.diplomacy.lDefensivePacts)
					.append(' ').append(c.ruler.Name).append(' ').append(c.civBonuses.TaxEfficiency).append(' ').append(c.civBonuses.MonthlyIncome).append(' ').append(c.advisorMilitary != null ? c.advisorMilitary.sName : "");
		}
		return s.toString();
	}

	@Test
	void loadGameBringsTheGameBackAsSavedAndANewGameStartsClean()
	{
		// Aurelia (1): a galley recruited in Vesta (7) and one under way; half of the army of Aurum (6) aboard
		// the galley, the other half on its way to Oilmarsh (19); Borvia and Estria's war on Calder
		// ends; a pact with Estria (5); Calder sells Glenmark (7) to Borvia; an oil building in the province
		// Dunmere (13) of Aurelia's vassal Dunmere (4), whose oil it takes; a bomb on Borhold (10); Borvia
		// buys Aurelia's oil.
		TestGame.newGame(1);
		Civilization aurelia = Game.getCiv(1);
		ArmyRecruit galley = new ArmyRecruit(7, NavalArmyManager.getArmyManagerUnitTypeID(0), 0, null);
		aurelia.recruitArmy(galley.copy());
		while (aurelia.lArmyRecruit.size() > 0)
		{
			Game_Calendar.nextTurn();
		}
		aurelia.recruitArmy(galley.copy());
		String ship = Game.getProvince(7).getArmy(0).key;
		M_Army_Split.requestCommand(6, 0);
		String boarding = Game.getProvince(6).getArmy(0).key, marching = Game.getProvince(6).getArmy(1).key;
		aurelia.moveArmy(boarding, 7);
		Game_Calendar.nextTurn();
		M_Army_Merge.requestCommand(7, List.of(ship, boarding));
		aurelia.moveArmy(marching, 19);
		WarManager.endWar("war0");
		DiplomacyManager.addNonAggressionPact(1, 5, Game_Calendar.TURN_ID, false);
		M_SellVassal.applySellVassal(3, 2, 7, false);
		LeagueOilManager.buildOilBuildingForVassal(1, 4);
		LeagueOilManager.toggleOilSiphon(1, 4);
		M_DropAtomicBomb.requestCommand(1, 10);
		LeagueResourceMarketManager.publishOfferLocal(1, 2, 1, 5);
		LeagueResourceMarketManager.buyOfferLocal(2, 1);
		String saved = state();
		Menu topBar = Game.menuManager.getMenus().get(0);
		TestGame.click(topBar, TestGame.find(topBar, Game.lang.get("Save"), 0), 0);
		KingdomsGame.update();
		String key = SaveGameManager.saveKey;

		// Time runs and more changes (the galley unloads); then Menu, Load game, the save.
		M_Army_Merge.requestCommand(7, List.of(ship));
		LeagueTestGame.nextMonth();
		DiplomacyManager.declareWar(1, 2);
		DiplomacyManager.addDefensivePact(1, 3, Game_Calendar.TURN_ID, false);
		M_SellVassal.applySellVassal(1, 2, 4, false);
		M_DropAtomicBomb.requestCommand(1, 9);
		LeagueResourceMarketManager.stopPurchaseLocal(2, 1);
		assertNotEquals(saved, state());
		TestGame.click(topBar, TestGame.find(topBar, Game.lang.get("Menu"), 0), 0);
		Menu mainMenu = Game.menuManager.getMenus().get(0);
		TestGame.click(mainMenu, TestGame.find(mainMenu, Game.lang.get("LoadGame"), 0), 0);
		assertEquals(View.LOAD_GAME, Game.menuManager.getViewID());
		Menu loadGame = Game.menuManager.getMenus().get(0);
		for (MenuElement element : TestGame.elements(loadGame))
		{
			if (element instanceof Button_LoadGameH && key.equals(element.getText()))
			{
				element.actionElement();
			}
		}
		KingdomsGame.update();
		assertEquals(View.IN_GAME, Game.menuManager.getViewID());
		assertEquals(saved, state());
		SaveGameManager.getSaveFile(key).parent().deleteDirectory();

		// The galley unloads its troops, and the army marches on.
		assertEquals(boarding, M_Army_Merge.requestCommand(7, List.of(ship)));
		for (int i = 0; i < 3; i++)
		{
			Game_Calendar.nextTurn();
		}
		assertEquals(1, Game.getProvince(19).getArmySize());

		// A new game starts without the siphon.
		TestGame.newGame(1);
		assertFalse(LeagueOilManager.isOilSiphonActive(1, 4));
	}

	/** A hot-join message as the receiver reads it: the save key, the file name (when given), the numbers. */
	private static ByteBuffer message(String key, String file, int... numbers)
	{
		ByteBuffer buffer = ByteBuffer.allocate(256);
		M_Helper.writeStringToBuffer(buffer, key);
		if (file != null)
		{
			M_Helper.writeStringToBuffer(buffer, file);
		}
		for (int number : numbers)
		{
			buffer.putInt(number);
		}
		return buffer.flip();
	}

	@Test
	void snapshotPathsStayInTheirFolder()
	{
		TestGame.newGame(1);
		String key = "snapshot";
		FileHandle folder = SaveGameManager.getSaveFile(key).parent();

		// A snapshot whose key or file name is a path is dropped (here a one-byte file in one chunk).
		M_HotJoinSnapshot.readBegin(message(key + "/x", null, 1));
		assertFalse(folder.child("x").exists());
		M_HotJoinSnapshot.readBegin(message(key, null, 1));
		M_HotJoinSnapshot.readFileChunk(message(key, "x/game.json", 0, 1, 1, 0));
		assertFalse(folder.child("x").exists());
		folder.deleteDirectory();
	}
}
