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
    public static void serializeCommand(PeaceTreaty warAP, boolean accepted, boolean request) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE_LARGE);
            warAP.syncCurrentDemandData();

            if (request) buffer.putInt(M_MessageType.PEACE_TREATY_REQUEST.ordinal());
            else buffer.putInt(M_MessageType.PEACE_TREATY_COMMAND.ordinal());
            M_Helper.putBoolean(buffer, accepted);
            buffer.putInt(warAP.iCivID);
            buffer.putInt(warAP.iCivID2);
            buffer.putFloat(warAP.fScore);
            buffer.putFloat(warAP.fScoreTotal);
            buffer.putFloat(warAP.fTotalProvinceWarScore_CivLost);
            
            //LISTS
            buffer.putInt(warAP.lProvinces.size());
            for (int i = 0; i < warAP.lProvinces.size(); i++) {
                buffer.putInt(warAP.lProvinces.get(i));
            }
            
            buffer.putInt(warAP.lProvinces_Liberate.size());
            for (int i = 0; i < warAP.lProvinces_Liberate.size(); i++) {
                buffer.putInt(warAP.lProvinces_Liberate.get(i));
            }
            
            buffer.putInt(warAP.lSubjectTransfer.size());
            for (int i = 0; i < warAP.lSubjectTransfer.size(); i++) {
                buffer.putInt(warAP.lSubjectTransfer.get(i));
            }
            
            buffer.putInt(warAP.lLiberateCiv.size());
            for (int i = 0; i < warAP.lLiberateCiv.size(); i++) {
                buffer.putInt(warAP.lLiberateCiv.get(i));
            }

            //STATES
            buffer.putInt(warAP.demandGold);
            buffer.putFloat(warAP.fAggressiveExpansion);

            M_Helper.putBoolean(buffer,warAP.demandWarReparations);
            M_Helper.putBoolean(buffer,warAP.demandVassalization);
            M_Helper.putBoolean(buffer,warAP.demandGovernmentChange);
            M_Helper.putBoolean(buffer,warAP.demandReligionConversion);
            M_Helper.putBoolean(buffer,warAP.demandMilitaryAccess);
            M_Helper.putBoolean(buffer,warAP.demandHumiliate);
            M_Helper.putBoolean(buffer,warAP.demandReturnProvinces);

            //SYNC
            buffer.putInt(warAP.currentDemandTargetCivID);
            buffer.putInt(warAP.currentDemandRecipientCivID);
            buffer.putInt(warAP.lCivDemands.size());
            for (int i = 0; i < warAP.lCivDemands.size(); i++) {
                PeaceTreaty_DemandData demandData = warAP.lCivDemands.get(i);
                buffer.putInt(demandData.iCivID2);
                buffer.putInt(demandData.iRecipientCivID);

                //LISTS
                buffer.putInt(demandData.lProvinces.size());
                for (int j = 0; j < demandData.lProvinces.size(); j++) {
                    buffer.putInt(demandData.lProvinces.get(j));
                }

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

            buffer.flip();
            if (request) SteamMultiManager.sendDataToHost_Large(buffer);
            else SteamMultiManager.sendDataToPlayers_CommandsLarge(buffer);

        }
        catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readCommand(ByteBuffer buffer, boolean requestOnly) {
        try {
            PeaceTreaty warAP = new PeaceTreaty();
            boolean accepted = M_Helper.readBoolean(buffer);

            warAP.iCivID = buffer.getInt();
            warAP.iCivID2 = buffer.getInt();
            warAP.fScore = buffer.getFloat();
            warAP.fScoreTotal = buffer.getFloat();
            warAP.fTotalProvinceWarScore_CivLost = buffer.getFloat();

            //LISTS
            int lSize = buffer.getInt();
            for (int i = 0; i < lSize; i++) {
                warAP.lProvinces.add(buffer.getInt());
            }

            lSize = buffer.getInt();
            for (int i = 0; i < lSize; i++) {
                warAP.lProvinces_Liberate.add(buffer.getInt());
            }

            lSize = buffer.getInt();
            for (int i = 0; i < lSize; i++) {
                warAP.lSubjectTransfer.add(buffer.getInt());
            }

            lSize = buffer.getInt();
            for (int i = 0; i < lSize; i++) {
                warAP.lLiberateCiv.add(buffer.getInt());
            }

            //STATES
            warAP.demandGold = buffer.getInt();
            warAP.fAggressiveExpansion = buffer.getFloat();

            warAP.demandWarReparations = M_Helper.readBoolean(buffer);
            warAP.demandVassalization = M_Helper.readBoolean(buffer);
            warAP.demandGovernmentChange = M_Helper.readBoolean(buffer);
            warAP.demandReligionConversion = M_Helper.readBoolean(buffer);
            warAP.demandMilitaryAccess = M_Helper.readBoolean(buffer);
            warAP.demandHumiliate = M_Helper.readBoolean(buffer);
            warAP.demandReturnProvinces = M_Helper.readBoolean(buffer);

            warAP.warKey = WarManager.getWarKey(warAP.iCivID,warAP.iCivID2);

            if (buffer.remaining() > 0) {
                //Load all the demands if they were sent
                warAP.currentDemandTargetCivID = buffer.getInt();
                warAP.currentDemandRecipientCivID = buffer.getInt();
                int demandCount = buffer.getInt();
                for (int i = 0; i < demandCount; i++) {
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

                    warAP.lCivDemands.add(demandData);
                }
            }

            //If Demands weren't loaded, load them with basic settings
            if (warAP.lCivDemands.size() == 0) {
                warAP.currentDemandTargetCivID = warAP.iCivID2;
                warAP.currentDemandRecipientCivID = warAP.iCivID;
                PeaceTreaty_DemandData demandData = new PeaceTreaty_DemandData(warAP.iCivID2);
                demandData.iRecipientCivID = warAP.iCivID;

                //LISTS
                demandData.lProvinces.addAll(warAP.lProvinces);
                for (int j = 0; j < warAP.lProvinces.size(); j++) {
                    demandData.lProvinceRecipients.add(warAP.iCivID);
                }

                demandData.lProvinces_Liberate.addAll(warAP.lProvinces_Liberate);
                demandData.lSubjectTransfer.addAll(warAP.lSubjectTransfer);

                for (int j = 0; j < warAP.lSubjectTransfer.size(); j++) {
                    demandData.lSubjectTransferRecipients.add(warAP.iCivID);
                }

                demandData.lLiberateCiv.addAll(warAP.lLiberateCiv);

                //STATES
                demandData.demandGold = warAP.demandGold;
                demandData.demandWarReparations = warAP.demandWarReparations;
                demandData.demandVassalization = warAP.demandVassalization;
                demandData.demandGovernmentChange = warAP.demandGovernmentChange;
                demandData.demandReligionConversion = warAP.demandReligionConversion;
                demandData.demandMilitaryAccess = warAP.demandMilitaryAccess;
                demandData.demandHumiliate = warAP.demandHumiliate;
                demandData.demandReturnProvinces = warAP.demandReturnProvinces;

                warAP.lCivDemands.add(demandData);
            }

            if (warAP.currentDemandTargetCivID <= 0) warAP.currentDemandTargetCivID = warAP.iCivID2;
            if (warAP.currentDemandRecipientCivID <= 0) warAP.currentDemandRecipientCivID = warAP.iCivID;
            warAP.loadDemandData(warAP.currentDemandTargetCivID);


            if (warAP.warKey != null) {
                if (requestOnly) warAP.enforceDemands(accepted, false);
                else warAP.enforceDemands(accepted, true);
                Game.addSimpleTask(new M_PeaceTreatyMenuTask("PeaceTreatyMenu"));
            } else {
                CFG.LOG("PeaceTreaty: WAR KEY IS NULL, WAR NOT FOUND !!! " + Game.getCiv(warAP.iCivID).getCivName() + " vs " + Game.getCiv(warAP.iCivID2).getCivName());
            }
        }
        catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
