/*
 * Prepares the peace view for one war by setting per-civ participation and side flags and then
 * marking provinces the player could take. Every civ is reset first, then the war's sides are
 * classified relative to the player's side. A final pass flags each province whose owner
 * participates and is not marked warView_IsAggressor. That flag here means "not takeable", not
 * literally the war's aggressor.
 */
package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;

public final class PeaceViewHelper {

    private PeaceViewHelper() {
    }

    public static void updatePeaceView(final String str_ID) {
        // This reset runs before the ID check, so an unknown war ID leaves every civ as
        // non-participating.
        for (int i = 0; i < Game.getCivsSize(); i++) {
            Game.getCiv(i).warView_ParticipatesInWar = false;
        }
        try {
            if (!WarManager.lWars.containsKey(str_ID)) {
                return;
            }
            final War war = WarManager.lWars.get(str_ID);
            // The player's side decides which side is the enemy; the loops start at 1, so civ 0 is
            // never marked.
            if (war.isDefender(Game.player.iCivID)) {
                for (int i = 1; i < Game.getCivsSize(); i++) {
                    if (war.isAggressor(i)) {
                        Game.getCiv(i).warView_ParticipatesInWar = true;
                        // With this setting on, every enemy gets false and is takeable; when off,
                        // only the first listed enemy does, e.g. aggressors [5, 8] give civ 5
                        // false and civ 8 true.
                        if (GameValues.peace.PEACE_TAKE_PROVINCES_FROM_ALLIES) {
                            Game.getCiv(i).warView_IsAggressor = !war.isAggressor(i);
                        } else {
                            Game.getCiv(i).warView_IsAggressor = war.lAggressors.get(0).iCivID != i;
                        }
                    } else if (war.isDefender(i)) {
                        Game.getCiv(i).warView_ParticipatesInWar = true;
                        // The player's own side is always true, so its provinces are never marked.
                        Game.getCiv(i).warView_IsAggressor = true;
                    }
                }
            } else {
                for (int i = 1; i < Game.getCivsSize(); i++) {
                    if (war.isAggressor(i)) {
                        Game.getCiv(i).warView_ParticipatesInWar = true;
                        Game.getCiv(i).warView_IsAggressor = true;
                    } else if (war.isDefender(i)) {
                        Game.getCiv(i).warView_ParticipatesInWar = true;
                        if (GameValues.peace.PEACE_TAKE_PROVINCES_FROM_ALLIES) {
                            Game.getCiv(i).warView_IsAggressor = !war.isDefender(i);
                        } else {
                            Game.getCiv(i).warView_IsAggressor = war.lDefenders.get(0).iCivID != i;
                        }
                    }
                }
            }

            // This loop only sets peaceTreatyIsToTake, and only for provinces with an owner ID
            // above 0.
            for (int i = 0; i < Game.getProvincesSize(); i++) {
                if (Game.getProvince(i).getCivID() > 0) {
                    if (Game.getCiv(Game.getProvince(i).getCivID()).warView_ParticipatesInWar) {
                        if (!Game.getCiv(Game.getProvince(i).getCivID()).warView_IsAggressor) {
                            Game.getProvince(i).peaceTreatyIsToTake = true;
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // Flags set before the exception stay as they are.
            CFG.exceptionStack(ex);
            ProvinceDraw.clearBiggestCities();
        }
    }
}
