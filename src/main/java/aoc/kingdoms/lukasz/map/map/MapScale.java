/*
 * Holds the map zoom: a defined scale copied from a static default shared by all instances, and a
 * separate current scale behind the accessors.
 */
package aoc.kingdoms.lukasz.map.map;

/**
 * The zoom of the map.
 */
public class MapScale
{
	public static final DefinedScales defScales = new DefinedScales();

	public static class DefinedScales
	{
		public float definedScale_Default = 1f;
	}

	public float definedScale = defScales.definedScale_Default;
	/**
	 * Starts at 1 on its own; changing definedScale leaves it as it is.
	 */
	private float currentScale = 1f;

	public float getCurrentScale()
	{
		return currentScale;
	}

	public void setCurrentScale(float scale)
	{
		currentScale = scale;
	}
}
