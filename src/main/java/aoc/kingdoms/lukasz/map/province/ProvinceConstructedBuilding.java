package aoc.kingdoms.lukasz.map.province;

/**
 * A building standing in a province: its type (index into BuildingsManager.buildings) and level
 * (index into that type's Name[] and ImageID[]).
 */
public class ProvinceConstructedBuilding
{
	public int b;
	public int l;

	public ProvinceConstructedBuilding(int b, int l)
	{
		this.b = b;
		this.l = l;
	}

	public int getBuilding()
	{
		return b;
	}

	public int getBuildingID()
	{
		return l;
	}
}
