package aoc.kingdoms.lukasz.map.army;

/**
 * A general: key, civ (c), name (n), birth date (y, m, d), score (g), special image (sI),
 * attack (at), defense (df), elixir (e).
 */
public class ArmyGeneral
{
	public String key;
	public int c;
	public String n;
	public int y, m, d;
	public int g;
	public String sI = "";
	public int at, df, e;

	public ArmyGeneral()
	{
	}
}
