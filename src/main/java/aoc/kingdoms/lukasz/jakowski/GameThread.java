package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;

/**
 * Runs the turns while the game plays: one turn each interval of the chosen speed.
 */
public class GameThread
{
	/** Milliseconds per turn by speed 1..5. */
	private static final int[] TURN_TIME = {1000, 1000, 500, 250, 100, 25};

	public boolean play = false;
	public int playSpeed = 1;
	private long lastTurnTime = 0;

	/** One step of the game loop. */
	public void update()
	{
		if (!play || CFG.currentTimeMillis - lastTurnTime < TURN_TIME[Math.max(0, Math.min(playSpeed, 5))])
		{
			return;
		}
		if (!M_GameTurn.canAdvanceTurn())
		{
			return;
		}
		lastTurnTime = CFG.currentTimeMillis;
		Game_Calendar.nextTurn();
		M_GameTurn.turnAdvanced();
	}

	/** Work queued to run on the game loop. */
	public void addSimpleTask(Game.SimpleTask task)
	{
		Game.addSimpleTask(task);
	}

	/** The civilization's monthly income and expenses are computed again. */
	public void addCivUpdateTotalIncomePerMonth(int iCivID)
	{
		Game.getCiv(iCivID).updateTotalIncomePerMonth();
	}

	/** The army maintenance is part of the monthly expenses. */
	public void addCivUpdateArmyMaintenance(int iCivID)
	{
		addCivUpdateTotalIncomePerMonth(iCivID);
	}
}
