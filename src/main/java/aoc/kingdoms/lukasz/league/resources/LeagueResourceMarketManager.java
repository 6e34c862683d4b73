/*
 * Keeps a per-civilization oil market in shared static state: at most one open offer per seller,
 * plus contracts. Each contract moves goldPerMonth from buyer to seller by editing their
 * MonthlyIncome bonus. The local actions (publish, withdraw, buy, stop) validate, change the state
 * and then broadcast a prefixed lobby message. handleHiddenCommand replays those messages on other
 * clients and skips any whose acting civ is the local player's, so clients stay in step. Offer
 * capacity is oil from buildings plus oil from siphons, less oil already committed to contracts.
 */
package aoc.kingdoms.lukasz.league.resources;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LeagueResourceMarketManager {
    /**
     * Marks lobby messages that carry market commands; handleHiddenCommand accepts it at the start
     * of a message or right after a ';'.
     */
    public static final String HIDDEN_PREFIX = "[AOH3_RESOURCE_MARKET];";

    /**
     * Keyed by seller civ ID, so a seller has at most one offer; re-publishing replaces the value
     * but LinkedHashMap keeps its original position in getOffers.
     */
    public static final Map<Integer, Offer> offers = new LinkedHashMap<Integer, Offer>();
    /**
     * Contracts in creation order, searched by linear scans; acceptOffer's duplicate check keeps
     * at most one contract per buyer-seller pair.
     */
    public static final List<Contract> contracts = new ArrayList<Contract>();

    private LeagueResourceMarketManager() {
    }

    /**
     * quantity is how many more buyers can take the offer; each accepted purchase turns one unit
     * into a contract.
     */
    public static final class Offer {
        public final int sellerCivID;
        public int quantity;
        public int oilPerMonth;
        public int goldPerMonth;

        public Offer(int sellerCivID, int quantity, int oilPerMonth, int goldPerMonth) {
            this.sellerCivID = sellerCivID;
            // Clamping means no field drops below 1, e.g. new Offer(3, 0, -5, 2) stores quantity
            // 1, oil 1, gold 2.
            this.quantity = Math.max(1, quantity);
            this.oilPerMonth = Math.max(1, oilPerMonth);
            this.goldPerMonth = Math.max(1, goldPerMonth);
        }

        /** A save reads it back (Json). */
        private Offer() {
            this(0, 1, 1, 1);
        }
    }

    /**
     * The oil and gold values are final copies of the offer's values at purchase time, so later
     * offer changes don't touch an existing contract.
     */
    public static final class Contract {
        public final int sellerCivID;
        public final int buyerCivID;
        public final int oilPerMonth;
        public final int goldPerMonth;

        public Contract(int sellerCivID, int buyerCivID, int oilPerMonth, int goldPerMonth) {
            this.sellerCivID = sellerCivID;
            this.buyerCivID = buyerCivID;
            this.oilPerMonth = Math.max(1, oilPerMonth);
            this.goldPerMonth = Math.max(1, goldPerMonth);
        }

        /** A save reads it back (Json). */
        private Contract() {
            this(0, 0, 1, 1);
        }
    }

    /**
     * Drops every offer and contract; MonthlyIncome changes already applied by contracts are left
     * as they are.
     */
    public static void clearData() {
        offers.clear();
        contracts.clear();
    }

    public static Offer getOffer(int civID) {
        return offers.get(Integer.valueOf(civID));
    }

    /**
     * Returns a new list so callers can iterate while the map changes; the Offer objects inside
     * are the same mutable instances.
     */
    public static List<Offer> getOffers() {
        return new ArrayList<Offer>(offers.values());
    }

    public static List<Contract> getContracts() {
        return new ArrayList<Contract>(contracts);
    }

    public static List<Contract> getContractsForBuyer(int buyerCivID) {
        List<Contract> list = new ArrayList<Contract>();
        for(int i = 0; i < contracts.size(); i++) {
            Contract c = contracts.get(i);
            if(c.buyerCivID == buyerCivID) {
                list.add(c);
            }
        }
        return list;
    }

    public static List<Contract> getContractsForSeller(int sellerCivID) {
        List<Contract> list = new ArrayList<Contract>();
        for(int i = 0; i < contracts.size(); i++) {
            Contract c = contracts.get(i);
            if(c.sellerCivID == sellerCivID) {
                list.add(c);
            }
        }
        return list;
    }

    public static Contract getContract(int buyerCivID, int sellerCivID) {
        for(int i = 0; i < contracts.size(); i++) {
            Contract c = contracts.get(i);
            if(c.buyerCivID == buyerCivID && c.sellerCivID == sellerCivID) {
                return c;
            }
        }
        return null;
    }

    /**
     * Subtracts oilPerMonth for each contract the civ sells in and adds it for each it buys in,
     * e.g. selling 5 and buying 3 gives -2.
     */
    public static int getMonthlyOilDelta(int civID) {
        int delta = 0;
        for(int i = 0; i < contracts.size(); i++) {
            Contract c = contracts.get(i);
            if(c.sellerCivID == civID) {
                delta -= c.oilPerMonth;
            }
            if(c.buyerCivID == civID) {
                delta += c.oilPerMonth;
            }
        }
        return delta;
    }

    /**
     * Oil needed if every remaining unit sold, e.g. 3 units at 4 oil reserves 12; 0 when the civ
     * has no offer.
     */
    public static int getReservedOilFromOffers(int civID) {
        Offer offer = getOffer(civID);
        if(offer == null) {
            return 0;
        }
        return offer.quantity * offer.oilPerMonth;
    }

    /**
     * Only the selling side counts here; oil the civ buys is not netted against it.
     */
    public static int getCommittedOilFromContracts(int civID) {
        int committed = 0;
        for(int i = 0; i < contracts.size(); i++) {
            Contract c = contracts.get(i);
            if(c.sellerCivID == civID) {
                committed += c.oilPerMonth;
            }
        }
        return committed;
    }

    /**
     * Starts from the civ's own building oil, with negatives counted as 0. If isOilSiphonActive(i,
     * civID) holds for any other civ i, the result is 0. For each i where isOilSiphonActive(civID,
     * i) holds, i's building oil is added. On an exception the sum reached so far is returned.
     */
    private static int getMarketOilCapacity(int civID) {
        int local = Math.max(0, LeagueOilManager.getMonthlyOilFromBuildings(civID));
        try {
            for(int i = 0; i < Game.getCivsSize(); i++) {
                if(i == civID) {
                    continue;
                }
                if(LeagueOilManager.isOilSiphonActive(i, civID)) {
                    return 0;
                }
                if(LeagueOilManager.isOilSiphonActive(civID, i)) {
                    local += Math.max(0, LeagueOilManager.getMonthlyOilFromBuildings(i));
                }
            }
        } catch(Exception e) {
            CFG.exceptionStack(e);
        }
        return local;
    }

    /**
     * Uses the civ's current balance; a null civ or an exception gives 0, which fails canBuyOffer
     * because every offer costs at least 1 gold.
     */
    public static float getNetMonthlyIncome(int civID) {
        try {
            Civilization civ = Game.getCiv(civID);
            return civ == null ? 0f : civ.getBalance();
        } catch(Exception e) {
            CFG.exceptionStack(e);
            return 0f;
        }
    }

    /**
     * Capacity must cover committed contract oil plus the whole new offer. For example, with
     * capacity 20 and 6 committed, 3 units at 4 oil need 18 and are allowed, while 4 units need 22
     * and are refused.
     */
    public static boolean canPublishOffer(int civID, int quantity, int oilPerMonth, int goldPerMonth) {
        if(civID < 0 || civID >= Game.getCivsSize()) {
            return false;
        }
        if(quantity <= 0 || oilPerMonth <= 0 || goldPerMonth <= 0) {
            return false;
        }
        int capacity = getMarketOilCapacity(civID);
        int consumed = getCommittedOilFromContracts(civID);
        int requested = quantity * oilPerMonth;
        return capacity >= consumed + requested;
    }

    /**
     * Needs a live offer, a different civ, no existing contract for the pair, and a balance that
     * stays at or above 0 after paying, e.g. a balance of 10 allows offers costing up to 10 gold.
     */
    public static boolean canBuyOffer(int buyerCivID, int sellerCivID) {
        Offer offer = getOffer(sellerCivID);
        if(offer == null || offer.quantity <= 0) {
            return false;
        }
        if(buyerCivID == sellerCivID) {
            return false;
        }
        if(getContract(buyerCivID, sellerCivID) != null) {
            return false;
        }
        return getNetMonthlyIncome(buyerCivID) - offer.goldPerMonth >= 0f;
    }

    /**
     * Publishes a single-unit offer.
     */
    public static boolean publishOfferLocal(int sellerCivID, int oilPerMonth, int goldPerMonth) {
        return publishOfferLocal(sellerCivID, 1, oilPerMonth, goldPerMonth);
    }

    public static boolean publishOfferLocal(int sellerCivID, int quantity, int oilPerMonth, int goldPerMonth) {
        // Any non-positive amount turns into a withdrawal, which broadcasts CLEAR and returns
        // true.
        if(quantity <= 0 || oilPerMonth <= 0 || goldPerMonth <= 0) {
            return withdrawOfferLocal(sellerCivID);
        }
        if(!canPublishOffer(sellerCivID, quantity, oilPerMonth, goldPerMonth)) {
            return false;
        }
        // State changes locally first; receivers store the offer from the message without
        // re-checking capacity.
        applyOffer(sellerCivID, quantity, oilPerMonth, goldPerMonth);
        // Field order must match handleHiddenCommand: seller, quantity, oil, gold at fields 1 to
        // 4.
        sendHiddenCommand("OFFER;" + sellerCivID + ";" + quantity + ";" + oilPerMonth + ";" + goldPerMonth);
        return true;
    }

    /**
     * Returns true and broadcasts CLEAR even when the civ had no offer.
     */
    public static boolean withdrawOfferLocal(int sellerCivID) {
        offers.remove(Integer.valueOf(sellerCivID));
        sendHiddenCommand("CLEAR;" + sellerCivID);
        return true;
    }

    /**
     * canBuyOffer covers the buyer's side (self-purchase, balance), and acceptOffer then rechecks
     * the seller's capacity; BUY is sent only if both pass.
     */
    public static boolean buyOfferLocal(int buyerCivID, int sellerCivID) {
        if(!canBuyOffer(buyerCivID, sellerCivID)) {
            return false;
        }
        if(!acceptOffer(sellerCivID, buyerCivID)) {
            return false;
        }
        sendHiddenCommand("BUY;" + buyerCivID + ";" + sellerCivID);
        return true;
    }

    /**
     * removeContract takes (seller, buyer), the reverse of this method's order; nothing is sent
     * when no contract matched.
     */
    public static boolean stopPurchaseLocal(int buyerCivID, int sellerCivID) {
        if(!removeContract(sellerCivID, buyerCivID)) {
            return false;
        }
        sendHiddenCommand("STOP;" + buyerCivID + ";" + sellerCivID);
        return true;
    }

    /**
     * Returns false for messages without the prefix, unknown commands, and OFFER, BUY or STOP with
     * too few fields. Returns true for handled or ignored market messages and for ones that threw
     * while parsing.
     */
    public static boolean handleHiddenCommand(String message) {
        try {
            if(message == null) {
                return false;
            }
            if(!message.startsWith(HIDDEN_PREFIX)) {
                // Accepts the prefix after other text only if a ';' comes just before it; the text
                // before is cut off, while the prefix preceded by any other character is rejected.
                int embedded = message.indexOf(HIDDEN_PREFIX);
                if(embedded > 0 && message.charAt(embedded - 1) == ';') {
                    message = message.substring(embedded);
                } else {
                    return false;
                }
            }
            String payload = message.substring(HIDDEN_PREFIX.length());
            // split drops trailing empty strings, so a payload like "CLEAR;" gives one field and
            // is treated as handled by the check below.
            String[] fields = payload.split(";");
            if(fields.length < 2) {
                return true;
            }
            String command = fields[0].trim();
            if("OFFER".equals(command)) {
                if(fields.length < 5) {
                    return false;
                }
                int sellerCivID = Integer.parseInt(fields[1].trim());
                // The seller's own client already applied this in publishOfferLocal, so its echo
                // is ignored.
                if(sellerCivID != Game.player.iCivID) {
                    applyOffer(sellerCivID,
                            Integer.parseInt(fields[2].trim()),
                            Integer.parseInt(fields[3].trim()),
                            Integer.parseInt(fields[4].trim()));
                }
                return true;
            }
            if("CLEAR".equals(command)) {
                if(fields.length < 2) {
                    return true;
                }
                int sellerCivID = Integer.parseInt(fields[1].trim());
                if(sellerCivID != Game.player.iCivID) {
                    offers.remove(Integer.valueOf(sellerCivID));
                }
                return true;
            }
            if("BUY".equals(command)) {
                if(fields.length < 3) {
                    return false;
                }
                int buyerCivID = Integer.parseInt(fields[1].trim());
                int sellerCivID = Integer.parseInt(fields[2].trim());
                // Receivers run acceptOffer, which checks the seller's capacity against this
                // client's state but not the buyer's balance.
                if(buyerCivID != Game.player.iCivID) {
                    acceptOffer(sellerCivID, buyerCivID);
                }
                return true;
            }
            if("STOP".equals(command)) {
                if(fields.length < 3) {
                    return false;
                }
                int buyerCivID = Integer.parseInt(fields[1].trim());
                int sellerCivID = Integer.parseInt(fields[2].trim());
                if(buyerCivID != Game.player.iCivID) {
                    removeContract(sellerCivID, buyerCivID);
                }
                return true;
            }
            return false;
        } catch(Exception e) {
            CFG.exceptionStack(e);
            return true;
        }
    }

    /**
     * Replaces any earlier offer from the same seller; the constructor clamps each value to at
     * least 1.
     */
    private static void applyOffer(int sellerCivID, int quantity, int oilPerMonth, int goldPerMonth) {
        offers.put(Integer.valueOf(sellerCivID),
                new Offer(sellerCivID, quantity, oilPerMonth, goldPerMonth));
    }

    /**
     * If the seller can no longer cover its offer, the offer is removed as a side effect.
     * Otherwise gold moves through MonthlyIncome, a contract is added and one unit is used, e.g.
     * quantity 2 becomes 1 and quantity 1 removes the offer.
     */
    private static boolean acceptOffer(int sellerCivID, int buyerCivID) {
        Offer offer = getOffer(sellerCivID);
        if(offer == null || offer.quantity <= 0) {
            return false;
        }
        if(getContract(buyerCivID, sellerCivID) != null) {
            return false;
        }
        if(!canPublishOffer(sellerCivID, offer.quantity, offer.oilPerMonth, offer.goldPerMonth)) {
            offers.remove(Integer.valueOf(sellerCivID));
            return false;
        }
        adjustMonthlyIncome(sellerCivID, offer.goldPerMonth);
        adjustMonthlyIncome(buyerCivID, -offer.goldPerMonth);
        contracts.add(new Contract(sellerCivID, buyerCivID, offer.oilPerMonth, offer.goldPerMonth));
        // Changes the Offer held in the map, which lists returned earlier by getOffers also point
        // to.
        offer.quantity -= 1;
        if(offer.quantity <= 0) {
            offers.remove(Integer.valueOf(sellerCivID));
        }
        return true;
    }

    /**
     * Removes only the first matching contract and reverses exactly the income change acceptOffer
     * made; returns false if none matched.
     */
    private static boolean removeContract(int sellerCivID, int buyerCivID) {
        for(Iterator<Contract> it = contracts.iterator(); it.hasNext(); ) {
            Contract c = it.next();
            if(c.sellerCivID == sellerCivID && c.buyerCivID == buyerCivID) {
                adjustMonthlyIncome(c.sellerCivID, -c.goldPerMonth);
                adjustMonthlyIncome(c.buyerCivID, c.goldPerMonth);
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * A positive amount raises the civ's MonthlyIncome bonus and a negative one lowers it; a null
     * civ or an exception leaves it unchanged.
     */
    private static void adjustMonthlyIncome(int civID, int amount) {
        try {
            Civilization civ = Game.getCiv(civID);
            if(civ != null) {
                civ.civBonuses.MonthlyIncome += amount;
            }
        } catch(Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Sends only when lobbyData and its lobbyID exist, otherwise the change stays local; send
     * failures are logged and the local change is kept.
     */
    private static void sendHiddenCommand(String payload) {
        try {
            if(SteamMultiManager.lobbyData != null && SteamMultiManager.lobbyData.lobbyID != null) {
                SteamMultiManager.sendLobbyMessage3(SteamMultiManager.lobbyData.lobbyID,
                        HIDDEN_PREFIX + payload);
            }
        } catch(Exception e) {
            CFG.exceptionStack(e);
        }
    }
}
