/*
 * Queued after a peace treaty packet is applied, this task closes the peace and war menus if open
 * and always rebuilds the wars menu.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;

/** Task that hides the peace and war menus and rebuilds the wars menu */
class M_PeaceTreatyMenuTask extends Game.SimpleTask {
    M_PeaceTreatyMenuTask(String taskName) {
        super(taskName);
    }

    @Override
    public void update() {
        try {
            if (Game.menuManager.getVisibleInGame_Peace()) {
                Game.menuManager.setVisibleInGame_Peace(false);
            }

            if (Game.menuManager.getVisibleInGame_War()) {
                Game.menuManager.setVisibleInGame_War(false);
            }
            // Runs whether or not either menu was visible, so the wars list reflects the enforced
            // treaty.
            Game.menuManager.rebuildInGame_Wars();
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
