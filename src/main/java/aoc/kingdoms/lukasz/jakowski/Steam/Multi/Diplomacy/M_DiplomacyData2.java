package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

/**
 * One insult the host applied this turn, waiting for the batch.
 */
public class M_DiplomacyData2 {
	public int fromCivID;
	public int toCivID;

	public M_DiplomacyData2(int fromCivID, int toCivID) {
		this.fromCivID = fromCivID;
		this.toCivID = toCivID;
	}
}
