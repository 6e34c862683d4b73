/*
 * Keeps each civilization's stored oil in civData4.o and computes monthly production as building
 * output plus a market delta. It also lets a lord "siphon" a puppet vassal's oil. A siphon counts
 * only while its key is in siphonLinks and the vassal's puppet lord still matches. While one is
 * active, the lord's total includes the vassal's stock, positive income and monthly production
 * meant for the vassal go to the lord, and spending draws first on the lord and then on siphoned
 * vassals. In a started multiplayer game, clients send request commands; the host applies the
 * change and serializes the result for peers.
 */
package aoc.kingdoms.lukasz.league.oil;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Vassal.M_VassalOilBuild;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Vassal.M_VassalOilSiphon;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketManager;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.ResourcesManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceConstructedBuilding;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class LeagueOilManager {
    /**
     * Litres per month, per matching building, added by getBuildingOilOutput; a province with two
     * rigs and one refinery yields 2 + 2 + 3 = 7.
     */
    public static final int OIL_RIG_MONTHLY_LITRES = 2;
    public static final int OIL_REFINERY_MONTHLY_LITRES = 3;
    public static final int OIL_RESOURCE_ID = 26;

    /**
     * Holds "lord:vassal" keys. A key only counts while the vassal is still the lord's puppet, and
     * it is dropped when the vassal changes lord (Civilization.setPuppetOfCivID).
     */
    public static final Set<String> siphonLinks = new HashSet<>();

    private LeagueOilManager() {
    }

    /**
     * Spendable oil: the civ's own stock plus the stock of each vassal it currently siphons, for
     * example 5 + 2 = 7. Only direct vassals count, because each vassal adds just getStoredOil.
     */
    public static int getOil(int civID) {
        int total = getStoredOil(civID);
        try {
            for (int vassalID = 0; vassalID < Game.getCivsSize(); vassalID++) {
                if (isOilSiphonActive(civID, vassalID)) {
                    total += getStoredOil(vassalID);
                }
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return Math.max(0, total);
    }

    /**
     * Invalid ids read as 0, and a negative stored value is clamped to 0.
     */
    public static int getStoredOil(int civID) {
        try {
            if (!isValidCiv(civID)) {
                return 0;
            }
            return Math.max(0, Game.getCiv(civID).civData4.o);
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return 0;
        }
    }

    /**
     * Same as setStoredOil; it never redirects to a lord.
     */
    public static void setOil(int civID, int amount) {
        setStoredOil(civID, amount);
    }

    public static void setStoredOil(int civID, int amount) {
        try {
            if (!isValidCiv(civID)) {
                return;
            }
            Game.getCiv(civID).civData4.o = Math.max(0, amount);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Zero is ignored. Positive income goes to the siphoning lord if there is one, so addOil(4, 3)
     * on a vassal siphoned by civ 1 adds 3 to civ 1. Negative amounts are spent through
     * consumeOil, which also draws from siphoned vassals.
     */
    public static void addOil(int civID, int amount) {
        if (amount == 0) {
            return;
        }
        if (amount > 0) {
            int ownerID = getOilOwnerForIncome(civID);
            setStoredOil(ownerID, getStoredOil(ownerID) + amount);
        } else {
            consumeOil(civID, -amount);
        }
    }

    /**
     * Sums getBuildingOilOutput over the first iBuildingsSize entries of each owned province's
     * building list, skipping null provinces and buildings. It returns 0 for invalid ids, civs
     * with no provinces, or on any exception.
     */
    public static int getMonthlyOilFromBuildings(int civID) {
        try {
            if (!isValidCiv(civID)) {
                return 0;
            }

            Civilization civ = Game.getCiv(civID);
            if (civ == null || civ.getNumOfProvinces() <= 0) {
                return 0;
            }

            int total = 0;
            for (int provinceListID = 0; provinceListID < civ.getNumOfProvinces(); provinceListID++) {
                Province province = Game.getProvince(civ.getProvinceID(provinceListID));
                if (province == null || province.iBuildingsSize <= 0) {
                    continue;
                }
                for (int buildingListID = 0; buildingListID < province.iBuildingsSize; buildingListID++) {
                    ProvinceConstructedBuilding provinceBuilding = province.buildings.get(buildingListID);
                    if (provinceBuilding == null) {
                        continue;
                    }
                    total += getBuildingOilOutput(provinceBuilding);
                }
            }
            return total;
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return 0;
        }
    }

    /**
     * A siphoned vassal reports 0 because its production is credited to its lord. The lord's total
     * is its own production plus each siphoned vassal's own production, so a vassal's own vassals
     * are not added here. The market delta can make the result negative.
     */
    public static int getMonthlyOilTotal(int civID) {
        if (getOilLordForCiv(civID) >= 0) {
            return 0;
        }

        int total = getOwnMonthlyOilTotal(civID);
        try {
            for (int vassalID = 0; vassalID < Game.getCivsSize(); vassalID++) {
                if (isOilSiphonActive(civID, vassalID)) {
                    total += getOwnMonthlyOilTotal(vassalID);
                }
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return total;
    }

    /**
     * Credits each month's production to stored oil. Civs without provinces are skipped, and so
     * are siphoned vassals, whose output reaches their lord through getMonthlyOilTotal. A negative
     * monthly value lowers the stock, clamped at 0: 1 stored plus -3 gives 0.
     */
    public static void applyMonthlyProduction() {
        try {
            for (int civID = 0; civID < Game.getCivsSize(); civID++) {
                if (Game.getCiv(civID).getNumOfProvinces() <= 0 || getOilLordForCiv(civID) >= 0) {
                    continue;
                }

                int monthly = getMonthlyOilTotal(civID);
                if (monthly != 0) {
                    setStoredOil(civID, getStoredOil(civID) + monthly);
                }
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Both the key and a live puppet relation are needed, so a key left over from a former lord is
     * ignored rather than re-enabled.
     */
    public static boolean isOilSiphonActive(int lordCivID, int vassalCivID) {
        try {
            if (!isValidCiv(lordCivID) || !isValidCiv(vassalCivID) || lordCivID == vassalCivID) {
                return false;
            }
            if (Game.getCiv(vassalCivID).getPuppetOfCivID() != lordCivID) {
                return false;
            }
            return siphonLinks.contains(getSiphonKey(lordCivID, vassalCivID));
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return false;
        }
    }

    /**
     * A link is added only while the vassal is the lord's puppet. Any other case, including active
     * == true for a non-puppet, removes the key.
     */
    public static void setOilSiphonActive(int lordCivID, int vassalCivID, boolean active) {
        try {
            if (!isValidCiv(lordCivID) || !isValidCiv(vassalCivID) || lordCivID == vassalCivID) {
                return;
            }

            String key = getSiphonKey(lordCivID, vassalCivID);
            if (active && Game.getCiv(vassalCivID).getPuppetOfCivID() == lordCivID) {
                siphonLinks.add(key);
            } else {
                siphonLinks.remove(key);
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Returns the state that was requested, which can differ from the stored result when
     * setOilSiphonActive refuses to add a link.
     */
    public static boolean toggleOilSiphon(int lordCivID, int vassalCivID) {
        boolean active = !isOilSiphonActive(lordCivID, vassalCivID);
        setOilSiphonActive(lordCivID, vassalCivID, active);
        return active;
    }

    /**
     * On a multiplayer client, true means the request was sent, not that the siphon changed. Only
     * the host, or a single-player game, toggles locally, and a host in a started game then
     * broadcasts the new state.
     */
    public static boolean requestToggleOilSiphon(int lordCivID, int vassalCivID) {
        try {
            if (!isValidCiv(lordCivID) || !isValidCiv(vassalCivID)) {
                return false;
            }

            if (SteamMultiManager.lobbyData.gameStarted && !SteamMultiManager.isHost()) {
                M_VassalOilSiphon.requestCommand(lordCivID, vassalCivID);
                return true;
            }

            boolean active = toggleOilSiphon(lordCivID, vassalCivID);
            if (SteamMultiManager.lobbyData.gameStarted && SteamMultiManager.isHost()) {
                M_VassalOilSiphon.serializeCommand(lordCivID, vassalCivID, active);
            }
            return true;
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return false;
        }
    }

    /**
     * Entry point for the lord's action. Checks run here so that failures show an error toast at
     * once. The research check exists only on this path. A client sends just the lord and vassal
     * ids, so the province picked here is not used and the host picks its own candidate.
     */
    public static boolean buildOilBuildingForVassal(int lordCivID, int vassalCivID) {
        try {
            if (!isValidCiv(lordCivID) || !isValidCiv(vassalCivID) || Game.getCiv(vassalCivID).getPuppetOfCivID() != lordCivID) {
                return false;
            }

            Province province = findRandomOilProvinceForBuild(vassalCivID);
            if (province == null) {
                Game.menuManager.addToast_Error("Petrol: Uygun vasal eyaleti yok", LeagueOilAssets.getOilBarImage());
                return false;
            }

            int buildingID = ResourcesManager.lResources.get(province.getResourceID()).uniqueBuildingID;
            if (buildingID < 0) {
                Game.menuManager.addToast_Error("Petrol: Petrol binasi bulunamadi", LeagueOilAssets.getOilBarImage());
                return false;
            }

            if (!Game.getCiv(vassalCivID).isBuildingResearched(buildingID, 0)) {
                Game.menuManager.addToast_Error("Petrol: Vasal bina arastirmasina sahip degil", LeagueOilAssets.getOilBarImage());
                return false;
            }

            if (SteamMultiManager.lobbyData.gameStarted && !SteamMultiManager.isHost()) {
                M_VassalOilBuild.requestCommand(lordCivID, vassalCivID);
                return true;
            }

            return buildOilBuildingForVassalHost(lordCivID, vassalCivID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return false;
        }
    }

    /**
     * Host-side path that repeats the puppet, province and building checks, then builds level 0 of
     * the province resource's unique building. It syncs only when a multiplayer game has started.
     */
    public static boolean buildOilBuildingForVassalHost(int lordCivID, int vassalCivID) {
        try {
            if (!isValidCiv(lordCivID) || !isValidCiv(vassalCivID) || Game.getCiv(vassalCivID).getPuppetOfCivID() != lordCivID) {
                return false;
            }

            Province province = findRandomOilProvinceForBuild(vassalCivID);
            if (province == null) {
                Game.menuManager.addToast_Error("Petrol: Uygun vasal eyaleti yok", LeagueOilAssets.getOilBarImage());
                return false;
            }

            int buildingID = ResourcesManager.lResources.get(province.getResourceID()).uniqueBuildingID;
            if (buildingID < 0) {
                Game.menuManager.addToast_Error("Petrol: Petrol binasi bulunamadi", LeagueOilAssets.getOilBarImage());
                return false;
            }

            return buildOilBuildingForVassalHost(lordCivID, vassalCivID, province.getProvinceID(), buildingID, 0, SteamMultiManager.lobbyData.gameStarted);
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return false;
        }
    }

    /**
     * Applies the host's broadcast result on a peer. It succeeds if construction is added now or
     * is already under way, so a repeated command still succeeds. Both gold values are then
     * overwritten with the host's numbers so every peer ends with the same treasury.
     */
    public static boolean applyOilBuildingForVassalCommand(int lordCivID, int vassalCivID, int provinceID, int buildingID, int levelID, float lordGold, float vassalGold) {
        try {
            if (!isValidCiv(lordCivID) || !isValidCiv(vassalCivID)) {
                return false;
            }

            Province province = Game.getProvince(provinceID);
            if (province == null) {
                return false;
            }

            if (!(province.addBuildingConstruction(buildingID, levelID, true) || province.isUnderConstruction(buildingID, levelID))) {
                return false;
            }

            Game.getCiv(lordCivID).fGold = lordGold;
            Game.getCiv(vassalCivID).fGold = vassalGold;

            if (Game.menuManager.getVisibleInGame_ProvinceInfo()) {
                Game.menuManager.rebuildInGame_ProvinceInfo(true);
            }
            return true;
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return false;
        }
    }

    /**
     * One civ's production with no siphon handling: buildings plus the market delta for oil.
     */
    private static int getOwnMonthlyOilTotal(int civID) {
        return getMonthlyOilFromBuildings(civID) + LeagueResourceMarketManager.getMonthlyOilDelta(civID);
    }

    private static int getOilOwnerForIncome(int civID) {
        int lordID = getOilLordForCiv(civID);
        return lordID >= 0 ? lordID : civID;
    }

    /**
     * Returns the lord that currently siphons this civ, or -1. A civ with no lord, whose puppet id
     * is out of range, is filtered by isOilSiphonActive's validity check.
     */
    private static int getOilLordForCiv(int vassalCivID) {
        try {
            if (!isValidCiv(vassalCivID)) {
                return -1;
            }

            int lordID = Game.getCiv(vassalCivID).getPuppetOfCivID();
            if (lordID == vassalCivID || !isOilSiphonActive(lordID, vassalCivID)) {
                return -1;
            }
            return lordID;
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return -1;
        }
    }

    /**
     * Spends from the civ's own stock first, then from siphoned vassals in id order, until the
     * amount is covered or the sources run out; any shortfall is silently dropped. Example:
     * needing 5 with 3 own, vassal A at 1 and vassal B at 4 leaves the civ at 0, A at 0 and B at
     * 3.
     */
    private static void consumeOil(int civID, int amount) {
        try {
            if (!isValidCiv(civID) || amount <= 0) {
                return;
            }

            int remaining = amount;
            int ownAmount = getStoredOil(civID);
            int consumedOwn = Math.min(ownAmount, remaining);
            if (consumedOwn > 0) {
                setStoredOil(civID, ownAmount - consumedOwn);
                remaining -= consumedOwn;
            }

            if (remaining <= 0) {
                return;
            }

            for (int vassalID = 0; vassalID < Game.getCivsSize() && remaining > 0; vassalID++) {
                if (!isOilSiphonActive(civID, vassalID)) {
                    continue;
                }

                int vassalAmount = getStoredOil(vassalID);
                if (vassalAmount <= 0) {
                    continue;
                }

                int consumed = Math.min(vassalAmount, remaining);
                setStoredOil(vassalID, vassalAmount - consumed);
                remaining -= consumed;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Candidates are owned oil provinces whose resource has a unique building id that is neither
     * built nor under construction at level 0. The array is sized to the province count, but only
     * the first count slots are filled, and one of them is picked uniformly with Game.oR.
     */
    private static Province findRandomOilProvinceForBuild(int civID) {
        try {
            Civilization civ = Game.getCiv(civID);
            if (civ == null || civ.getNumOfProvinces() <= 0) {
                return null;
            }

            int[] ids = new int[civ.getNumOfProvinces()];
            int count = 0;
            for (int provinceListID = 0; provinceListID < civ.getNumOfProvinces(); provinceListID++) {
                Province province = Game.getProvince(civ.getProvinceID(provinceListID));
                if (province == null || province.getResourceID() != OIL_RESOURCE_ID) {
                    continue;
                }

                int buildingID = ResourcesManager.lResources.get(province.getResourceID()).uniqueBuildingID;
                if (buildingID < 0 || province.buildingBuilt(buildingID, 0) || province.isUnderConstruction(buildingID, 0)) {
                    continue;
                }

                ids[count++] = province.getProvinceID();
            }

            return count <= 0 ? null : Game.getProvince(ids[Game.oR.nextInt(count)]);
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return null;
        }
    }

    /**
     * The province must still belong to the vassal, and the cost is computed for the lord, who
     * pays it.
     */
    private static boolean buildOilBuildingForVassalHost(int lordCivID, int vassalCivID, int provinceID, int buildingID, int levelID, boolean syncCommand) {
        try {
            Province province = Game.getProvince(provinceID);
            if (province == null || province.getCivID() != vassalCivID) {
                return false;
            }

            int cost = Game.getBuildingConstructionCost(lordCivID, provinceID, buildingID, levelID);
            if (Game.getCiv(lordCivID).fGold < cost) {
                Game.menuManager.addToastInsufficient("Petrol:", CFG.getPrecision2(cost, 100), LeagueOilAssets.getOilBarImage());
                return false;
            }

            // Both treasuries are saved before addBuildingConstruction so that afterwards the
            // vassal's gold is restored to its saved value. The lord's gold is set to the saved
            // value minus cost, replacing whatever that call changed in either treasury.
            float lordGold = Game.getCiv(lordCivID).fGold;
            float vassalGold = Game.getCiv(vassalCivID).fGold;
            if (!province.addBuildingConstruction(buildingID, levelID, true)) {
                Game.menuManager.addToastInsufficient("Petrol:", province.getProvinceName(), LeagueOilAssets.getOilBarImage());
                return false;
            }

            Game.getCiv(vassalCivID).fGold = vassalGold;
            Game.getCiv(lordCivID).fGold = lordGold - cost;
            if (syncCommand) {
                M_VassalOilBuild.serializeCommand(lordCivID, vassalCivID, provinceID, buildingID, levelID,
                        Game.getCiv(lordCivID).fGold, Game.getCiv(vassalCivID).fGold);
            }

            // The success toast appears only for the local player who is the paying lord.
            if (Game.player != null && Game.player.iCivID == lordCivID) {
                Game.menuManager.addToastPositive("Petrol Binasi:", province.getProvinceName(), LeagueOilAssets.getOilBarImage());
            }
            return true;
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return false;
        }
    }

    /**
     * Only a range check against the civ count; it says nothing about whether the civ has
     * provinces.
     */
    private static boolean isValidCiv(int civID) {
        return civID >= 0 && civID < Game.getCivsSize();
    }

    /**
     * Builds keys such as "3:7"; the order matters, so "7:3" is a different link.
     */
    private static String getSiphonKey(int lordCivID, int vassalCivID) {
        return lordCivID + ":" + vassalCivID;
    }

    /**
     * getBuilding() selects the building definition, and getBuildingID() is used as the level
     * index into its Name array. An out-of-range level or a missing definition yields 0. The rig
     * test runs first, so a level matching both rules yields 2, not 3.
     */
    private static int getBuildingOilOutput(ProvinceConstructedBuilding provinceBuilding) {
        try {
            BuildingsManager.Buildings building = BuildingsManager.buildings.get(provinceBuilding.getBuilding());
            if (building == null || building.Name == null || building.Name.length == 0) {
                return 0;
            }

            int levelID = provinceBuilding.getBuildingID();
            if (levelID < 0 || levelID >= building.Name.length) {
                return 0;
            }

            String name = normalize(building.Name[levelID]);
            if (isOilRig(building, levelID, name)) {
                return OIL_RIG_MONTHLY_LITRES;
            }
            if (isOilRefinery(building, levelID, name)) {
                return OIL_REFINERY_MONTHLY_LITRES;
            }
            return 0;
        } catch (Exception e) {
            CFG.exceptionStack(e);
            return 0;
        }
    }

    /**
     * A level matches by resource plus a specific image id. Failing that, it matches on the
     * normalized name: exactly "oilrig" or "oil rig", or one that contains "sondaj".
     */
    private static boolean isOilRig(BuildingsManager.Buildings building, int levelID, String normalizedName) {
        if (building.RequiredResource == OIL_RESOURCE_ID && building.ImageID != null && levelID >= 0 && levelID < building.ImageID.length && building.ImageID[levelID] == 45) {
            return true;
        }
        return "oilrig".equals(normalizedName) || "oil rig".equals(normalizedName) || normalizedName.contains("sondaj");
    }

    /**
     * Same pattern as isOilRig, with a different image id; the name fallback accepts any name
     * containing "refinery".
     */
    private static boolean isOilRefinery(BuildingsManager.Buildings building, int levelID, String normalizedName) {
        if (building.RequiredResource == OIL_RESOURCE_ID && building.ImageID != null && levelID >= 0 && levelID < building.ImageID.length && building.ImageID[levelID] == 163) {
            return true;
        }
        return "oilrefinery".equals(normalizedName) || "oil refinery".equals(normalizedName) || normalizedName.contains("refinery");
    }

    /**
     * Null becomes "" so callers can use equals and contains without null checks. Locale.ROOT
     * keeps lowercasing independent of the default locale. Six specific non-ASCII letters are then
     * replaced by ASCII letters so name matching works on plain text.
     */
    private static String normalize(String value) {
        if (value == null) {
            return "";
        }
        return value.toLowerCase(Locale.ROOT)
                .replace("\u0131", "i")
                .replace("\u011f", "g")
                .replace("\u015f", "s")
                .replace("\u00e7", "c")
                .replace("\u00f6", "o")
                .replace("\u00fc", "u")
                .trim();
    }
}
