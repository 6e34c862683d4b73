package aoc.kingdoms.lukasz.jakowski.Renderer;

import aoc.kingdoms.lukasz.jakowski.CFG;

import java.util.ArrayList;
import java.util.List;

/**
 * Effects drawn over the map: the flash of an atomic bomb over its province.
 */
public class RendererGame
{
	private static final int NUKE_TIME = 2500;
	private static final List<long[]> lNukes = new ArrayList<>();

	public static void addNuke(int iProvinceID)
	{
		synchronized (lNukes)
		{
			lNukes.add(new long[] {iProvinceID, System.currentTimeMillis()});
		}
	}

	/** The provinces whose bomb still flashes. */
	public static List<Integer> getNukedProvinces()
	{
		List<Integer> provinces = new ArrayList<>();
		synchronized (lNukes)
		{
			lNukes.removeIf(nuke -> CFG.currentTimeMillis - nuke[1] > NUKE_TIME);
			for (long[] nuke : lNukes)
			{
				provinces.add((int)nuke[0]);
			}
		}
		return provinces;
	}
}
