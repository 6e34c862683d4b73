/*
 * Sells a province from one civ to another for gold in Steam multiplayer. A non-host client checks
 * the sale against its own state, then sends the host a request and returns true without changing
 * anything. The host's readRequestHost runs applySellProvince again with insideCommand false. That
 * call checks ownership, the capital and the buyer's gold, broadcasts a command that carries the
 * price the host worked out, and then applies the sale on the host. Clients apply that command
 * through readCommand, so every machine moves the same amount of gold.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.textures.Images;

import java.nio.ByteBuffer;

public class M_SellProvince {

    public static void requestCommand(int sellerCivID, int buyerCivID, int selectedProvinceID) {
        try {
            // 16 bytes hold four ints: the message type ordinal, then seller, buyer and province.
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.DIPLOMACY_SELL_PROVINCE_REQUEST.ordinal());
            buffer.putInt(sellerCivID);
            buffer.putInt(buyerCivID);
            buffer.putInt(selectedProvinceID);
            // flip sets the limit to the written length and the position to zero, so the send
            // starts from the message type.
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readRequestHost(ByteBuffer buffer) {
        try {
            // Reads the three IDs in the order requestCommand wrote them after its message type
            // int.
            int sellerCivID = buffer.getInt();
            int buyerCivID = buffer.getInt();
            int selectedProvinceID = buffer.getInt();
            // insideCommand is false, so the host checks the sale against its own state and then
            // broadcasts it.
            applySellProvince(sellerCivID, buyerCivID, selectedProvinceID, false);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void serializeCommand(int sellerCivID, int buyerCivID, int selectedProvinceID, float gold) {
        try {
            // 20 bytes hold four ints plus the float price, so clients use the host's price
            // instead of working it out again.
            ByteBuffer buffer = ByteBuffer.allocateDirect(20);
            buffer.putInt(M_MessageType.DIPLOMACY_SELL_PROVINCE_COMMAND.ordinal());
            buffer.putInt(sellerCivID);
            buffer.putInt(buyerCivID);
            buffer.putInt(selectedProvinceID);
            buffer.putFloat(gold);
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
            int selectedProvinceID = buffer.getInt();
            float gold = buffer.getFloat();
            applySellProvinceCommand(sellerCivID, buyerCivID, selectedProvinceID, gold);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static boolean applySellProvince(int sellerCivID, int buyerCivID, int selectedProvinceID, boolean insideCommand) {
        try {
            // Civ IDs must be positive and different; province ID 0 is accepted.
            if (sellerCivID <= 0 || buyerCivID <= 0 || sellerCivID == buyerCivID || selectedProvinceID < 0) return false;
            if (!insideCommand) {
                if (Game.getProvince(selectedProvinceID).getCivID() != sellerCivID) return false;
                // The seller's capital can't be sold; only a local seller sees the error toast.
                if (selectedProvinceID == Game.getCiv(sellerCivID).getCapitalProvinceID()) {
                    if (sellerCivID == Game.player.iCivID) Game.menuManager.addToast_Error(Game.lang.get("CapitalCity"), Images.capital);
                    return false;
                }
                // The price is the province value times SELL_PROVINCE_GOLD_PER_PROVINCE_VALUE. If
                // that constant were 2, a province valued 15 would cost 30, and a buyer holding
                // 29.5 gold would be refused.
                float gold = getSellProvinceGold(selectedProvinceID);
                if (Game.getCiv(buyerCivID).fGold < gold) {
                    if (sellerCivID == Game.player.iCivID) Game.menuManager.addToast_Error(Game.lang.get("InsufficientGold") + ": " + CFG.getPrecision2(gold, 100), Images.gold);
                    return false;
                }

                // The host broadcasts before applying. A non-host returns true once the request is
                // sent, which does not mean the sale took place.
                if (SteamMultiManager.isHost()) {
                    serializeCommand(sellerCivID, buyerCivID, selectedProvinceID, gold);
                    return applySellProvinceCommand(sellerCivID, buyerCivID, selectedProvinceID, gold);
                }
                requestCommand(sellerCivID, buyerCivID, selectedProvinceID);
                return true;
            }
            // With insideCommand true, the ownership, capital and gold checks are skipped and the
            // price is computed from local province data.
            return applySellProvinceCommand(sellerCivID, buyerCivID, selectedProvinceID, getSellProvinceGold(selectedProvinceID));
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    private static float getSellProvinceGold(int selectedProvinceID) {
        return Game.getProvince(selectedProvinceID).fProvinceValue * GameValues.diplomacy.SELL_PROVINCE_GOLD_PER_PROVINCE_VALUE;
    }

    private static boolean applySellProvinceCommand(int sellerCivID, int buyerCivID, int selectedProvinceID, float gold) {
        try {
            if (sellerCivID <= 0 || buyerCivID <= 0 || sellerCivID == buyerCivID || selectedProvinceID < 0) return false;
            // If the buyer already owns the province, nothing changes and the call reports
            // success.
            if (Game.getProvince(selectedProvinceID).getCivID() == buyerCivID) return true;

            // This is captured before ownership changes, while the count still shows whether the
            // buyer had any provinces.
            boolean firstProv = Game.getCiv(buyerCivID).getNumOfProvinces() == 0;
            Game.getCiv(buyerCivID).fGold -= gold;
            Game.getProvince(selectedProvinceID).setCivID(buyerCivID);
            try {
                // The buyer's capital moves when the buyer had no provinces, when its capital is
                // this province, when it has none (<0), or when the buyer doesn't own its capital.
                // Exceptions here are swallowed so the seller is still paid.
                if (firstProv || Game.getCiv(buyerCivID).getCapitalProvinceID() == selectedProvinceID || Game.getCiv(buyerCivID).getCapitalProvinceID() < 0 || Game.getProvince(Game.getCiv(buyerCivID).getCapitalProvinceID()).getCivID() != buyerCivID) {
                    Game.getCiv(buyerCivID).moveCapital_ToLargestProvince();
                }
            } catch (Exception ignored) {}
            Game.getCiv(sellerCivID).fGold += gold;
            // Fog of war is refreshed only when the local player is a party to the sale.
            if (sellerCivID == Game.player.iCivID || buyerCivID == Game.player.iCivID) Game.player.fog.updateFogOfWar(selectedProvinceID);
            return true;
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }
}
