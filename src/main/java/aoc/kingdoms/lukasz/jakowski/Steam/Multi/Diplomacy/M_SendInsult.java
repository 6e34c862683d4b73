/*
 * Carries insults through multiplayer. The same packet types also carry spy messages, marked by
 * magic values in the fromCivID slot. Clients send the host a 12-byte request, and the host passes
 * it either to an InGame_SendSpy handler or to DiplomacyManager.sendInsult. Insults waiting to go
 * out sit in the shared list data. serializeCommand_All drains that list into one or more large
 * packets of 8-byte from/to pairs, and readCommand walks those pairs on the receiving side.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_SendSpy;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class M_SendInsult {
    /**
     * Synchronized queue of from/to pairs waiting to be broadcast; serializeCommand_All empties
     * it.
     */
    public static List<M_DiplomacyData2> data = Collections.synchronizedList(new ArrayList<>());

    public static void requestCommand(int fromCivID, int toCivID) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            buffer.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_REQUEST.ordinal());
            buffer.putInt(fromCivID);
            buffer.putInt(toCivID);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readRequestHost(ByteBuffer buffer) {
        try {
            int fromCivID = buffer.getInt();
            // The first int is compared with the spy magic values before toCivID is read. A match
            // hands the rest of the buffer to that spy handler.
            if (InGame_SendSpy.isSpyActionRequestMagic(fromCivID)) {
                InGame_SendSpy.readSpyActionRequestHost(buffer);
                return;
            }
            if (InGame_SendSpy.isSpyBodyguardRequestMagic(fromCivID)) {
                InGame_SendSpy.readBodyguardPurchaseRequestHost(buffer);
                return;
            }
            if (InGame_SendSpy.isSpyAgencyRequestMagic(fromCivID)) {
                InGame_SendSpy.readAgencyPurchaseRequestHost(buffer);
                return;
            }
            int toCivID = buffer.getInt();
            // Passes false here; broadcast commands are applied with true.
            DiplomacyManager.sendInsult(fromCivID, toCivID, false);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void serializeCommand_All() {
        try {
            if (!data.isEmpty()) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_COMMANDS_LARGE);
                buffer.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_COMMANDS.ordinal());
                // Each entry takes 8 bytes: two ints.
                int size = 8;

                // Walking backwards means remove(i) never shifts entries not yet visited, so
                // entries are sent in reverse queue order.
                for(int i = data.size() - 1; i >= 0; --i) {
                    // When another pair won't fit, the full buffer is sent and refilled starting
                    // with a new header, so every packet begins with the message type.
                    if (buffer.remaining() < size) {
                        buffer.flip();
                        SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                        buffer.clear();
                        buffer.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_COMMANDS.ordinal());
                    }

                    buffer.putInt(data.get(i).fromCivID);
                    buffer.putInt(data.get(i).toCivID);
                    data.remove(i);
                }
                // A position above 4 means at least one pair follows the header, so no empty
                // packet is sent.
                if (buffer.position() > 4) {
                    buffer.flip();
                    SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);
                }
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readCommand(ByteBuffer buffer) {
        try {
            // Reads whole pairs only; fewer than 8 trailing bytes are ignored.
            while (buffer.remaining() >= 8) {
                int fromCivID = buffer.getInt();
                int toCivID = buffer.getInt();
                if (InGame_SendSpy.isSpyNotificationCommandMagic(fromCivID)) {
                    InGame_SendSpy.readSpyNotificationCommand(toCivID);
                    continue;
                }
                // An agency report needs 20 more bytes, which readAgencyReportCommand takes from
                // the buffer.
                if (InGame_SendSpy.isSpyAgencyReportCommandMagic(fromCivID) && buffer.remaining() >= 20) {
                    InGame_SendSpy.readAgencyReportCommand(buffer, toCivID);
                    continue;
                }
                DiplomacyManager.sendInsult(fromCivID, toCivID, true);
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

}
