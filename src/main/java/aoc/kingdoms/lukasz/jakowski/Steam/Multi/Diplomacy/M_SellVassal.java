/*
 * Moves a vassal from its overlord (the seller) to a buyer and keeps the vassal's terms; no gold
 * is exchanged. A non-host client validates, sends the host a request and returns true. The host
 * validates again, broadcasts the command and then applies it itself. canSellVassal runs again
 * inside applySellVassalCommand, so each receiving machine checks the transfer against its own
 * state before changing anything.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

public class M_SellVassal {

    public static void requestCommand(int sellerCivID, int buyerCivID, int selectedVassalCivID) {
        try {
            // 16 bytes hold four ints: the message type ordinal, then seller, buyer and vassal.
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.DIPLOMACY_SELL_VASSAL_REQUEST.ordinal());
            buffer.putInt(sellerCivID);
            buffer.putInt(buyerCivID);
            buffer.putInt(selectedVassalCivID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int sellerCivID = buffer.getInt();
            int buyerCivID = buffer.getInt();
            int vassalCivID = buffer.getInt();
            // insideCommand is false, so the host validates and broadcasts instead of only
            // applying.
            applySellVassal(sellerCivID, buyerCivID, vassalCivID, false);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void serializeCommand(int sellerCivID, int buyerCivID, int vassalCivID) {
        try {
            // The command has the same layout as the request; only the message type differs.
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.DIPLOMACY_SELL_VASSAL_COMMAND.ordinal());
            buffer.putInt(sellerCivID);
            buffer.putInt(buyerCivID);
            buffer.putInt(vassalCivID);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            int sellerCivID = buffer.getInt();
            int buyerCivID = buffer.getInt();
            int vassalCivID = buffer.getInt();
            // The result is ignored; a command that fails canSellVassal on this machine leaves its
            // state unchanged.
            applySellVassalCommand(sellerCivID, buyerCivID, vassalCivID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static boolean applySellVassal(int sellerCivID, int buyerCivID, int selectedVassalCivID, boolean insideCommand) {
        try {
            // Validation comes first, so a sale that is invalid locally is never requested or
            // broadcast.
            if (!canSellVassal(sellerCivID, buyerCivID, selectedVassalCivID)) return false;
            if (!insideCommand) {
                // The host broadcasts and then falls through to apply locally. A client returns
                // after sending its request.
                if (SteamMultiManager.isHost()) {
                    serializeCommand(sellerCivID, buyerCivID, selectedVassalCivID);
                } else {
                    requestCommand(sellerCivID, buyerCivID, selectedVassalCivID);
                    return true;
                }
            }
            return applySellVassalCommand(sellerCivID, buyerCivID, selectedVassalCivID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    private static boolean canSellVassal(int sellerCivID, int buyerCivID, int selectedVassalCivID) {
        // All three IDs must be positive and pairwise distinct.
        if (sellerCivID <= 0 || buyerCivID <= 0 || selectedVassalCivID <= 0) return false;
        if (sellerCivID == buyerCivID || sellerCivID == selectedVassalCivID || buyerCivID == selectedVassalCivID) return false;
        // The vassal must currently be a puppet of the seller; only a local seller gets the toast.
        if (Game.getCiv(selectedVassalCivID).getPuppetOfCivID() != sellerCivID) {
            if (sellerCivID == Game.player.iCivID) Game.menuManager.addToast_Error("Vasal degil", Images.vassal);
            return false;
        }
        return true;
    }

    private static boolean applySellVassalCommand(int sellerCivID, int buyerCivID, int selectedVassalCivID) {
        try {
            if (!canSellVassal(sellerCivID, buyerCivID, selectedVassalCivID)) return false;
            // The terms are read from the seller before the overlord changes, so the buyer
            // receives the same tribute, manpower, war permission and liberty desire.
            int tributeLevel = Game.getCiv(sellerCivID).diplomacy.getVassal_TributeLevel(selectedVassalCivID);
            int manpowerLevel = Game.getCiv(sellerCivID).diplomacy.getVassal_ManpowerLevel(selectedVassalCivID);
            boolean canDeclareWar = Game.getCiv(sellerCivID).diplomacy.getVassal_CanDeclareWar(selectedVassalCivID);
            float libertyDesire = Game.getCiv(sellerCivID).diplomacy.getVassal_LibertyDesire(selectedVassalCivID);

            Game.getCiv(selectedVassalCivID).setPuppetOfCivID(buyerCivID);
            Game.getCiv(buyerCivID).diplomacy.setVassal_LoadData(selectedVassalCivID, tributeLevel, manpowerLevel, canDeclareWar, libertyDesire);
            // The army image and both overlords' vassal colours are refreshed to show the new
            // owner.
            Game.getCiv(selectedVassalCivID).updateArmyImgID();
            Game.getCiv(sellerCivID).updateVassalsColors();
            Game.getCiv(buyerCivID).updateVassalsColors();
            // The toast appears if the local player is the seller, the buyer or the vassal.
            if (sellerCivID == Game.player.iCivID || buyerCivID == Game.player.iCivID || selectedVassalCivID == Game.player.iCivID) {
                Game.menuManager.addToastPositive("Vasal satildi: ", Game.getCiv(selectedVassalCivID).getCivName(), Images.vassal);
            }
            return true;
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }
}
