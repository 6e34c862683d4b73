package aoc.kingdoms.lukasz.map.allianceHRE;

import java.util.ArrayList;
import java.util.List;

/**
 * A special alliance (type 0: an empire whose leader gets manpower from its members).
 */
public class AllianceSpecial
{
	public String Name_Alliance = "";
	public int iLeaderCivID = 0;
	public int typeOfAlliance = 0;
	public List<Integer> lCivs = new ArrayList<>();
}
