/*
 * Kills a civilization's ruler inside a queued game task, then queues a second task that ensures
 * the ruler's portrait and, on the multiplayer host only, serializes the new ruler data. Each step
 * is caught separately so an error is reported through CFG.exceptionStack instead of propagating.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Ruler;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;

/** Śmierć władcy w osobnym zadaniu gry, a potem synchronizacja władcy w kolejnym zadaniu. */
public final class SpyDeathSafe {
    private SpyDeathSafe() {}

    public static void deathOfRuler(int civId) {
        try {
            Game.addSimpleTask(new Game.SimpleTask("spyDeathOfRuler" + civId, civId) {
                @Override
                public void update() {
                    try {
                        // id is the SimpleTask field filled from the civId passed to the
                        // constructor.
                        RulersManager.deathOfRuler(id);
                        // Queued only after deathOfRuler returns without throwing, so a failed
                        // death skips the sync.
                        Game.addSimpleTask(new Game.SimpleTask("spySyncRuler" + id, id) {
                            @Override
                            public void update() {
                                try {
                                    LeaderPortraitSafe.ensureRuler(id);
                                    // Clients skip serialization and only refresh the portrait
                                    // locally.
                                    if (SteamMultiManager.isHost())
                                        M_Ruler.serializeData(id, Game.getCiv(id).ruler);
                                } catch (Throwable e) {
                                    CFG.exceptionStack(e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        CFG.exceptionStack(e);
                    }
                }
            });
        } catch (Throwable t) {
            // Catches failures in queueing the first task itself.
            CFG.exceptionStack(t);
        }
    }
}
