/*
 * Lists the three forms of government, added in a fixed order, and returns one by index, clamped
 * to that list.
 */
package aoc.kingdoms.lukasz.map;

import java.util.ArrayList;
import java.util.List;

/**
 * The forms of government.
 */
public class IdeologiesManager
{
	public static class Ideology
	{
		public String Name;

		public Ideology(String name)
		{
			this.Name = name;
		}
	}

	public List<Ideology> lIdeologies = new ArrayList<>();

	public IdeologiesManager()
	{
		lIdeologies.add(new Ideology("Monarchy"));
		lIdeologies.add(new Ideology("Republic"));
		lIdeologies.add(new Ideology("Theocracy"));
	}

	public Ideology getIdeology(int i)
	{
		// Out-of-range indices are clamped: -5 gives Monarchy, 7 gives Theocracy.
		return lIdeologies.get(Math.max(0, Math.min(i, lIdeologies.size() - 1)));
	}
}
