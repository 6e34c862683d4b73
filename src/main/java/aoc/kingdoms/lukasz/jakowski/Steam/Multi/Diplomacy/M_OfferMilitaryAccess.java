/*
 * Keeps military access grants in step across players. requestCommand sends a 12-byte offer to the
 * host, which runs readRequestHost. Entries collected in data are later broadcast by
 * serializeCommand_All as from, to and turnID triples under DIPLOMACY_MILITARY_ACCESS_COMMANDS,
 * and readCommand applies each one through addMilitaryAccess.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_OfferMilitaryAccess {
    public static void requestCommand(int from, int to){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_OFFER_MILITARY_ACCESS_REQUEST.ordinal());
            buffer.putInt(from);
            buffer.putInt(to);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        }catch(Exception e){
            CFG.exceptionStack(e);
        }
    }
    public static void readRequestHost(ByteBuffer buffer){
        try{
            // Host handling of a client's offer; the false flag contrasts with the true used by
            // M_OfferMilitaryAccess_Player.
            DiplomacyManager.offerMilitaryAccess(buffer.getInt(), buffer.getInt(), false);
        }catch(Exception e){
            CFG.exceptionStack(e);
        }
    }

    /**
     * Emptied by serializeCommand_All, with one removal per written triple.
     */
    public static List<M_DiplomacyData> data = Collections.synchronizedList(new ArrayList<>());
    //sends all queued entries, split into several packets when the buffer fills up
    public static void serializeCommand_All(){
        try{
            if(!data.isEmpty()){
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.DIPLOMACY_MILITARY_ACCESS_COMMANDS.ordinal());
                int itemSize = 12;
                // Counting down keeps remove(i) from shifting entries that are still to be
                // written.
                for(int i = data.size()-1; i >= 0; i--){
                    // If fewer than 12 bytes remain, the packet is sent and a new one is begun
                    // with the same header; a 100-byte capacity would fit the header and 8 triples
                    // before the ninth forces this.
                    if(buffer.remaining() < itemSize){
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.DIPLOMACY_MILITARY_ACCESS_COMMANDS.ordinal());
                    }
                    buffer.putInt(data.get(i).fromCivID);
                    buffer.putInt(data.get(i).toCivID);
                    buffer.putInt(data.get(i).turnID);
                    data.remove(i);
                }
                // Only sends the last packet if at least one triple follows the 4-byte header.
                if(buffer.position()>4){
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                }
            }
        }catch(Exception e){
            CFG.exceptionStack(e);
        }
    }
    public static void readCommand(ByteBuffer buffer){
        try{
            int itemSize = 12;
            // Each pass consumes exactly one 12-byte triple: from, to and turnID.
            while(buffer.remaining() >= itemSize){
                DiplomacyManager.addMilitaryAccess(buffer.getInt(), buffer.getInt(), buffer.getInt(), true);
            }
        }catch(Exception e){
            CFG.exceptionStack(e);
        }
    }
}
