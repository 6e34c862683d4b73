/*
 * Encodes a peace treaty into a length-prefixed binary packet and decodes it on the receiving
 * side, where the rebuilt treaty is enforced. serializeCommand writes a message type, the
 * acceptance flag, the top-level treaty fields and then a sync section of per-civ demand entries.
 * readCommand starts after the type int and reads the same fields in the same order, so a field
 * added to one method must go at the same position in the other. If no demand entries arrive,
 * readCommand derives one from the top-level fields, then enforces the treaty and queues a menu
 * refresh.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_ReadPacket;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.PeaceTreaty;
import aoc.kingdoms.lukasz.map.PeaceTreaty_DemandData;
import aoc.kingdoms.lukasz.map.war.WarManager;

import java.nio.ByteBuffer;

public class M_PeaceTreaty {
    /**
     * With request true the packet is tagged PEACE_TREATY_REQUEST and sent only to the host;
     * otherwise it is tagged PEACE_TREATY_COMMAND and sent to all players.
     */
    public static void serializeCommand(PeaceTreaty peaceTreaty, boolean accepted, boolean request) {
        try {
            // Every field must fit in BUFFER_SIZE_LARGE bytes; a put past the capacity throws, and
            // the catch below only logs it, so nothing is sent.
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            // Runs before any field is copied, so whatever it updates on the treaty is what gets
            // written below.
            peaceTreaty.syncCurrentDemandData();

            if (request) buffer.putInt(M_MessageType.PEACE_TREATY_REQUEST.ordinal());
            else buffer.putInt(M_MessageType.PEACE_TREATY_COMMAND.ordinal());
            M_Helper.putBoolean(buffer, accepted);
            buffer.putInt(peaceTreaty.iCivID);
            buffer.putInt(peaceTreaty.iCivID2);
            buffer.putFloat(peaceTreaty.fScore);
            buffer.putFloat(peaceTreaty.fScoreTotal);
            buffer.putFloat(peaceTreaty.fTotalProvinceWarScore_CivLost);
            
            //LISTS
            buffer.putInt(peaceTreaty.lProvinces.size());
            // Each list is sent as its size followed by that many ints, so an empty list costs one
            // int holding 0.
            for (int i = 0; i < peaceTreaty.lProvinces.size(); i++) {
                buffer.putInt(peaceTreaty.lProvinces.get(i));
            }
            
            buffer.putInt(peaceTreaty.lProvinces_Liberate.size());
            for (int i = 0; i < peaceTreaty.lProvinces_Liberate.size(); i++) {
                buffer.putInt(peaceTreaty.lProvinces_Liberate.get(i));
            }
            
            buffer.putInt(peaceTreaty.lSubjectTransfer.size());
            for (int i = 0; i < peaceTreaty.lSubjectTransfer.size(); i++) {
                buffer.putInt(peaceTreaty.lSubjectTransfer.get(i));
            }
            
            buffer.putInt(peaceTreaty.lLiberateCiv.size());
            for (int i = 0; i < peaceTreaty.lLiberateCiv.size(); i++) {
                buffer.putInt(peaceTreaty.lLiberateCiv.get(i));
            }

            //STATES
            buffer.putInt(peaceTreaty.demandGold);
            buffer.putFloat(peaceTreaty.fAggressiveExpansion);

            M_Helper.putBoolean(buffer,peaceTreaty.demandWarReparations);
            M_Helper.putBoolean(buffer,peaceTreaty.demandVassalization);
            M_Helper.putBoolean(buffer,peaceTreaty.demandGovernmentChange);
            M_Helper.putBoolean(buffer,peaceTreaty.demandReligionConversion);
            M_Helper.putBoolean(buffer,peaceTreaty.demandMilitaryAccess);
            M_Helper.putBoolean(buffer,peaceTreaty.demandHumiliate);
            M_Helper.putBoolean(buffer,peaceTreaty.demandReturnProvinces);

            //SYNC
            buffer.putInt(peaceTreaty.currentDemandTargetCivID);
            buffer.putInt(peaceTreaty.currentDemandRecipientCivID);
            // The entry count lets the reader loop exactly that many times; each entry uses a
            // fixed order of six length-prefixed lists, then gold and seven flags.
            buffer.putInt(peaceTreaty.lCivDemands.size());
            for (int i = 0; i < peaceTreaty.lCivDemands.size(); i++) {
                PeaceTreaty_DemandData demandData = peaceTreaty.lCivDemands.get(i);
                // Written first because the reader passes this value to the PeaceTreaty_DemandData
                // constructor.
                buffer.putInt(demandData.iCivID2);
                buffer.putInt(demandData.iRecipientCivID);

                //LISTS
                buffer.putInt(demandData.lProvinces.size());
                for (int j = 0; j < demandData.lProvinces.size(); j++) {
                    buffer.putInt(demandData.lProvinces.get(j));
                }

                // Recipients are a separate list, so the reader pairs them with provinces by index
                // only if both lists are built in step.
                buffer.putInt(demandData.lProvinceRecipients.size());
                for (int j = 0; j < demandData.lProvinceRecipients.size(); j++) {
                    buffer.putInt(demandData.lProvinceRecipients.get(j));
                }

                buffer.putInt(demandData.lProvinces_Liberate.size());
                for (int j = 0; j < demandData.lProvinces_Liberate.size(); j++) {
                    buffer.putInt(demandData.lProvinces_Liberate.get(j));
                }

                buffer.putInt(demandData.lSubjectTransfer.size());
                for (int j = 0; j < demandData.lSubjectTransfer.size(); j++) {
                    buffer.putInt(demandData.lSubjectTransfer.get(j));
                }

                buffer.putInt(demandData.lSubjectTransferRecipients.size());
                for (int j = 0; j < demandData.lSubjectTransferRecipients.size(); j++) {
                    buffer.putInt(demandData.lSubjectTransferRecipients.get(j));
                }

                buffer.putInt(demandData.lLiberateCiv.size());
                for (int j = 0; j < demandData.lLiberateCiv.size(); j++) {
                    buffer.putInt(demandData.lLiberateCiv.get(j));
                }

                //STATES
                buffer.putInt(demandData.demandGold);
                M_Helper.putBoolean(buffer,demandData.demandWarReparations);
                M_Helper.putBoolean(buffer,demandData.demandVassalization);
                M_Helper.putBoolean(buffer,demandData.demandGovernmentChange);
                M_Helper.putBoolean(buffer,demandData.demandReligionConversion);
                M_Helper.putBoolean(buffer,demandData.demandMilitaryAccess);
                M_Helper.putBoolean(buffer,demandData.demandHumiliate);
                M_Helper.putBoolean(buffer,demandData.demandReturnProvinces);
            }

            // Sets the limit to the bytes written and the position back to 0, so the send reads
            // only the encoded payload.
            buffer.flip();
            if (request) SteamMultiManager.sendDataToHost_Large(buffer);
            else SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);

        }
        catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * The buffer must be positioned just past the message-type int, since the first value read is
     * the accepted flag; requestOnly picks the second argument passed to enforceDemands.
     */
    public static void readCommand(ByteBuffer buffer, boolean requestOnly) {
        try {
            // A new treaty is filled from the buffer; its lists are appended to, so they start
            // with what the constructor leaves in them.
            PeaceTreaty peaceTreaty = new PeaceTreaty();
            boolean accepted = M_Helper.readBoolean(buffer);

            peaceTreaty.iCivID = buffer.getInt();
            peaceTreaty.iCivID2 = buffer.getInt();
            peaceTreaty.fScore = buffer.getFloat();
            peaceTreaty.fScoreTotal = buffer.getFloat();
            peaceTreaty.fTotalProvinceWarScore_CivLost = buffer.getFloat();

            //LISTS
            int lSize = buffer.getInt();
            for (int i = 0; i < lSize; i++) {
                peaceTreaty.lProvinces.add(buffer.getInt());
            }

            lSize = buffer.getInt();
            for (int i = 0; i < lSize; i++) {
                peaceTreaty.lProvinces_Liberate.add(buffer.getInt());
            }

            lSize = buffer.getInt();
            for (int i = 0; i < lSize; i++) {
                peaceTreaty.lSubjectTransfer.add(buffer.getInt());
            }

            lSize = buffer.getInt();
            for (int i = 0; i < lSize; i++) {
                peaceTreaty.lLiberateCiv.add(buffer.getInt());
            }

            //STATES
            peaceTreaty.demandGold = buffer.getInt();
            peaceTreaty.fAggressiveExpansion = buffer.getFloat();

            peaceTreaty.demandWarReparations = M_Helper.readBoolean(buffer);
            peaceTreaty.demandVassalization = M_Helper.readBoolean(buffer);
            peaceTreaty.demandGovernmentChange = M_Helper.readBoolean(buffer);
            peaceTreaty.demandReligionConversion = M_Helper.readBoolean(buffer);
            peaceTreaty.demandMilitaryAccess = M_Helper.readBoolean(buffer);
            peaceTreaty.demandHumiliate = M_Helper.readBoolean(buffer);
            peaceTreaty.demandReturnProvinces = M_Helper.readBoolean(buffer);

            // The war key is looked up from the two civ IDs; a null result means no matching war,
            // and the treaty is then only logged, not enforced.
            peaceTreaty.warKey = WarManager.getWarKey(peaceTreaty.iCivID,peaceTreaty.iCivID2);

            // The sync section is read only when bytes remain, so a packet that ends after the
            // seven state flags still decodes and falls through to the default demand entry below.
            if (buffer.remaining() > 0) {
                //Load all the demands if they were sent
                peaceTreaty.currentDemandTargetCivID = buffer.getInt();
                peaceTreaty.currentDemandRecipientCivID = buffer.getInt();
                int demandCount = buffer.getInt();
                for (int i = 0; i < demandCount; i++) {
                    // The first int of each block is the demand's target civ, matching the iCivID2
                    // written first by serializeCommand.
                    PeaceTreaty_DemandData demandData = new PeaceTreaty_DemandData(buffer.getInt());
                    demandData.iRecipientCivID = buffer.getInt();

                    //LISTS
                    int dSize = buffer.getInt();
                    for (int j = 0; j < dSize; j++) {
                        demandData.lProvinces.add(buffer.getInt());
                    }

                    dSize = buffer.getInt();
                    for (int j = 0; j < dSize; j++) {
                        demandData.lProvinceRecipients.add(buffer.getInt());
                    }

                    dSize = buffer.getInt();
                    for (int j = 0; j < dSize; j++) {
                        demandData.lProvinces_Liberate.add(buffer.getInt());
                    }

                    dSize = buffer.getInt();
                    for (int j = 0; j < dSize; j++) {
                        demandData.lSubjectTransfer.add(buffer.getInt());
                    }

                    dSize = buffer.getInt();
                    for (int j = 0; j < dSize; j++) {
                        demandData.lSubjectTransferRecipients.add(buffer.getInt());
                    }

                    dSize = buffer.getInt();
                    for (int j = 0; j < dSize; j++) {
                        demandData.lLiberateCiv.add(buffer.getInt());
                    }

                    //STATES
                    demandData.demandGold = buffer.getInt();

                    demandData.demandWarReparations = M_Helper.readBoolean(buffer);
                    demandData.demandVassalization = M_Helper.readBoolean(buffer);
                    demandData.demandGovernmentChange = M_Helper.readBoolean(buffer);
                    demandData.demandReligionConversion = M_Helper.readBoolean(buffer);
                    demandData.demandMilitaryAccess = M_Helper.readBoolean(buffer);
                    demandData.demandHumiliate = M_Helper.readBoolean(buffer);
                    demandData.demandReturnProvinces = M_Helper.readBoolean(buffer);

                    // Entries keep the sent order.
                    peaceTreaty.lCivDemands.add(demandData);
                }
            }

            //If Demands weren't loaded, load them with basic settings
            if (peaceTreaty.lCivDemands.size() == 0) {
                peaceTreaty.currentDemandTargetCivID = peaceTreaty.iCivID2;
                peaceTreaty.currentDemandRecipientCivID = peaceTreaty.iCivID;
                PeaceTreaty_DemandData demandData = new PeaceTreaty_DemandData(peaceTreaty.iCivID2);
                demandData.iRecipientCivID = peaceTreaty.iCivID;

                //LISTS
                demandData.lProvinces.addAll(peaceTreaty.lProvinces);
                for (int j = 0; j < peaceTreaty.lProvinces.size(); j++) {
                    demandData.lProvinceRecipients.add(peaceTreaty.iCivID);
                }

                demandData.lProvinces_Liberate.addAll(peaceTreaty.lProvinces_Liberate);
                demandData.lSubjectTransfer.addAll(peaceTreaty.lSubjectTransfer);

                // One recipient per transferred subject, so lSubjectTransferRecipients stays the
                // same length as lSubjectTransfer.
                for (int j = 0; j < peaceTreaty.lSubjectTransfer.size(); j++) {
                    demandData.lSubjectTransferRecipients.add(peaceTreaty.iCivID);
                }

                demandData.lLiberateCiv.addAll(peaceTreaty.lLiberateCiv);

                //STATES
                demandData.demandGold = peaceTreaty.demandGold;
                demandData.demandWarReparations = peaceTreaty.demandWarReparations;
                demandData.demandVassalization = peaceTreaty.demandVassalization;
                demandData.demandGovernmentChange = peaceTreaty.demandGovernmentChange;
                demandData.demandReligionConversion = peaceTreaty.demandReligionConversion;
                demandData.demandMilitaryAccess = peaceTreaty.demandMilitaryAccess;
                demandData.demandHumiliate = peaceTreaty.demandHumiliate;
                demandData.demandReturnProvinces = peaceTreaty.demandReturnProvinces;

                peaceTreaty.lCivDemands.add(demandData);
            }

            // A sent ID of 0 or below falls back to the treaty's own civs: target to iCivID2 and
            // recipient to iCivID, the same defaults the derived entry uses.
            if (peaceTreaty.currentDemandTargetCivID <= 0) peaceTreaty.currentDemandTargetCivID = peaceTreaty.iCivID2;
            if (peaceTreaty.currentDemandRecipientCivID <= 0) peaceTreaty.currentDemandRecipientCivID = peaceTreaty.iCivID;
            // Runs after the defaults above, so the demand loaded is the one for the resolved
            // target civ.
            peaceTreaty.loadDemandData(peaceTreaty.currentDemandTargetCivID);


            if (peaceTreaty.warKey != null) {
                // The acceptance flag from the packet is passed through unchanged; only the second
                // argument differs, false for a request and true for a command.
                if (requestOnly) peaceTreaty.enforceDemands(accepted, false);
                else peaceTreaty.enforceDemands(accepted, true);
                // The menu refresh is queued as a task rather than done here, and only after
                // enforceDemands returns.
                Game.addSimpleTask(new M_PeaceTreatyMenuTask("PeaceTreatyMenu"));
            } else {
                // Logs both civ names so the unmatched pair can be identified; no task is queued
                // on this path.
                CFG.LOG("PeaceTreaty: WAR KEY IS NULL, WAR NOT FOUND !!! " + Game.getCiv(peaceTreaty.iCivID).getCivName() + " vs " + Game.getCiv(peaceTreaty.iCivID2).getCivName());
            }
        }
        catch (Exception e) {
            // Any exception, including reading past the end of a short packet, is logged; if it
            // happens before enforceDemands the treaty is discarded.
            CFG.exceptionStack(e);
        }
    }
}
