package aoc.kingdoms.lukasz.jakowski.AI;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;

import java.util.List;

/**
 * How attractive a province of a peace treaty is.
 */
public class AI_PeaceTreaty {

    /**
     * Score of a province for the recipient, given the owners by province ID (planned transfers
     * included): neighbours owned by the recipient count most, then economy and population.
     */
    public static int buildProvinceScore_Player(List<Integer> provinceOwners, int recipientCivID, int provinceID) {
        Province province = Game.getProvince(provinceID);
        int score = 0;
        for (int i = 0; i < province.getNeighboringProvincesSize(); ++i) {
            if (provinceOwners.get(province.getNeighboringProvinces(i)) == recipientCivID) {
                score += 1000;
            }
        }
        score += (int) (province.getEconomyWithBonuses() * 10) + province.getPopulationTotal() / 1000;
        return score;
    }
}
