package aoc.kingdoms.lukasz.jakowski.SaveLoad;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_HotJoinSnapshot;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.button.Button_LoadGameH;

import com.badlogic.gdx.files.FileHandle;

import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

class SaveLoadTest
{
	@Test
	void savingAndLoadingKeepsEachCivilizationsOil()
	{
		TestGame.newGame(1);
		Game.getCiv(1).civData4.o = 123;
		Game.getCiv(4).civData4.o = 45;
		Menu topBar = Game.menuManager.getMenus().get(0);
		TestGame.click(topBar, TestGame.find(topBar, Game.lang.get("Save"), 0), 0);
		KingdomsGame.update();
		String key = SaveGameManager.saveKey;
		Game.getCiv(1).civData4.o = Game.getCiv(4).civData4.o = 0;

		Game.menuManager.setViewID(View.LOAD_GAME);
		Menu loadGame = Game.menuManager.getMenus().get(0);
		for (int i = 0; i < loadGame.getMenuElementsSize(); i++)
		{
			if (loadGame.getMenuElement(i) instanceof Button_LoadGameH && key.equals(loadGame.getMenuElement(i).getText()))
			{
				TestGame.click(loadGame, loadGame.getMenuElement(i), 0);
			}
		}
		KingdomsGame.update();
		assertEquals(View.IN_GAME, Game.menuManager.getViewID());
		assertEquals(123, Game.getCiv(1).civData4.o);
		assertEquals(45, Game.getCiv(4).civData4.o);
		SaveGameManager.getSaveFile(key).parent().deleteDirectory();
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
	void aSaveWithoutItsFolderIsNotListedAndSnapshotPathsStayInTheirFolder()
	{
		TestGame.newGame(1);
		Menu topBar = Game.menuManager.getMenus().get(0);
		TestGame.click(topBar, TestGame.find(topBar, Game.lang.get("Save"), 0), 0);
		KingdomsGame.update();
		String key = SaveGameManager.saveKey;
		FileHandle folder = SaveGameManager.getSaveFile(key).parent();
		folder.deleteDirectory();
		Game.menuManager.setViewID(View.LOAD_GAME);
		assertNull(TestGame.find(Game.menuManager.getMenus().get(0), key, 0));

		// A snapshot whose key or file name is a path is dropped (here a one-byte file in one chunk).
		M_HotJoinSnapshot.readBegin(message(key + "/x", null, 1));
		assertFalse(folder.child("x").exists());
		M_HotJoinSnapshot.readBegin(message(key, null, 1));
		M_HotJoinSnapshot.readFileChunk(message(key, "x/game.json", 0, 1, 1, 0));
		assertFalse(folder.child("x").exists());
		folder.deleteDirectory();
	}
}
