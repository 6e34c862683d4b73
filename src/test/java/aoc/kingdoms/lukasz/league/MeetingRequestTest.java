package aoc.kingdoms.lukasz.league;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_MeetingRequest;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.Toast;

import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** L5: a meeting request is sent from another civilization's panel; the receiver gets the toast. */
class MeetingRequestTest
{
	private static boolean hasToast(int id)
	{
		for (Toast toast : Game.menuManager.getToasts())
		{
			if (toast.getID() == id)
			{
				return true;
			}
		}
		return false;
	}

	@Test
	void theSenderSendsAFixedMessageAndTheReceiverGetsTheToast()
	{
		TestGame.newGame(1);
		Game.menuManager.getToasts().clear();
		LeagueTestGame.rightClickProvince(10);
		Menu panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		TestGame.click(panel, LeagueTestGame.find(panel, LeagueAssets.getMeetingMessage(2).substring(0, 20), 0), 0);
		assertTrue(hasToast(0));

		// As a receiving peer: Borvia (2) asks Aurelia, the player, for meeting 2.
		ByteBuffer command = ByteBuffer.allocate(12);
		command.putInt(2).putInt(1).putInt(2).flip();
		M_MeetingRequest.readCommand(command);
		KingdomsGame.update();
		assertTrue(hasToast(LeagueAssets.TOAST_FONT_ID));
	}
}
