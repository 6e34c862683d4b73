/*
 * Makes random rulers and swaps them into a civilization while keeping its bonuses in step.
 * setRuler removes the outgoing ruler's bonuses (factor -1) before adding the new one's (factor
 * 1), so each ruler's bonuses count once while it rules. deathOfRuler goes through setRuler and
 * notifies only when the civilization is the player's.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.textures.Images;

/**
 * Rulers: a new random ruler, and succession when a ruler dies.
 */
public class RulersManager
{
	private static final String[] NAMES = {"Aldric", "Berin", "Casimir", "Dorian", "Edmund", "Fenwick", "Godric", "Hector", "Ivo", "Jorund", "Leofric", "Marek"};
	private static final String[] ORDINALS = {"I", "II", "III", "IV", "V"};

	public static Ruler randomRuler(int iCivID)
	{
		Ruler ruler = new Ruler();
		// 12 names times 5 ordinals give 60 combinations, so two rulers can share a name.
		ruler.Name = NAMES[Game.oR.nextInt(NAMES.length)] + " " + ORDINALS[Game.oR.nextInt(ORDINALS.length)];
		ruler.ImageID = "" + Game.oR.nextInt(4);
		ruler.kingImage = true;
		ruler.isRandom = true;
		// nextInt(30) gives 0..29, so the ruler is born 20 to 49 years before the current year.
		ruler.BornYear = Game_Calendar.currentYear - 20 - Game.oR.nextInt(30);
		ruler.BornMonth = Game.oR.nextInt(12);
		// Days 1..28 are valid in every month.
		ruler.BornDay = 1 + Game.oR.nextInt(28);
		ruler.rulerBonuses.UnitsAttack = Game.oR.nextInt(2);
		ruler.rulerBonuses.TaxEfficiency = Game.oR.nextInt(5);
		return ruler;
	}

	/** The ruler dies: its bonuses go, a successor takes over with its own, and the owner is told. */
	public static void deathOfRuler(int iCivID)
	{
		Civilization civ = Game.getCiv(iCivID);
		// Read before setRuler replaces civ.ruler; empty when there was no ruler.
		String oldName = civ.ruler != null ? civ.ruler.Name : "";
		setRuler(iCivID, randomRuler(iCivID));

		if (iCivID == Game.player.iCivID)
		{
			Game.player.addNotification(new Notification(Notification.Notification_Type.DEFAULT, Game.lang.get("RulerDied") + ": " + oldName + ", " + Game.lang.get("NewRuler") + ": " + civ.ruler.Name,
					Images.council, Game_Calendar.TURN_ID, Notification.Notification_BG.RED, iCivID));
		}
	}

	public static void setRuler(int iCivID, Ruler ruler)
	{
		Civilization civ = Game.getCiv(iCivID);
		// The first ruler of a civilization has no bonuses to remove.
		if (civ.ruler != null)
		{
			civ.ruler.updateCivBonuses(iCivID, -1);
		}
		civ.ruler = ruler;
		ruler.updateCivBonuses(iCivID, 1);
	}
}
