package aoc.kingdoms.lukasz.menusInGame.Court;

/**
 * The court: its slot (MenuManager.IN_GAME_COURT) shows the spy office, InGame_Court_SpySystem.
 */
public class InGame_Court
{
	/** When the court opened, for its opening animation; 0 shows it at once. */
	public static long lTime = 0;
}
