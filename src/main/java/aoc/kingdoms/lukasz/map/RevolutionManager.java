package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.textures.Images;

import java.util.List;

/**
 * Revolutions: provinces of a civilization rise; rebels fight as civilization -civID.
 */
public class RevolutionManager
{
	/** The provinces rise: their revolutionary risk goes to the top and the owner is told. */
	public void spawnRevolution_Start(int iCivID, List<Integer> lProvinces, boolean fromMulti)
	{
		for (int iProvinceID : lProvinces)
		{
			Game.getProvince(iProvinceID).fRevolutionaryRisk = 100;
		}
		if (iCivID == Game.player.iCivID && !lProvinces.isEmpty())
		{
			Game.player.addNotification(new Notification(Notification.Notification_Type.DEFAULT, Game.lang.get("Revolution") + ": " + Game.getProvince(lProvinces.get(0)).getProvinceName(),
					Images.warPeace, Game_Calendar.TURN_ID, Notification.Notification_BG.RED, iCivID));
		}
	}
}
