package aoc.kingdoms.lukasz.map.map;

/**
 * Cities and their names on the map. The plain map draws none, so there is nothing to update.
 */
public class MapCities
{
	public void updateCities()
	{
	}

	public void updateNameToNewTrueOwner_Civ(int iCivID, boolean updateAll)
	{
	}
}
