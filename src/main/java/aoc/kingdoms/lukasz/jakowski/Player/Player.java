package aoc.kingdoms.lukasz.jakowski.Player;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.province.Province;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The local player: its civilization, the peace treaty it is writing, its notifications, pinned armies,
 * fog of war and planned invasions.
 */
public class Player
{
	public int iCivID = 0;
	public PeaceTreaty peaceTreaty = null;
	public List<Notification> lNotifications = new ArrayList<>();
	public List<String> lPinnedArmies = new ArrayList<>();
	public Fog fog = new Fog();
	public PlayerData playerData = new PlayerData();
	/** Diplomatic offers to the player waiting for an answer (DiplomacyManager.acceptOffer). */
	public List<DiplomacyOffer> lDiplomacyOffers = new ArrayList<>();

	public Player()
	{
	}

	public Player(int iCivID)
	{
		this.iCivID = iCivID;
	}

	public void addNotification(Notification notification)
	{
		lNotifications.add(0, notification);
		// Shown at once as a toast, the sender's civilization first (in-game chat).
		Game.menuManager.addToast((notification.iCivID > 0 ? Game.getCiv(notification.iCivID).getCivName() + ": " : "") + notification.sText, notification.imageID);
	}

	public boolean isPinned(String armyKey)
	{
		return lPinnedArmies.contains(armyKey);
	}

	/** Pins the army, or unpins it when already pinned. */
	public void actionPinArmy(String armyKey)
	{
		if (!lPinnedArmies.remove(armyKey))
		{
			lPinnedArmies.add(armyKey);
		}
	}

	/**
	 * What the player sees: its own provinces, those of its vassals and lord, and their neighbours.
	 */
	public static class Fog
	{
		public boolean[] visible = new boolean[0];

		public void updateFogOfWar()
		{
			visible = new boolean[Game.getProvincesSize()];
			for (int i = 0; i < Game.getProvincesSize(); i++)
			{
				updateFogOfWar(i);
			}
		}

		public void updateFogOfWar(int iProvinceID)
		{
			if (visible.length != Game.getProvincesSize())
			{
				visible = new boolean[Game.getProvincesSize()];
			}
			Province province = Game.getProvince(iProvinceID);
			if (isSeen(province.getCivID()))
			{
				visible[iProvinceID] = true;
				for (int j = 0; j < province.getNeighboringProvincesSize(); j++)
				{
					visible[province.getNeighboringProvinces(j)] = true;
				}
			}
		}

		private boolean isSeen(int iCivID)
		{
			int player = Game.player.iCivID;
			return iCivID > 0 && (iCivID == player || Game.getCiv(iCivID).getPuppetOfCivID() == player || Game.getCiv(player).getPuppetOfCivID() == iCivID);
		}

		public boolean isVisible(int iProvinceID)
		{
			return !Game.FOG_OF_WAR || (iProvinceID < visible.length && visible[iProvinceID]);
		}
	}

	public static class DiplomacyOffer
	{
		public int type;
		public int iFromCivID;

		public DiplomacyOffer(int type, int iFromCivID)
		{
			this.type = type;
			this.iFromCivID = iFromCivID;
		}
	}

	public static class PlayerData
	{
		public Invasion invasion = new Invasion();
	}

	/** Planned invasions: army key to the province it is to land in. */
	public static class Invasion
	{
		public Map<String, Integer> lInvasions = new HashMap<>();

		public boolean transferInvasion(String fromArmyKey, String toArmyKey)
		{
			Integer iProvinceID = lInvasions.remove(fromArmyKey);
			if (iProvinceID == null)
			{
				return false;
			}
			lInvasions.put(toArmyKey, iProvinceID);
			return true;
		}

		public void removeInvasion(String armyKey)
		{
			lInvasions.remove(armyKey);
		}
	}
}
