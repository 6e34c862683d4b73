/*
 * Data for one notification: Player.addNotification puts it at the front of the list and shows
 * sText at once as a toast, prefixed by the sender civilization's name when iCivID is above zero.
 */
package aoc.kingdoms.lukasz.jakowski.Player.Notification;

/**
 * One message in the player's notification list.
 */
public class Notification
{
	public enum Notification_Type
	{
		DEFAULT, MULTI_CHAT
	}

	public enum Notification_BG
	{
		NEUTRAL_BG, GREEN, RED
	}

	public Notification_Type type;
	public String sText;
	public int imageID;
	public int iTurnID;
	public Notification_BG bg;
	public int iCivID;

	public Notification(Notification_Type type, String sText, int imageID, int iTurnID, Notification_BG bg, int iCivID)
	{
		this.type = type;
		this.sText = sText;
		this.imageID = imageID;
		this.iTurnID = iTurnID;
		this.bg = bg;
		this.iCivID = iCivID;
	}
}
