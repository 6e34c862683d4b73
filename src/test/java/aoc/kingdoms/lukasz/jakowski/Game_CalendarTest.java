/*
 * Starts a new game as civilization 1, advances turns until the month number changes, then checks
 * that the monthly oil added 3 for civilization 1 and 2 for civilization 4.
 */
package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.TestGame;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class Game_CalendarTest
{
	@Test
	void aNewMonthAddsTheOilOfRigsAndRefineries()
	{
		TestGame.newGame(1);
		// Civilization 1 holds a refinery, its vassal 4 a rig.
		int oil1 = Game.getCiv(1).civData4.o, oil4 = Game.getCiv(4).civData4.o, month = Game_Calendar.currentMonth;
		// The loop stops on the first turn whose month differs from the starting one, so exactly
		// one month change lies between the two readings.
		while (Game_Calendar.currentMonth == month)
		{
			Game_Calendar.nextTurn();
		}
		assertEquals(oil1 + 3, Game.getCiv(1).civData4.o);
		assertEquals(oil4 + 2, Game.getCiv(4).civData4.o);
	}
}
