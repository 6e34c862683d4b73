/*
 * Plain data holder for a peace treaty's demands on one civilization: integer id lists for
 * provinces, subjects and civilizations to liberate, a gold amount, and on/off flags for each
 * other kind of demand.
 */
package aoc.kingdoms.lukasz.map;

import java.util.ArrayList;
import java.util.List;

public class PeaceTreaty_DemandData {
    public int iCivID2;
    /**
     * Starts at -1 until a recipient civilization is assigned.
     */
    public int iRecipientCivID = -1;

    public List<Integer> lProvinces = new ArrayList<>();
    public List<Integer> lProvinceRecipients = new ArrayList<>();

    public List<Integer> lProvinces_Liberate = new ArrayList<>();

    public List<Integer> lSubjectTransfer = new ArrayList<>();
    public List<Integer> lSubjectTransferRecipients = new ArrayList<>();

    public List<Integer> lLiberateCiv = new ArrayList<>();

    public int demandGold = 0;
    public boolean demandWarReparations = false;
    public boolean demandVassalization = false;
    public boolean demandGovernmentChange = false;
    public boolean demandReligionConversion = false;
    public boolean demandMilitaryAccess = false;
    public boolean demandHumiliate = false;
    public boolean demandReturnProvinces = false;

    public PeaceTreaty_DemandData() {}
    /**
     * The no-argument constructor leaves iCivID2 at 0; this one sets it from the given id.
     */
    public PeaceTreaty_DemandData(int civId) {
        this.iCivID2 = civId;
    }
}
