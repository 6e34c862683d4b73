/*
 * Builds and enforces the peace demands that iCivID makes on the enemies in one war, paid from a
 * score budget. The budget is half the province value of the opposing side. Demands are kept per
 * target in lCivDemands. The working fields mirror the loaded target: loadDemandData stores the
 * old target's fields and loads the new one, and syncCurrentDemandData writes the working fields
 * back before any pass over all targets. Every demand change recomputes the score, and province
 * changes also recompute aggressive expansion. applyDemands transfers provinces, subjects and
 * gold, fixes capitals, adds AE, ends the war and clears the map flags.
 */
package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace.M_PeaceTreaty;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.war.War;
import aoc.kingdoms.lukasz.map.war.WarManager;
import aoc.kingdoms.lukasz.menusInGame.Peace.InGame_Peace;

import java.util.ArrayList;
import java.util.List;

/**
 * Demands of one side of a war: iCivID demands, from one or more enemies (targets), provinces,
 * subjects, liberations, gold and the fixed demands, each paid for from the score. The fields
 * lProvinces ... demandMilitaryAccess are the working copy of the target being edited; every target
 * keeps its demands in lCivDemands.
 */
public class PeaceTreaty {
    /** Share of the enemy side's province value the winner may spend. */
    public static final float SCORE_SHARE_OF_ENEMY_VALUE = 0.5f;
    /** Share of the target's treasury demanded by one gold step, and the most steps (the whole treasury). */
    public static final float GOLD_PER_STEP_SHARE = 0.1f;
    /**
     * 10 steps of 0.1 each demand the whole treasury.
     */
    public static final int GOLD_STEPS_MAX = 10;
    /** Costs of the fixed demands, as shares of the target's province value. */
    public static final float COST_GOLD_STEP = 0.03f;
    public static final float COST_WAR_REPARATIONS = 0.15f;
    public static final float COST_VASSALIZATION = 0.6f;
    public static final float COST_GOVERNMENT_CHANGE = 0.2f;
    public static final float COST_RELIGION_CONVERSION = 0.2f;
    public static final float COST_HUMILIATE = 0.05f;
    public static final float COST_MILITARY_ACCESS = 0.05f;
    /**
     * Unlike the other costs, a subject transfer costs this share of the vassal's own province
     * value.
     */
    public static final float COST_SUBJECT_TRANSFER = 0.5f;
    /** Aggressive expansion per point of province value taken. */
    public static final float AE_PER_PROVINCE_VALUE = 0.5f;
    /** Share of the payer's economy paid each month as war reparations. */
    public static final float WAR_REPARATIONS_SHARE = 0.1f;

    /**
     * The civilization making the demands; also the default recipient when a target has no
     * recipient set.
     */
    public int iCivID;
    /**
     * The first target, loaded by the constructor.
     */
    public int iCivID2;
    /**
     * Key into WarManager.lWars; the treaty can be enforced only while the key is present.
     */
    public String warKey;

    /**
     * Score left after all demands of all targets; fScoreTotal is the budget it starts from.
     */
    public float fScore;
    public float fScoreTotal;
    public float fTotalProvinceWarScore_CivLost;
    public float fAggressiveExpansion;

    /**
     * Working copies for the loaded target; lProvinces and lProvinceRecipients are parallel lists,
     * as are lSubjectTransfer and lSubjectTransferRecipients.
     */
    public List<Integer> lProvinces = new ArrayList<>();
    public List<Integer> lProvinces_Liberate = new ArrayList<>();
    public List<Integer> lSubjectTransfer = new ArrayList<>();
    public List<Integer> lLiberateCiv = new ArrayList<>();

    public int demandGold = 0;
    public boolean demandWarReparations = false;
    public boolean demandVassalization = false;
    public boolean demandGovernmentChange = false;
    public boolean demandReligionConversion = false;
    public boolean demandMilitaryAccess = false;
    public boolean demandHumiliate = false;
    public boolean demandReturnProvinces = false;

    /**
     * The target being edited, and the recipient given to demands added from now on.
     */
    public int currentDemandTargetCivID;
    public int currentDemandRecipientCivID;
    /**
     * One entry per target; each keeps its own demands and the recipient of its gold and fixed
     * demands.
     */
    public List<PeaceTreaty_DemandData> lCivDemands = new ArrayList<>();

    /** Target whose demands the working fields hold, -1 before the first load. */
    private int iLoadedDemandCivID = -1;
    private List<Integer> lProvinceRecipients = new ArrayList<>();
    private List<Integer> lSubjectTransferRecipients = new ArrayList<>();

    /** War reparations being paid: payer, receiver, last turn. */
    public static List<int[]> lWarReparations = new ArrayList<>();

    /**
     * Leaves lCivDemands empty and no target loaded.
     */
    public PeaceTreaty() {
    }

    /** A new treaty of iCivID against iCivID2 in the war warKey; the score is the war's. */
    public PeaceTreaty(String warKey, int iCivID, int iCivID2) {
        this.warKey = warKey;
        this.iCivID = iCivID;
        this.iCivID2 = iCivID2;

        War war = WarManager.lWars.get(warKey);
        fTotalProvinceWarScore_CivLost = 0;
        for (int i = 1; i < Game.getCivsSize(); ++i) {
            // Counts the defenders when iCivID is the aggressor, otherwise the aggressors. With
            // opposing civilizations of value 40 and 60, fScoreTotal is 100 × 0.5 = 50.
            if (war.isAggressor(iCivID) ? war.isDefender(i) : war.isAggressor(i)) {
                fTotalProvinceWarScore_CivLost += getProvincesValue(i);
            }
        }
        fScoreTotal = fTotalProvinceWarScore_CivLost * SCORE_SHARE_OF_ENEMY_VALUE;
        fScore = fScoreTotal;

        currentDemandTargetCivID = iCivID2;
        currentDemandRecipientCivID = iCivID;
        PeaceTreaty_DemandData demandData = new PeaceTreaty_DemandData(iCivID2);
        demandData.iRecipientCivID = iCivID;
        lCivDemands.add(demandData);
        // No target is loaded yet (-1), so this load skips the sync and copies the new, empty
        // demands into the working fields.
        loadDemandData(iCivID2);
    }

    // -- Targets and recipients

    private PeaceTreaty_DemandData getDemandData(int civID) {
        // Looking up a civilization that is not yet a target adds it to lCivDemands, with the
        // current recipient.
        for (int i = 0; i < lCivDemands.size(); ++i) {
            if (lCivDemands.get(i).iCivID2 == civID) {
                return lCivDemands.get(i);
            }
        }
        PeaceTreaty_DemandData demandData = new PeaceTreaty_DemandData(civID);
        demandData.iRecipientCivID = currentDemandRecipientCivID;
        lCivDemands.add(demandData);
        return demandData;
    }

    /** Stores the working fields in the demands of the loaded target. */
    public void syncCurrentDemandData() {
        if (iLoadedDemandCivID < 0) {
            return;
        }
        PeaceTreaty_DemandData d = getDemandData(iLoadedDemandCivID);
        // Stores the working lists in the loaded target's entry; copy leaves a list alone when
        // both references are the same.
        copy(lProvinces, d.lProvinces);
        copy(lProvinceRecipients, d.lProvinceRecipients);
        copy(lProvinces_Liberate, d.lProvinces_Liberate);
        copy(lSubjectTransfer, d.lSubjectTransfer);
        copy(lSubjectTransferRecipients, d.lSubjectTransferRecipients);
        copy(lLiberateCiv, d.lLiberateCiv);
        d.demandGold = demandGold;
        d.demandWarReparations = demandWarReparations;
        d.demandVassalization = demandVassalization;
        d.demandGovernmentChange = demandGovernmentChange;
        d.demandReligionConversion = demandReligionConversion;
        d.demandMilitaryAccess = demandMilitaryAccess;
        d.demandHumiliate = demandHumiliate;
        d.demandReturnProvinces = demandReturnProvinces;
    }

    /** Makes the working fields hold the demands of civID; does nothing when they already do. */
    public void loadDemandData(int civID) {
        if (civID == iLoadedDemandCivID) {
            return;
        }
        // Stores the old target's working fields before they are overwritten; without this, edits
        // made to the previous target would be lost.
        syncCurrentDemandData();
        PeaceTreaty_DemandData d = getDemandData(civID);
        copy(d.lProvinces, lProvinces);
        copy(d.lProvinceRecipients, lProvinceRecipients);
        copy(d.lProvinces_Liberate, lProvinces_Liberate);
        copy(d.lSubjectTransfer, lSubjectTransfer);
        copy(d.lSubjectTransferRecipients, lSubjectTransferRecipients);
        copy(d.lLiberateCiv, lLiberateCiv);
        demandGold = d.demandGold;
        demandWarReparations = d.demandWarReparations;
        demandVassalization = d.demandVassalization;
        demandGovernmentChange = d.demandGovernmentChange;
        demandReligionConversion = d.demandReligionConversion;
        demandMilitaryAccess = d.demandMilitaryAccess;
        demandHumiliate = d.demandHumiliate;
        demandReturnProvinces = d.demandReturnProvinces;
        iLoadedDemandCivID = civID;
    }

    /**
     * The identity check matters: clearing a list and then adding it to itself would leave it
     * empty.
     */
    private static void copy(List<Integer> from, List<Integer> to) {
        if (from != to) {
            to.clear();
            to.addAll(from);
        }
    }

    public void setDemandTargetCivID(int civID) {
        currentDemandTargetCivID = civID;
        loadDemandData(civID);
    }

    /** Recipient of the demands added from now on, and of the fixed demands of the current target. */
    public void setDemandRecipientCivID(int civID) {
        currentDemandRecipientCivID = civID;
        // Loads the current target first so the working fields and the stored recipient refer to
        // the same target.
        loadDemandData(currentDemandTargetCivID);
        getDemandData(currentDemandTargetCivID).iRecipientCivID = civID;
    }

    public int getDemandRecipientCivID() {
        return currentDemandRecipientCivID;
    }

    // -- Score

    /** Score left: the total less the cost of every demand of every target. */
    private void updateScore() {
        // Syncs first so edits to the loaded target count toward the cost.
        syncCurrentDemandData();
        float cost = 0;
        for (int i = 0; i < lCivDemands.size(); ++i) {
            cost += getCost(lCivDemands.get(i));
        }
        // fScore may fall below zero if costs rise after the demands are chosen; the
        // enforceDemands check on fScore < 0 refuses such a treaty.
        fScore = fScoreTotal - cost;
    }

    private float getCost(PeaceTreaty_DemandData d) {
        float cost = 0;
        for (int i = 0; i < d.lProvinces.size(); ++i) {
            cost += Game.getProvince(d.lProvinces.get(i)).fProvinceValue;
        }
        for (int i = 0; i < d.lSubjectTransfer.size(); ++i) {
            cost += getScore_SubjectTransfer(d.lSubjectTransfer.get(i));
        }
        for (int i = 0; i < d.lLiberateCiv.size(); ++i) {
            cost += getScore_LiberateCiv(d.iCivID2, d.lLiberateCiv.get(i));
        }
        float value = getProvincesValue(d.iCivID2);
        // For a target with province value 200, two gold steps cost 2 × 200 × 0.03 = 12,
        // reparations 30, vassalization 120 and humiliation 10.
        cost += d.demandGold * value * COST_GOLD_STEP;
        cost += d.demandWarReparations ? value * COST_WAR_REPARATIONS : 0;
        cost += d.demandVassalization ? value * COST_VASSALIZATION : 0;
        cost += d.demandGovernmentChange ? value * COST_GOVERNMENT_CHANGE : 0;
        cost += d.demandReligionConversion ? value * COST_RELIGION_CONVERSION : 0;
        cost += d.demandHumiliate ? value * COST_HUMILIATE : 0;
        cost += d.demandMilitaryAccess ? value * COST_MILITARY_ACCESS : 0;
        return cost;
    }

    private boolean canAfford(float cost) {
        // The small tolerance lets a demand that costs exactly the remaining score pass despite
        // float rounding.
        return cost <= fScore + 0.0001f;
    }

    /** Sum of the province values of a civilization. */
    public static float getProvincesValue(int civID) {
        float value = 0;
        for (int i = 0; i < Game.getCiv(civID).getNumOfProvinces(); ++i) {
            value += Game.getProvince(Game.getCiv(civID).getProvinceID(i)).fProvinceValue;
        }
        return value;
    }

    public float getScore_DemandGold() {
        return getProvincesValue(currentDemandTargetCivID) * COST_GOLD_STEP;
    }

    public float getScore_DemandWarReparations() {
        return getProvincesValue(currentDemandTargetCivID) * COST_WAR_REPARATIONS;
    }

    public float getScore_DemandVassalization() {
        return getProvincesValue(currentDemandTargetCivID) * COST_VASSALIZATION;
    }

    public float getScore_DemandGovernmentChange() {
        return getProvincesValue(currentDemandTargetCivID) * COST_GOVERNMENT_CHANGE;
    }

    public float getScore_DemandReligionConversion() {
        return getProvincesValue(currentDemandTargetCivID) * COST_RELIGION_CONVERSION;
    }

    public float getScore_DemandHumiliate() {
        return getProvincesValue(currentDemandTargetCivID) * COST_HUMILIATE;
    }

    public float getScore_DemandMilitaryAccess() {
        return getProvincesValue(currentDemandTargetCivID) * COST_MILITARY_ACCESS;
    }

    /**
     * Scores the transfer by the vassal's province value: a vassal worth 80 costs 40.
     */
    public float getScore_SubjectTransfer(int vassalCivID) {
        return getProvincesValue(vassalCivID) * COST_SUBJECT_TRANSFER;
    }

    /** Value of the target's cores of libCiv, less those already paid for as demanded provinces. */
    public float getScore_LiberateCiv(int targetCivID, int libCivID) {
        float value = 0;
        for (int i = 0; i < Game.getCiv(targetCivID).getNumOfProvinces(); ++i) {
            Province province = Game.getProvince(Game.getCiv(targetCivID).getProvinceID(i));
            // Provinces already in the target's stored province demands are left out, so they are
            // not paid for twice.
            if (province.haveACore(libCivID) && !getDemandData(targetCivID).lProvinces.contains(Game.getCiv(targetCivID).getProvinceID(i))) {
                value += province.fProvinceValue;
            }
        }
        return value;
    }

    // -- Provinces

    /** Demands a province of the current target for the current recipient, or drops it if demanded. */
    public boolean takeProvince(int provinceID) {
        loadDemandData(currentDemandTargetCivID);
        Province province = Game.getProvince(provinceID);
        // A demanded province is dropped; its recipient is removed at the same index so the
        // parallel lists stay aligned.
        int index = lProvinces.indexOf(provinceID);
        if (index >= 0) {
            lProvinces.remove(index);
            lProvinceRecipients.remove(index);
            province.peaceTreatyIsTaken = false;
            updateScore();
            buildAggressiveExpansion();
            return false;
        }
        // A province is added only if it is selectable, owned by the current target and not in the
        // liberation list; it must also fit the score.
        if (!province.peaceTreatyIsToTake || province.getCivID() != currentDemandTargetCivID || lProvinces_Liberate.contains(provinceID)) {
            return false;
        }
        if (!canAfford(province.fProvinceValue)) {
            return false;
        }
        lProvinces.add(provinceID);
        lProvinceRecipients.add(currentDemandRecipientCivID);
        province.peaceTreatyIsTaken = true;
        updateScore();
        buildAggressiveExpansion();
        // true only when the province was added; dropping or refusing returns false.
        return true;
    }

    public int getProvinceRecipient(int provinceID) {
        // Returns the recipient from the first target whose demands hold the province; a province
        // demanded nowhere gets the current recipient.
        syncCurrentDemandData();
        for (int i = 0; i < lCivDemands.size(); ++i) {
            int index = lCivDemands.get(i).lProvinces.indexOf(provinceID);
            if (index >= 0) {
                return lCivDemands.get(i).lProvinceRecipients.get(index);
            }
        }
        return currentDemandRecipientCivID;
    }

    /** Drops every province demanded from the current target. */
    public void resetProvinces() {
        loadDemandData(currentDemandTargetCivID);
        for (int i = 0; i < lProvinces.size(); ++i) {
            Game.getProvince(lProvinces.get(i)).peaceTreatyIsTaken = false;
        }
        lProvinces.clear();
        lProvinceRecipients.clear();
        updateScore();
        buildAggressiveExpansion();
    }

    public int getAllDemandedProvincesSize() {
        int size = 0;
        for (int i = 0; i < lCivDemands.size(); ++i) {
            // The loaded target is counted from the working list, so unsynced edits are included.
            size += lCivDemands.get(i).iCivID2 == iLoadedDemandCivID ? lProvinces.size() : lCivDemands.get(i).lProvinces.size();
        }
        return size;
    }

    public long getAllDemandedPopulation() {
        long population = 0;
        for (int i = 0; i < lCivDemands.size(); ++i) {
            List<Integer> provinces = lCivDemands.get(i).iCivID2 == iLoadedDemandCivID ? lProvinces : lCivDemands.get(i).lProvinces;
            for (int j = 0; j < provinces.size(); ++j) {
                population += Game.getProvince(provinces.get(j)).getPopulationTotal();
            }
        }
        return population;
    }

    /** AE of the treaty: from the value of every province demanded, and from humiliation. */
    public void buildAggressiveExpansion() {
        syncCurrentDemandData();
        fAggressiveExpansion = 0;
        for (int i = 0; i < lCivDemands.size(); ++i) {
            PeaceTreaty_DemandData d = lCivDemands.get(i);
            for (int j = 0; j < d.lProvinces.size(); ++j) {
                // Each demanded province adds half its value: provinces worth 10 and 6 give 8 AE,
                // and each humiliating target adds a fixed amount.
                fAggressiveExpansion += Game.getProvince(d.lProvinces.get(j)).fProvinceValue * AE_PER_PROVINCE_VALUE;
            }
            if (d.demandHumiliate) {
                fAggressiveExpansion += GameValues.peace.PEACE_HUMILIATE_AGGRESSIVE_EXPANSION_GAIN;
            }
        }
    }

    /** Provinces of the current target can be chosen; those demanded from any target are marked taken. */
    public void refreshSelectableProvinces() {
        syncCurrentDemandData();
        for (int i = 0; i < Game.getProvincesSize(); ++i) {
            // Every province is first reset to selectable only if the current target owns it; then
            // every province demanded from any target is marked taken.
            Game.getProvince(i).peaceTreatyIsToTake = Game.getProvince(i).getCivID() == currentDemandTargetCivID;
            Game.getProvince(i).peaceTreatyIsTaken = false;
        }
        for (int i = 0; i < lCivDemands.size(); ++i) {
            for (int j = 0; j < lCivDemands.get(i).lProvinces.size(); ++j) {
                Game.getProvince(lCivDemands.get(i).lProvinces.get(j)).peaceTreatyIsTaken = true;
            }
        }
    }

    /** A click on a province in the peace view: with the brush on it brushes, else it takes or drops it. */
    public static void clickProvince_PeaceView(int provinceID) {
        // With the brush tool on, the click goes to the brush; otherwise it toggles the province
        // and the map is redrawn.
        if (CFG.brushTool) {
            brushProvince_PeaceView(provinceID);
        } else if (Game.player.peaceTreaty != null) {
            Game.player.peaceTreaty.takeProvince(provinceID);
            ProvinceDraw.updateDrawProvinces();
        }
    }

    /** The brush over a province in the peace view: in demand mode it takes it, else it drops it. */
    public static void brushProvince_PeaceView(int provinceID) {
        if (Game.player.peaceTreaty == null || provinceID < 0) {
            return;
        }
        // takeProvince toggles, so it is called only when the taken flag differs from the brush
        // mode: taking in demand mode, dropping otherwise.
        if (Game.getProvince(provinceID).peaceTreatyIsTaken != InGame_Peace.brushModeDemand) {
            Game.player.peaceTreaty.takeProvince(provinceID);
            ProvinceDraw.updateDrawProvinces();
        }
    }

    // -- Gold and the fixed demands of the current target

    public float getGold_PerDemand_One() {
        // A negative treasury counts as 0: a treasury of 500 gives 50 gold per step, and 3 steps
        // demand 150.
        return Math.max(0, Game.getCiv(currentDemandTargetCivID).fGold) * GOLD_PER_STEP_SHARE;
    }

    public float getGold_PerDemand() {
        return demandGold * getGold_PerDemand_One();
    }

    public void demandGold() {
        loadDemandData(currentDemandTargetCivID);
        // A step is added only below 10 steps and only if one more step's cost fits the score.
        if (demandGold < GOLD_STEPS_MAX && canAfford(getScore_DemandGold())) {
            ++demandGold;
            updateScore();
        }
    }

    public void demandGold_Cancel() {
        loadDemandData(currentDemandTargetCivID);
        if (demandGold > 0) {
            --demandGold;
            updateScore();
        }
    }

    public void demandWarReparations() {
        loadDemandData(currentDemandTargetCivID);
        // Switching a fixed demand off is always allowed; switching it on needs its cost to fit
        // the score.
        if (demandWarReparations || canAfford(getScore_DemandWarReparations())) {
            demandWarReparations = !demandWarReparations;
            updateScore();
        }
    }

    public void demandVassalization() {
        loadDemandData(currentDemandTargetCivID);
        if (demandVassalization || canAfford(getScore_DemandVassalization())) {
            demandVassalization = !demandVassalization;
            updateScore();
        }
    }

    public void demandGovernmentChange() {
        loadDemandData(currentDemandTargetCivID);
        if (demandGovernmentChange || canAfford(getScore_DemandGovernmentChange())) {
            demandGovernmentChange = !demandGovernmentChange;
            updateScore();
        }
    }

    public void demandReligionConversion() {
        loadDemandData(currentDemandTargetCivID);
        if (demandReligionConversion || canAfford(getScore_DemandReligionConversion())) {
            demandReligionConversion = !demandReligionConversion;
            updateScore();
        }
    }

    public void demandHumiliate() {
        loadDemandData(currentDemandTargetCivID);
        if (demandHumiliate || canAfford(getScore_DemandHumiliate())) {
            demandHumiliate = !demandHumiliate;
            updateScore();
            // Humiliation changes AE, so AE is rebuilt along with the score.
            buildAggressiveExpansion();
        }
    }

    public void demandMilitaryAccess() {
        loadDemandData(currentDemandTargetCivID);
        if (demandMilitaryAccess || canAfford(getScore_DemandMilitaryAccess())) {
            demandMilitaryAccess = !demandMilitaryAccess;
            updateScore();
        }
    }

    // -- Subjects and liberation

    public void demandSubjectTransfer(int vassalCivID) {
        loadDemandData(currentDemandTargetCivID);
        // The subject transfer toggles; its recipient is removed or added at the same index to
        // keep the parallel lists aligned.
        int index = lSubjectTransfer.indexOf(vassalCivID);
        if (index >= 0) {
            lSubjectTransfer.remove(index);
            lSubjectTransferRecipients.remove(index);
            updateScore();
        } else if (canAfford(getScore_SubjectTransfer(vassalCivID))) {
            lSubjectTransfer.add(vassalCivID);
            lSubjectTransferRecipients.add(currentDemandRecipientCivID);
            updateScore();
        }
    }

    public int getSubjectTransferRecipient(int vassalCivID) {
        int index = lSubjectTransfer.indexOf(vassalCivID);
        // Reads the working list, so it answers for the current target; a vassal not demanded gets
        // the current recipient.
        return index >= 0 ? lSubjectTransferRecipients.get(index) : currentDemandRecipientCivID;
    }

    public void demandLiberateCiv(int targetCivID, int libCivID) {
        // Makes targetCivID the current target before the liberation list is changed.
        setDemandTargetCivID(targetCivID);
        if (lLiberateCiv.contains(libCivID)) {
            // Integer.valueOf makes remove work by value; remove(int) would remove by index.
            lLiberateCiv.remove(Integer.valueOf(libCivID));
        } else if (canAfford(getScore_LiberateCiv(targetCivID, libCivID))) {
            lLiberateCiv.add(libCivID);
        } else {
            return;
        }
        // The provinces to liberate: the target's cores of the civs to liberate that are not demanded.
        lProvinces_Liberate.clear();
        for (int i = 0; i < Game.getCiv(targetCivID).getNumOfProvinces(); ++i) {
            int provinceID = Game.getCiv(targetCivID).getProvinceID(i);
            for (int j = 0; j < lLiberateCiv.size(); ++j) {
                if (Game.getProvince(provinceID).haveACore(lLiberateCiv.get(j)) && !lProvinces.contains(provinceID)) {
                    lProvinces_Liberate.add(provinceID);
                    // break stops a province shared by several liberated civilizations from being
                    // listed twice.
                    break;
                }
            }
        }
        updateScore();
    }

    /** Civilizations without provinces that have cores in provinces of civID (a new list). */
    public static List<Integer> getCivsPossibleToLiberate(int civID) {
        List<Integer> lCivs = new ArrayList<>();
        for (int i = 1; i < Game.getCivsSize(); ++i) {
            // Candidates have no provinces of their own and at least one core among civID's
            // provinces; civID itself and index 0 are left out.
            if (i != civID && Game.getCiv(i).getNumOfProvinces() == 0 && getLiberateCivProvinces(civID, i) > 0) {
                lCivs.add(i);
            }
        }
        return lCivs;
    }

    public static int getLiberateCivProvinces(int targetCivID, int libCivID) {
        int size = 0;
        for (int i = 0; i < Game.getCiv(targetCivID).getNumOfProvinces(); ++i) {
            if (Game.getProvince(Game.getCiv(targetCivID).getProvinceID(i)).haveACore(libCivID)) {
                ++size;
            }
        }
        return size;
    }

    public static int getLiberateCivPopulation(int targetCivID, int libCivID) {
        int population = 0;
        for (int i = 0; i < Game.getCiv(targetCivID).getNumOfProvinces(); ++i) {
            Province province = Game.getProvince(Game.getCiv(targetCivID).getProvinceID(i));
            if (province.haveACore(libCivID)) {
                population += province.getPopulationTotal();
            }
        }
        return population;
    }

    public static float getLiberateCivEconomy(int targetCivID, int libCivID) {
        float economy = 0;
        for (int i = 0; i < Game.getCiv(targetCivID).getNumOfProvinces(); ++i) {
            Province province = Game.getProvince(Game.getCiv(targetCivID).getProvinceID(i));
            if (province.haveACore(libCivID)) {
                economy += province.getEconomyWithBonuses();
            }
        }
        return economy;
    }

    // -- War reparations

    public static float getWarReparationsPerMonth(int payerCivID) {
        // A negative economy counts as 0; an economy of 80 pays 8 gold per call.
        return Math.max(0, Game.getCiv(payerCivID).getEconomyTotal()) * WAR_REPARATIONS_SHARE;
    }

    /** Each month: every payer pays its receiver, until the last turn of the reparations. */
    public static void updateWarReparations() {
        // Walks backwards so that removing an entry does not skip the next one.
        for (int i = lWarReparations.size() - 1; i >= 0; --i) {
            int[] reparations = lWarReparations.get(i);
            float gold = getWarReparationsPerMonth(reparations[0]);
            Game.getCiv(reparations[0]).fGold -= gold;
            Game.getCiv(reparations[1]).fGold += gold;
            // The payment is made before the check, so the payer also pays on the last turn.
            if (Game_Calendar.TURN_ID >= reparations[2]) {
                lWarReparations.remove(i);
            }
        }
    }

    // -- Enforce

    /** From the peace screen: the treaty is signed if its war goes on and the score covers it. */
    public boolean enforceDemands(boolean accepted) {
        // Refused when the war has ended or the demands cost more than the budget.
        if (!WarManager.lWars.containsKey(warKey) || fScore < 0) {
            return false;
        }
        return enforceDemands(accepted, false);
    }

    /**
     * insideCommand false: a client sends the treaty to the host; the host (or a single player)
     * applies it and, in a multiplayer game, sends it to the players. insideCommand true: a player
     * applies the host's command.
     */
    public boolean enforceDemands(boolean accepted, boolean insideCommand) {
        // A client's own action only sends the treaty to the host and returns true without
        // applying it.
        if (!insideCommand && SteamMultiManager.lobbyData.gameStarted && !SteamMultiManager.isHost()) {
            M_PeaceTreaty.serializeCommand(this, accepted, true);
            return true;
        }
        if (accepted) {
            applyDemands();
        }
        // The host's own action is then sent to the players; a player applying the host's command
        // (insideCommand) does not send it again.
        if (!insideCommand && SteamMultiManager.lobbyData.gameStarted) {
            M_PeaceTreaty.serializeCommand(this, accepted, false);
        }
        return true;
    }

    private void applyDemands() {
        // Syncs first so the loaded target's working edits are applied.
        syncCurrentDemandData();
        List<Integer> lCivsChanged = new ArrayList<>();
        lCivsChanged.add(iCivID);

        for (int i = 0; i < lCivDemands.size(); ++i) {
            PeaceTreaty_DemandData d = lCivDemands.get(i);
            int target = d.iCivID2;
            // A stored recipient of 0 or below falls back to iCivID.
            int recipient = d.iRecipientCivID > 0 ? d.iRecipientCivID : iCivID;
            lCivsChanged.add(target);
            lCivsChanged.add(recipient);

            if (d.demandGold > 0) {
                // Gold is taken from the target's treasury as it stands at signing, not when the
                // demand was made.
                float gold = d.demandGold * Math.max(0, Game.getCiv(target).fGold) * GOLD_PER_STEP_SHARE;
                Game.getCiv(target).fGold -= gold;
                Game.getCiv(recipient).fGold += gold;
            }

            // The liberated civs take their cores first, demanded ones too: each province goes to one receiver.
            for (int j = 0; j < d.lLiberateCiv.size(); ++j) {
                int libCivID = d.lLiberateCiv.get(j);
                // Walks from the end, so lower indices stay valid if a transfer removes the
                // province from the target's list.
                for (int k = Game.getCiv(target).getNumOfProvinces() - 1; k >= 0; --k) {
                    int provinceID = Game.getCiv(target).getProvinceID(k);
                    if (Game.getProvince(provinceID).haveACore(libCivID)) {
                        transferProvince(provinceID, libCivID);
                    }
                }
                Game.getCiv(iCivID).fLegacy += GameValues.peace.PEACE_LIBERATE_CIV_LEGACY;
                lCivsChanged.add(libCivID);
            }

            for (int j = 0; j < d.lProvinces.size(); ++j) {
                int provinceRecipient = j < d.lProvinceRecipients.size() ? d.lProvinceRecipients.get(j) : recipient;
                // A province already given away by a liberation no longer belongs to the target
                // and is skipped.
                if (Game.getProvince(d.lProvinces.get(j)).getCivID() == target) {
                    transferProvince(d.lProvinces.get(j), provinceRecipient);
                    lCivsChanged.add(provinceRecipient);
                }
            }

            for (int j = 0; j < d.lSubjectTransfer.size(); ++j) {
                int subjectRecipient = j < d.lSubjectTransferRecipients.size() ? d.lSubjectTransferRecipients.get(j) : recipient;
                // A subject is moved only if it still serves the target.
                if (Game.getCiv(d.lSubjectTransfer.get(j)).getPuppetOfCivID() == target) {
                    Game.getCiv(d.lSubjectTransfer.get(j)).setPuppetOfCivID(subjectRecipient);
                    lCivsChanged.add(subjectRecipient);
                }
            }

            if (d.demandVassalization) {
                Game.getCiv(target).setPuppetOfCivID(recipient);
            }
            if (d.demandGovernmentChange) {
                Game.getCiv(target).setIdeologyID(Game.getCiv(recipient).getIdeologyID());
            }
            if (d.demandReligionConversion) {
                Game.getCiv(target).setReligionID_UpdateBonuses(Game.getCiv(recipient).getReligionID());
            }
            if (d.demandMilitaryAccess) {
                DiplomacyManager.addMilitaryAccess(target, recipient, Game_Calendar.TURN_ID, true);
            }
            if (d.demandHumiliate) {
                Game.getCiv(iCivID).fLegacy += GameValues.peace.PEACE_HUMILIATE_LEGACY_GAIN;
            }
            if (d.demandWarReparations) {
                // Reparations run from now until now plus the configured number of turns; each
                // entry is [payer, receiver, last turn].
                lWarReparations.add(new int[] {target, recipient, Game_Calendar.TURN_ID + GameValues.peace.PEACE_WAR_REPARATIONS_TURNS});
            }
        }

        for (int i = 0; i < lCivsChanged.size(); ++i) {
            int civID = lCivsChanged.get(i);
            // A civilization with provinces whose capital is unset or now belongs to someone else
            // moves its capital to its largest province.
            if (Game.getCiv(civID).getNumOfProvinces() > 0 && (Game.getCiv(civID).getCapitalProvinceID() < 0 || Game.getProvince(Game.getCiv(civID).getCapitalProvinceID()).getCivID() != civID)) {
                Game.getCiv(civID).moveCapital_ToLargestProvince();
            }
            Game.getCiv(civID).updateVassalsColors();
        }

        // The treaty's AE is capped by the limit: 30 AE with a limit of 20 adds 20.
        Game.getCiv(iCivID).setAggressiveExpansion(Game.getCiv(iCivID).getAggressiveExpansion() + Math.min(fAggressiveExpansion, GameValues.aggressiveExpansion.PEACE_TREATY_AE_FROM_WAR_LIMIT));

        WarManager.endWar(warKey);

        // The peace view flags are cleared on every province once the war has ended.
        for (int i = 0; i < Game.getProvincesSize(); ++i) {
            Game.getProvince(i).peaceTreatyIsTaken = false;
            Game.getProvince(i).peaceTreatyIsToTake = false;
        }
    }

    private static void transferProvince(int provinceID, int civID) {
        int oldCivID = Game.getProvince(provinceID).getCivID();
        Province province = Game.getProvince(provinceID);
        // The new owner takes the economy, tax, manpower and growth penalties only when it has no
        // core on the province.
        if (!province.haveACore(civID)) {
            province.setEconomy(province.getEconomy() * GameValues.peace.PEACE_ANNEX_PROVINCE_ECONOMY_CHANGE);
            province.setTaxEfficiency(province.getTaxEfficiency() * GameValues.peace.PEACE_ANNEX_PROVINCE_TAX_CHANGE);
            province.setManpower(province.getManpower() * GameValues.peace.PEACE_ANNEX_PROVINCE_MANPOWER_CHANGE);
            province.setGrowthRate(province.getGrowthRate() * GameValues.peace.PEACE_ANNEX_PROVINCE_GROWTH_RATE_CHANGE);
        }
        province.setCivID(civID);
        Game.updateProvinceBorder(provinceID);
        // The fog of war is updated when the local player gains or loses the province.
        if (civID == Game.player.iCivID || oldCivID == Game.player.iCivID) {
            Game.player.fog.updateFogOfWar(provinceID);
        }
    }
}
