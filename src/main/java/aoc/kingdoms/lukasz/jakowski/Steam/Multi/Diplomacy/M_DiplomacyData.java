package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

/**
 * One relation the host added this turn (a pact, a guarantee, an access), waiting for the batch.
 */
public class M_DiplomacyData {
	public int fromCivID;
	public int toCivID;
	public int turnID;

	public M_DiplomacyData(int fromCivID, int toCivID, int turnID) {
		this.fromCivID = fromCivID;
		this.toCivID = toCivID;
		this.turnID = turnID;
	}
}
