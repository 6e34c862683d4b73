/*
 * Fills sLabels with one string per province from a chosen label function, then draws each
 * non-null string at its province. Each updateDrawProvinceDetails_ method rebuilds the whole array
 * with a different formatter, so one must be called again whenever the treaty or the province data
 * change; drawDetails only reads the array. A province not marked peaceTreatyIsToTake gets null
 * and is skipped.
 */
package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.ResourcesManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Labels over the provinces the peace treaty can take (their worth, population, economy, goods or
 * religion), drawn by drawDetails.
 */
public class ProvinceDrawDetails
{
	/** Label of each province, null = none. */
	public static String[] sLabels = new String[0];

	private interface Label
	{
		String get(Province province);
	}

	private static void build(Label label)
	{
		// A fresh array sized to the current province count, so each index matches a province id
		// even if the count changed since the last build.
		sLabels = new String[Game.getProvincesSize()];
		for (int i = 0; i < Game.getProvincesSize(); i++)
		{
			Province province = Game.getProvince(i);
			sLabels[i] = province.peaceTreatyIsToTake ? label.get(province) : null;
		}
	}

	public static void updateDrawProvinceDetails_PeaceVictoryPoints()
	{
		// Rounds up: a worth of 2.1 shows as 3.
		build(p -> "" + (int) Math.ceil(p.fProvinceValue));
	}

	public static void updateDrawProvinceDetails_PeacePopulation()
	{
		build(p -> CFG.getShortNumber(p.getPopulationTotal()));
	}

	public static void updateDrawProvinceDetails_PeaceEconomy()
	{
		build(p -> "" + (int) p.getEconomyWithBonuses());
	}

	public static void updateDrawProvinceDetails_PeaceGoods()
	{
		// A resource id outside the list gives an empty label instead of an index error.
		build(p -> p.getResourceID() >= 0 && p.getResourceID() < ResourcesManager.lResources.size() ? Game.lang.get(ResourcesManager.lResources.get(p.getResourceID()).Name) : "");
	}

	public static void updateDrawProvinceDetails_PeaceReligion()
	{
		build(p -> Game.lang.get(Game.religionManager.getReligion(p.iReligionID).Name));
	}

	public static void drawDetails(SpriteBatch batch)
	{
		// Both bounds are checked because sLabels may come from a build with a different province
		// count; before any build it is empty and nothing draws.
		for (int i = 0; i < sLabels.length && i < Game.getProvincesSize(); i++)
		{
			if (sLabels[i] != null)
			{
				Province province = Game.getProvince(i);
				Renderer.drawText(batch, CFG.FONT_REGULAR_SMALL, sLabels[i], province.iPosX + 4, province.iPosY + province.iSize / 2, Color.WHITE);
			}
		}
	}
}
