/*
 * Keeps each civilization's four advisor seats and their bonuses in step. getAdvisor and
 * setAdvisor map a seat number to a civilization field, and setAdvisor swaps the bonuses of the
 * old and new occupant. advisorDied clears a seat through setAdvisor, has the host broadcast the
 * seat, and notifies the local player when the civilization is theirs.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameTurn;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * Advisors of the four court seats: 0 administration, 1 economy, 2 technology, 3 military.
 */
public class AdvisorManager
{
	public static class Advisor
	{
		public String sName;
		public CivilizationBonuses bonuses = new CivilizationBonuses();

		public Advisor(String sName)
		{
			this.sName = sName;
		}
	}

	/**
	 * Seat numbers 0 to 2 pick their own field; any other value, such as 3, 7 or -1, falls to the
	 * military seat.
	 */
	public Advisor getAdvisor(int iCivID, int type)
	{
		Civilization civ = Game.getCiv(iCivID);
		return switch (type)
		{
			case 0 -> civ.advisorAdministration;
			case 1 -> civ.advisorEconomy;
			case 2 -> civ.advisorTechnology;
			default -> civ.advisorMilitary;
		};
	}

	public void setAdvisor(int iCivID, int type, Advisor advisor)
	{
		Civilization civ = Game.getCiv(iCivID);
		Advisor old = getAdvisor(iCivID, type);
		// The old occupant's bonuses are subtracted before the new one's are added, so civBonuses
		// always carries only the current occupant's. Setting the same advisor again nets to zero.
		if (old != null)
		{
			civ.civBonuses.add(old.bonuses, -1);
		}
		switch (type)
		{
			case 0 -> civ.advisorAdministration = advisor;
			case 1 -> civ.advisorEconomy = advisor;
			case 2 -> civ.advisorTechnology = advisor;
			default -> civ.advisorMilitary = advisor;
		}
		if (advisor != null)
		{
			civ.civBonuses.add(advisor.bonuses, 1);
		}
	}

	/** The advisor dies: the seat is empty, its bonuses go, the owner is told; the host tells the members. */
	public void advisorDied(int iCivID, int type)
	{
		Advisor advisor = getAdvisor(iCivID, type);
		// An empty seat returns at once: nothing changes and no message is sent.
		if (advisor == null)
		{
			return;
		}
		setAdvisor(iCivID, type, null);
		if (M_GameTurn.isHostInGame())
		{
			// Only the host of a started game sends the command; it carries the civilization ID
			// and the seat number.
			M_Helper.serializeCommand(M_MessageType.ADVISOR_DIED_COMMAND, new int[] {iCivID, type});
		}
		// The notification goes only to the local player's own civilization; it shows the dead
		// advisor's name.
		if (iCivID == Game.player.iCivID)
		{
			Game.player.addNotification(new Notification(Notification.Notification_Type.DEFAULT, Game.lang.get("AdvisorDied") + ": " + advisor.sName, Images.council, Game_Calendar.TURN_ID,
					Notification.Notification_BG.RED, iCivID));
		}
	}
}
