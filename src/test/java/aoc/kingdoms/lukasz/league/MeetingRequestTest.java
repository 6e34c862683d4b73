/*
 * Checks a meeting request from both sides. As sender, the player clicks the meeting button on
 * Borvia's panel and a toast naming Borvia is shown. As receiver, a command read from a byte
 * buffer, followed by one game update, shows the requested meeting's message and Borvia's flag.
 * Shown texts and drawn textures are collected by drawing to a mock sprite batch.
 */
package aoc.kingdoms.lukasz.league;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.KingdomsGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_MeetingRequest;
import aoc.kingdoms.lukasz.menu.Menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;

/** A meeting request is sent from another civilization's panel; the receiver gets the toast. */
class MeetingRequestTest
{
	@Test
	void theSenderSendsAFixedMessageAndTheReceiverGetsTheToast()
	{
		TestGame.newGame(1);
		LeagueTestGame.rightClickProvince(10);
		Menu panel = LeagueTestGame.menu(Game.menuManager.IN_GAME_CIV);
		// The button is matched by the first 20 characters of meeting message 2, so that message
		// must be at least 20 characters long or substring throws.
		TestGame.click(panel, LeagueTestGame.find(panel, LeagueAssets.getMeetingMessage(2).substring(0, 20), 0), 0);
		assertTrue(TestGame.shownTexts(Mockito.mock(SpriteBatch.class)).contains(LeagueAssets.getMeetingTitle() + ": " + Game.getCiv(2).getCivName()));

		// As a receiving peer: Borvia (2) asks Aurelia, the player, for meeting 4; the toast shows its
		// message and Borvia's flag.
		ByteBuffer command = ByteBuffer.allocate(12);
		// The ints are sender, receiver and meeting number, in that order. Flip sets position 0
		// and limit 12 so that readCommand reads them from the start; unflipped, the buffer would
		// be read from its end.
		command.putInt(2).putInt(1).putInt(4).flip();
		M_MeetingRequest.readCommand(command);
		// One update runs between reading the command and drawing, so the toast exists when the
		// mock batch collects the texts.
		KingdomsGame.update();
		SpriteBatch batch = Mockito.mock(SpriteBatch.class);
		assertTrue(TestGame.shownTexts(batch).contains(LeagueAssets.getMeetingMessage(4)));
		// Only the texture is matched; position, size, region and flip flags may be anything, on
		// the eleven-argument draw overload.
		Mockito.verify(batch).draw(eq(Game.getCiv(2).getFlag().getTexture()), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyInt(), anyInt(), anyBoolean(), anyBoolean());
	}
}
