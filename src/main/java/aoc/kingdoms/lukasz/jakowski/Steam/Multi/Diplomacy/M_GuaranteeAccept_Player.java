/*
 * Broadcasts a player's acceptance of a guarantee offer so every receiver applies it.
 * serializeCommand writes the type ordinal, from and to as a 12-byte packet; readCommand reads
 * from, then to, and calls DiplomacyManager.acceptGuaranteeOffer with true.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;

public class M_GuaranteeAccept_Player {
    public static void serializeCommand(int from, int to){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_GUARANTEE_ACCEPT_PLAYER.ordinal());
            buffer.putInt(from);
            buffer.putInt(to);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        }catch(Exception e){
            CFG.exceptionStack(e);
        }
    }
    public static void readCommand(ByteBuffer buffer){
        try{
            // The caller must already have consumed the type int, or it would be read as from.
            DiplomacyManager.acceptGuaranteeOffer(buffer.getInt(), buffer.getInt(), true);
        }catch(Exception e){
            CFG.exceptionStack(e);
        }
    }
}
