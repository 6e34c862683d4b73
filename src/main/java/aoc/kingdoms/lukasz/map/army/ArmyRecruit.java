package aoc.kingdoms.lukasz.map.army;

/**
 * A recruitment order: one regiment of unit type unitID (ArmyManager index), tier armyID, in province
 * provinceID, joining the army toArmyKey (null = a new army). armyKey is the key of the resulting army,
 * regimentKey the new regiment's, the same on every machine of a multiplayer game.
 */
public class ArmyRecruit
{
	public int provinceID;
	public int unitID;
	public int armyID;
	public String toArmyKey;
	public String armyKey;
	public String regimentKey;
	public int cost;
	/** Turns left until the regiment is ready. */
	public int iTurnsLeft;

	public ArmyRecruit(int provinceID, int unitID, int armyID, String toArmyKey)
	{
		this.provinceID = provinceID;
		this.unitID = unitID;
		this.armyID = armyID;
		this.toArmyKey = toArmyKey;
	}

	/** A save reads it back (Json). */
	private ArmyRecruit()
	{
	}

	public ArmyRecruit copy()
	{
		ArmyRecruit armyRecruit = new ArmyRecruit(provinceID, unitID, armyID, toArmyKey);
		armyRecruit.armyKey = armyKey;
		armyRecruit.regimentKey = regimentKey;
		armyRecruit.cost = cost;
		return armyRecruit;
	}
}
