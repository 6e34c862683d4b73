/*
 * Keeps atomic bomb drops in step across a multiplayer session. A drop starts in requestCommand.
 * The host checks the request, applies it through readRequestHost and broadcasts the result. A
 * non-host sends the request to the host and applies the drop on its own side at once, remembering
 * it by a key. When readCommand later receives the host's command, that key, or a second copy of
 * the same command, only syncs the civ's nuke count. Any other command applies the whole drop.
 * Each step appends a line to a debug log file.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Renderer.RendererGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.SteamAchievementsManager;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.Images;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class M_DropAtomicBomb {

    // Drops already applied on this client before the host confirmed them
    private static final Set<String> locallyAppliedRequests = new HashSet<>();
    // Commands already handled, so a second copy only syncs the nuke count
    private static final Set<String> appliedCommands = new HashSet<>();

    /**
     * Checks the civ and province ids and that the civ has a nuke before anything is sent, so
     * invalid drops never reach the network.
     */
    public static void requestCommand(int iCivID, int iProvinceID) {
        try {
            log("requestCommand enter civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukes=" + safeNukes(iCivID));

            if (iCivID < 0 || iCivID >= Game.getCivsSize() || iProvinceID < 0 || iProvinceID >= Game.getProvincesSize()) {
                log("requestCommand reject invalid ids civID=" + iCivID + ", provinceID=" + iProvinceID);
                return;
            }
            if (Game.getCiv(iCivID).getNukes() <= 0) {
                log("requestCommand reject no nukes civID=" + iCivID);
                return;
            }

            if (SteamMultiManager.isHost) {
                log("requestCommand host direct readRequestHost civID=" + iCivID + ", provinceID=" + iProvinceID);
                // Holds only civ and province, with no message type, because readRequestHost
                // starts reading at the civ id; flip resets the position to 0 so those reads begin
                // at the start.
                ByteBuffer buffer = ByteBuffer.allocateDirect(8);
                buffer.putInt(iCivID);
                buffer.putInt(iProvinceID);
                buffer.flip();
                readRequestHost(buffer);
            } else {
                // Holds 12 bytes: the message type ordinal, the civ id and the province id, four
                // bytes each.
                ByteBuffer buffer = ByteBuffer.allocateDirect(12);
                buffer.putInt(M_MessageType.DROP_ATOMIC_BOMB_REQUEST.ordinal());
                buffer.putInt(iCivID);
                buffer.putInt(iProvinceID);
                buffer.flip();
                log("requestCommand nonhost sendDataToHost_Command civID=" + iCivID + ", provinceID=" + iProvinceID);
                SteamMultiManager.sendDataToHost_Command(buffer);
                // Applies the drop right after the request goes out, so the player sees it without
                // waiting; the host's echoed command is then matched by key in readCommand.
                applyLocalRequest(iCivID, iProvinceID);
            }
        } catch (Exception e) {
            log("requestCommand exception " + e);
            CFG.exceptionStack(e);
        }
    }

    /**
     * Checks the ids and nuke count again because the values come over the network. It then drops
     * the bomb and broadcasts only if the drop actually used a nuke.
     */
    public static void readRequestHost(ByteBuffer byteBuffer) {
        try {
            int iCivID = byteBuffer.getInt();
            int iProvinceID = byteBuffer.getInt();

            log("readRequestHost enter civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesBefore=" + safeNukes(iCivID));

            if (iCivID < 0 || iCivID >= Game.getCivsSize() || iProvinceID < 0 || iProvinceID >= Game.getProvincesSize()) {
                log("readRequestHost reject invalid ids civID=" + iCivID + ", provinceID=" + iProvinceID);
                return;
            }
            if (Game.getCiv(iCivID).getNukes() <= 0) {
                log("readRequestHost reject no nukes civID=" + iCivID);
                return;
            }

            int nukesBefore = Game.getCiv(iCivID).getNukes();
            Game.dropAtomicBomb(iCivID, iProvinceID);

            // Success is judged by the civ's nuke count falling, not by a return value; if the
            // count did not fall, nothing is broadcast.
            if (Game.getCiv(iCivID).getNukes() < nukesBefore) {
                log("readRequestHost drop ok civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesAfter=" + safeNukes(iCivID));
                serializeCommand(iCivID, iProvinceID, Game.getCiv(iCivID).getNukes());
            } else {
                log("readRequestHost drop failed civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesAfter=" + safeNukes(iCivID));
            }
        } catch (Exception e) {
            log("readRequestHost exception " + e);
            CFG.exceptionStack(e);
        }
    }

    /**
     * Sends the same 16-byte command on the normal and the large channel, each with its own buffer
     * from buildCommandBuffer, so receivers can get it twice; readCommand treats the second copy
     * as a duplicate.
     */
    public static void serializeCommand(int iCivID, int iProvinceID, int iNukesLeft) {
        try {
            log("serializeCommand send normal+large civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesLeft=" + iNukesLeft);
            SteamMultiManager.sendDataToPlayers_Command(buildCommandBuffer(iCivID, iProvinceID, iNukesLeft));
            SteamMultiManager.sendDataToPlayers_CommandsLarge(buildCommandBuffer(iCivID, iProvinceID, iNukesLeft));
            log("serializeCommand sent civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesLeft=" + iNukesLeft);
        } catch (Exception e) {
            log("serializeCommand exception " + e);
            CFG.exceptionStack(e);
        }
    }

    /**
     * Reads civ, province and nukes left; the message type int that buildCommandBuffer writes
     * first must already have been consumed before this call.
     */
    public static void readCommand(ByteBuffer b) {
        try {
            int iCivID = b.getInt();
            int iProvinceID = b.getInt();
            int iNukesLeft = b.getInt();
            String key = getRequestKey(iCivID, iProvinceID, iNukesLeft);

            log("readCommand enter civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesLeft=" + iNukesLeft + ", key=" + key + ", nukesBefore=" + safeNukes(iCivID));

            // If the key is present, this client already dropped the bomb in applyLocalRequest. It
            // then only takes the host's count and marks the key as applied, so the other
            // channel's copy is also skipped.
            if (locallyAppliedRequests.remove(key)) {
                appliedCommands.add(key);
                // Math.max clamps a negative count from the wire to 0.
                Game.getCiv(iCivID).setNukes(Math.max(0, iNukesLeft));
                rebuildNukesMenuIfVisible();
                log("readCommand local-confirm only civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesAfter=" + safeNukes(iCivID));
                return;
            }

            // Handles the second copy of a command. Removing the key means each key expects
            // exactly two copies, and a later drop that yields the same key is applied again.
            if (appliedCommands.remove(key)) {
                Game.getCiv(iCivID).setNukes(Math.max(0, iNukesLeft));
                rebuildNukesMenuIfVisible();
                log("readCommand duplicate only civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesAfter=" + safeNukes(iCivID));
                return;
            }

            // Applies the full drop for commands this client did not already apply itself; the key
            // is added afterwards so the other channel's copy only syncs the count.
            applyAtomicBomb(iCivID, iProvinceID, iNukesLeft);
            appliedCommands.add(key);
            log("readCommand applied civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesAfter=" + safeNukes(iCivID));
        } catch (Exception e) {
            log("readCommand exception " + e);
            CFG.exceptionStack(e);
        }
    }

    /**
     * Applies the drop on a non-host client before the host confirms it. The key is stored only if
     * a nuke was actually used, and it uses the count after the drop. For example, civ 3 on
     * province 120 with 2 nukes stores "3:120:1", which matches the host's command if both sides
     * end at 1.
     */
    private static void applyLocalRequest(int iCivID, int iProvinceID) {
        try {
            log("applyLocalRequest enter civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesBefore=" + safeNukes(iCivID));
            int nukesBefore = Game.getCiv(iCivID).getNukes();
            Game.dropAtomicBomb(iCivID, iProvinceID);
            if (Game.getCiv(iCivID).getNukes() < nukesBefore) {
                locallyAppliedRequests.add(getRequestKey(iCivID, iProvinceID, Game.getCiv(iCivID).getNukes()));
                rebuildNukesMenuIfVisible();
                log("applyLocalRequest drop ok civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesAfter=" + safeNukes(iCivID));
            } else {
                log("applyLocalRequest drop failed civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesAfter=" + safeNukes(iCivID));
            }
        } catch (Exception e) {
            log("applyLocalRequest exception " + e);
            CFG.exceptionStack(e);
        }
    }

    /**
     * Sets the nuke count to the host's value instead of decrementing it, then applies the
     * province damage and adds the nuke to the renderer. The info popup shows only when the local
     * player dropped the bomb or owns the province; the achievement unlocks only for the dropper.
     */
    private static void applyAtomicBomb(int iCivID, int iProvinceID, int iNukesLeft) {
        log("applyAtomicBomb enter civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesLeft=" + iNukesLeft + ", nukesBefore=" + safeNukes(iCivID));

        Game.getCiv(iCivID).setNukes(Math.max(0, iNukesLeft));

        int iCasualties = Game.getProvince(iProvinceID).atomicBombDropped();
        log("applyAtomicBomb province atomicBombDropped casualties=" + iCasualties + ", provinceOwner=" + Game.getProvince(iProvinceID).getCivID());

        if (iCivID == Game.player.iCivID || Game.getProvince(iProvinceID).getCivID() == Game.player.iCivID) {
            InGame_Info.iCivID = iCivID;
            InGame_Info.iCivID2 = Game.getProvince(iProvinceID).getCivID();
            Game.menuManager.rebuildInGame_Info(Game.lang.get("AtomicBombing") + ": " + Game.getProvince(iProvinceID).getProvinceName(), Game.lang.get("Casualties") + ": " + CFG.getNumberWithSpaces("" + CFG.getPrecision2(iCasualties, 1)));
            InGame_Info.imgID = Images.infoAtomic;
            if (iCivID == Game.player.iCivID) {
                SteamAchievementsManager.unlockAchievement(SteamAchievementsManager.DROP_NUKE);
            }
        }
        RendererGame.addNuke(iProvinceID);
        rebuildNukesMenuIfVisible();
        log("applyAtomicBomb done civID=" + iCivID + ", provinceID=" + iProvinceID + ", nukesAfter=" + safeNukes(iCivID));
    }

    /**
     * Builds keys such as "3:120:1". The remaining count is part of the key, so two drops by one
     * civ on one province with different counts stay distinct.
     */
    private static String getRequestKey(int iCivID, int iProvinceID, int iNukesLeft) {
        return iCivID + ":" + iProvinceID + ":" + iNukesLeft;
    }

    /**
     * Writes four ints: type, civ, province and nukes left, 16 bytes in all. Flipping before
     * returning leaves the buffer ready to read from position 0.
     */
    private static ByteBuffer buildCommandBuffer(int iCivID, int iProvinceID, int iNukesLeft) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(16);
        buffer.putInt(M_MessageType.DROP_ATOMIC_BOMB_COMMAND.ordinal());
        buffer.putInt(iCivID);
        buffer.putInt(iProvinceID);
        buffer.putInt(iNukesLeft);
        buffer.flip();
        return buffer;
    }

    /**
     * Rebuilds the nukes menu only while it is open, so its count follows setNukes; any error is
     * logged and swallowed.
     */
    private static void rebuildNukesMenuIfVisible() {
        try {
            if (Game.menuManager.getVisibleInGame_Nukes()) {
                Game.menuManager.rebuildInGame_Nukes();
                log("rebuildNukesMenuIfVisible rebuilt");
            } else {
                log("rebuildNukesMenuIfVisible skipped not visible");
            }
        } catch (Exception e) {
            log("rebuildNukesMenuIfVisible exception " + e);
            CFG.exceptionStack(e);
        }
    }

    /**
     * Gives the nuke count for log lines only: -9999 for an out-of-range civ id, -9998 if the
     * lookup throws.
     */
    private static int safeNukes(int iCivID) {
        try {
            if (iCivID < 0 || iCivID >= Game.getCivsSize()) {
                return -9999;
            }
            return Game.getCiv(iCivID).getNukes();
        } catch (Exception ignored) {
            return -9998;
        }
    }

    /**
     * Opens the file in append mode on every call and writes one line with a millisecond
     * timestamp, host flag, player civ and turn. All errors are ignored so logging cannot
     * interrupt a drop.
     */
    private static void log(String msg) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new FileWriter("aoh3_multi_nuke_debug.log", true));
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " [host=" + SteamMultiManager.isHost + ", player=" + Game.player.iCivID + ", turn=" + Game_Calendar.TURN_ID + "] " + msg);
        } catch (Exception ignored) {
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
