package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;

/**
 * The map modes: the active one chooses how the provinces are drawn and what a click on them does.
 */
public class MapModeManager
{
	/** Fade of a map mode switch; the plain map switches at once. */
	public static float fAlphaAnimation = 1f;

	public final int MODE_DEFAULT = 0, MODE_DIPLOMACY = 1, MODE_CIV_POPULATION_HOVER = 2, MODE_RECRUIT_ARMY = 3, MODE_NEW_ARMY_CHOOSE_PROVINCE = 4, MODE_PEACE_VIEW = 5, MODE_HAPPINESS = 6;
	/** The player picks the province the selected armies move to. */
	public final int MODE_REGROUP_ARMY = 7;
	public int iActiveMapModeID = MODE_DEFAULT;

	public void setActiveViewID(int modeID)
	{
		iActiveMapModeID = modeID;
		if (modeID != MODE_PEACE_VIEW)
		{
			// The peace view's detail modes hide the armies; every other mode shows them.
			Renderer.drawArmyInProvince = true;
		}
		if (modeID == MODE_HAPPINESS)
		{
			HappinessMapView.enable();
		}
		else
		{
			ProvinceDraw.drawProvinces = ProvinceDraw.STANDARD;
		}
	}

	/** Marks the provinces that the peace treaty of that war can take. */
	public void updatePeaceView(String warKey)
	{
		for (int i = 0; i < Game.getProvincesSize(); i++)
		{
			Game.getProvince(i).peaceTreatyIsToTake = false;
		}
		PeaceViewHelper.updatePeaceView(warKey);
	}
}
