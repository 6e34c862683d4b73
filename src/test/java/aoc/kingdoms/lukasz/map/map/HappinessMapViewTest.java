/*
 * Presses the top bar's Happiness button and checks that the active map mode becomes the happiness
 * mode. It then gives province 6 full and province 12 no revolutionary risk, and draws the map to
 * a mock batch. Red must be set for the first and green for the second.
 */
package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.TestGame;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.menu.Menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HappinessMapViewTest
{
	@Test
	void happinessModeColoursProvincesByRevolutionaryRisk()
	{
		TestGame.newGame(1);
		Menu topBar = Game.menuManager.getMenus().get(0);
		TestGame.click(topBar, TestGame.find(topBar, Game.lang.get("Happiness"), 0), 0);
		assertEquals(Game.mapModes.MODE_HAPPINESS, Game.mapModes.iActiveMapModeID);

		Game.getProvince(6).fRevolutionaryRisk = 100;
		Game.getProvince(12).fRevolutionaryRisk = 0;
		SpriteBatch batch = Mockito.mock(SpriteBatch.class);
		ProvinceDraw.drawMap(batch);
		// Color compares by its components, so a new instance matches the one the drawing code
		// set. Risk 100 expects (0.85, 0, 0) and risk 0 expects (0, 0.8, 0).
		Mockito.verify(batch, Mockito.atLeastOnce()).setColor(new Color(0.85f, 0f, 0f, 1f));
		Mockito.verify(batch, Mockito.atLeastOnce()).setColor(new Color(0f, 0.8f, 0f, 1f));
	}
}
