/*
 * Holds the formable civilizations and checks whether a civilization owns every required province.
 * formCiv routes the change by role. A client not acting on a host message only sends a request.
 * The host or a single player checks with canFormCiv, renames the civilization, adds cores on the
 * required provinces, and the host then broadcasts. With fromMulti true the check and the
 * broadcast are skipped.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_FormCiv;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.util.ArrayList;
import java.util.List;

/**
 * Formable civilizations: a civilization owning all the required provinces may take the new name and
 * tag, and gets cores on them.
 */
public class FormableCivManager
{
	public static class FormableCiv
	{
		public String Tag;
		public String Name;
		public List<Integer> lRequiredProvinces = new ArrayList<>();

		public FormableCiv(String tag, String name, List<Integer> required)
		{
			this.Tag = tag;
			this.Name = name;
			this.lRequiredProvinces = required;
		}
	}

	public static List<FormableCiv> lFormableCivs = new ArrayList<>();

	/**
	 * A linear search by tag that returns the first match, or null when no formable has that tag.
	 */
	public static FormableCiv getFormableCiv(String tag)
	{
		for (FormableCiv f : lFormableCivs)
		{
			if (f.Tag.equals(tag))
			{
				return f;
			}
		}
		return null;
	}

	public static boolean canFormCiv(int iCivID, String tag)
	{
		FormableCiv f = getFormableCiv(tag);
		// An unknown tag or a civ ID of 0 or below is refused before any province is looked at.
		if (f == null || iCivID <= 0)
		{
			return false;
		}
		// Each required province must belong to the civilization; an empty required list passes
		// and returns true.
		for (int iProvinceID : f.lRequiredProvinces)
		{
			if (Game.getProvince(iProvinceID).getCivID() != iCivID)
			{
				return false;
			}
		}
		return true;
	}

	/** fromMulti = false: a client asks the host; the host and single player check and apply (the host broadcasts). */
	public static boolean formCiv(int iCivID, String tag, boolean fromMulti)
	{
		// A client's own call only sends the request; true here means the request went out, not
		// that the civilization formed.
		if (!fromMulti && SteamMultiManager.lobbyData.gameStarted && !SteamMultiManager.isHost())
		{
			M_FormCiv.requestCommand(iCivID, tag);
			return true;
		}
		// A host message (fromMulti) skips the ownership check and applies directly.
		if (!fromMulti && !canFormCiv(iCivID, tag))
		{
			return false;
		}
		FormableCiv f = getFormableCiv(tag);
		if (f == null)
		{
			return false;
		}
		Civilization civ = Game.getCiv(iCivID);
		civ.sCivTag = f.Tag;
		// The stored name is passed through Game.lang.get, so the civilization takes the
		// translated text.
		civ.sCivName = Game.lang.get(f.Name);
		for (int iProvinceID : f.lRequiredProvinces)
		{
			Game.getProvince(iProvinceID).addCore(iCivID);
		}
		// Only the host's own action is broadcast; a change applied from a message is not sent
		// again.
		if (!fromMulti && SteamMultiManager.lobbyData.gameStarted && SteamMultiManager.isHost())
		{
			M_FormCiv.serializeCommand(iCivID, tag);
		}
		return true;
	}
}
