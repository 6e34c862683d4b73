/*
 * Runs the in-game menu for spy actions against one civilization, along with the espionage rules
 * that back it: a token budget, timed bodyguard and agency defenses, agency reports, and lobby
 * revolts triggered by war. Clicking a button goes through selectSpyAction, which checks the
 * action's preconditions and spends tokens. On the host it then runs the effect directly; on a
 * client it sends a request that the host reads in readSpyActionRequestHost. All persistent state
 * lives as string keys in each civilization's eventsDataVariables. The static target iCivID is
 * shared by the menu and every helper, so it must be set by the constructor before any button is
 * clicked.
 */
package aoc.kingdoms.lukasz.menusInGame.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Player.Notification.Notification;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Add;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.SteamAchievementsManager;
import aoc.kingdoms.lukasz.map.SpyDeathSafe;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Modal menu listing the five spy actions, each with its token cost, plus a live token counter in
 * the top right corner.
 */
public class InGame_SendSpy extends Menu {

    /**
     * Length of the slide-in animation, compared against the difference between
     * CFG.currentTimeMillis and lTime.
     */
    public static final int ANIMATION_TIME = 60;
    /**
     * Time the menu was last shown, set in setVisible. Both the draw animation and the title's
     * getTime read it.
     */
    public static long lTime = 0;
    /**
     * Target civilization for the menu's actions. It is static, so selectSpyAction, canUseAction
     * and confirm all act on whichever target the most recently built menu set.
     */
    public static int iCivID = 0;

    /**
     * Key prefixes for eventsDataVariables. Timed entries append year_month_day, and reports add
     * the source civ and action ID as two more underscore-separated parts.
     */
    private static final String CLAIMED_KEY_PREFIX = "spyMissionClaimed_";
    private static final String SPENT_KEY_PREFIX = "spyTokenSpent_";
    private static final String LOBBY_PENDING_KEY_PREFIX = "spyLobbyPending_";
    private static final String LOBBY_USED_KEY_PREFIX = "spyLobbyUsed_";
    public static final String BODYGUARD_KEY = "spyDefenseBodyguard";
    private static final String BODYGUARD_UNTIL_PREFIX = "spyDefenseBodyguard_until_";
    private static final String AGENCY_UNTIL_PREFIX = "spyDefenseAgency_until_";
    private static final String AGENCY_REPORT_PREFIX = "spyDefenseAgency_report_";
    /**
     * Markers written as the second int of messages that reuse the diplomacy insult message types,
     * so the matching is* checks can tell spy traffic apart from insults.
     */
    private static final int SPY_ACTION_REQUEST_MAGIC = -19077731;
    private static final int SPY_NOTIFICATION_COMMAND_MAGIC = -19077732;
    private static final int SPY_BODYGUARD_REQUEST_MAGIC = -19077733;
    private static final int SPY_AGENCY_REQUEST_MAGIC = -19077734;
    private static final int SPY_AGENCY_REPORT_COMMAND_MAGIC = -19077735;

    /**
     * A token is counted for each of these IDs whose claimed key the player's civilization holds,
     * so at most nine tokens can ever be claimed.
     */
    private static final String TOKEN_MISSION_IDS[] = {
            "capital_5",
            "supreme_build_3",
            "libraries_30",
            "libraries_100",
            "army_500k",
            "army_1m",
            "nuclear_2",
            "nuclear_4",
            "research_150"
    };

    /**
     * Button labels indexed by action ID. Index 0 is learning the army, 1 ruler assassination, 2
     * separatist revolt, 3 advisor assassination and 4 lobby; every switch on actionID in this
     * class follows this order.
     */
    private static final String SPY_ACTIONS[] = {
            "Ordusunu öğren",
            "Liderine suikast düzenle",
            "İsyan çıkar",
            "Danışmanlara suikast düzenle",
            "Lobi kur"
    };

    /**
     * Token cost per action ID, aligned with SPY_ACTIONS.
     */
    private static final int SPY_ACTION_COSTS[] = {
            1, 2, 3, 2, 3
    };

    /**
     * Builds the layout top-down, with y accumulating element heights. It sets the static target
     * first so that the buttons' canUseAction checks see the right civilization.
     */
    public InGame_SendSpy(int iCivID) {
        super();

        List menuElements = new ArrayList<>();

        int x = CFG.PADDING + Images.boxTitleBORDERWIDTH;
        int titleHeight = ImageManager.getImage(Images.title600).getHeight();
        int boxWidth = ImageManager.getImage(Images.insideTop600).getWidth();
        int innerWidth = boxWidth - (x * 2);
        int topHeight = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + titleHeight;
        int y = CFG.PADDING;

        this.iCivID = iCivID;

        // The token counter is right-aligned and takes a quarter of the inner width, but never
        // less than one standard button width.
        int spyTokenWidth = Math.max(CFG.BUTTON_WIDTH, innerWidth / 4);
        menuElements.add(new SpyTokenText(x + innerWidth - spyTokenWidth, y, spyTokenWidth, CFG.BUTTON_HEIGHT2));
        y += CFG.BUTTON_HEIGHT2 + (CFG.PADDING * 2);

        for (int i = 0; i < SPY_ACTIONS.length; i++) {
            // actionID is copied to a per-iteration local so each anonymous button captures its
            // own index rather than the loop variable.
            int actionID = i;
            menuElements.add(new SpyActionButton(actionID, x, y, innerWidth, CFG.BUTTON_HEIGHT2) {
                @Override
                public void actionElement() {
                    selectSpyAction(actionID);
                }
            });
            y += CFG.BUTTON_HEIGHT2 + CFG.PADDING;
        }

        y += CFG.PADDING;

        // The visible height is capped at the screen room left after the title and top banner. The
        // Empty element still spans the full content height y, because Math.max(y, height) is
        // always y here.
        int height = Math.min(y, CFG.GAME_HEIGHT - titleHeight - topHeight);
        menuElements.add(new Empty(0, 0, boxWidth, Math.max(y, height)));

        // The title reports lTime as its time so it animates together with the box. The menu is
        // placed at the smaller of 20% of the screen height and the vertically centered position.
        initMenu(new MenuTitleIMG("Casus gönder", true, false, Images.title600) {
            @Override
            public long getTime() {
                return lTime;
            }
        }, CFG.GAME_WIDTH / 2 - boxWidth / 2, Math.min((int) (CFG.GAME_HEIGHT * 0.2f), CFG.GAME_HEIGHT / 2 - (height + titleHeight) / 2), boxWidth,
                height, menuElements, false, true);
    }

    @Override
    public void draw(SpriteBatch batch, int shiftX, int shiftY, boolean isActive, Status status) {
        DiplomacyManager.updateInAnimation();
        // Slide-in: for ANIMATION_TIME after being shown, the menu starts 3/5 of a button height
        // higher and moves down linearly. For example, with BUTTON_HEIGHT 50 the start offset is
        // 30; at 30 ms it is -30 + 30*30/60 = -15, and at 60 ms it reaches 0.
        if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis)
            shiftY = shiftY - (CFG.BUTTON_HEIGHT * 3 / 5) + (int) ((float) (CFG.BUTTON_HEIGHT * 3 / 5) * (CFG.currentTimeMillis - lTime) / ANIMATION_TIME);

        Renderer.drawBoxCorner(batch, getPosX() + shiftX, getPosY() - getTitle().getHeight() + shiftY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        Renderer.drawMenusBox(batch, getPosX() + shiftX, getPosY() + shiftY, getWidth(), getHeight() + CFG.PADDING, false, Images.insideTop600, Images.insideBot600);
        ImageManager.getImage(Images.civInfoOver).draw2(batch, getPosX() + shiftX, getPosY() + shiftY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.civInfoOver).getHeight()));
        super.draw(batch, shiftX, shiftY, isActive, status);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        lTime = CFG.currentTimeMillis;
        DiplomacyManager.updateAnimationTime();
    }

    /**
     * Entry point for every button click. It rechecks each action's precondition and spends tokens
     * before any effect runs, so a refused action costs nothing. Tokens are always spent locally,
     * even on a client whose effect the host applies.
     */
    private static void selectSpyAction(int actionID) {
        if (actionID == 2 && !hasSeparatistRevoltTargets(iCivID))
            return;
        if (actionID == 3 && !hasLivingAdvisors(iCivID))
            return;
        if (actionID == 4 && !canSetLobby(iCivID))
            return;
        if (!spendSpyTokens(SPY_ACTION_COSTS[actionID]))
            return;
        // A client sends every action to the host. For action 0 it also runs confirm locally,
        // since the espionage mission and info popup belong to this player, and the host's handler
        // does nothing more for action 0 than record the report.
        if (!SteamMultiManager.isHost() && actionID == 0) {
            requestSpyAction(Game.player.iCivID, iCivID, actionID);
            confirm();
            return;
        } else if (!SteamMultiManager.isHost()) {
            requestSpyAction(Game.player.iCivID, iCivID, actionID);
            Game.menuManager.setVisibleInGame_PopUp(false);
            Game.menuManager.rebuildInGame_Right();
            return;
        }
        // The host logs the report against the target's agency before applying the effect, so the
        // report is written even when a bodyguard later blocks an assassination.
        recordAgencyReport(Game.player.iCivID, iCivID, actionID);
        if (actionID == 0)
            confirm();
        else if (actionID == 1)
            assassinateRuler(Game.player.iCivID, iCivID);
        else if (actionID == 2)
            startSeparatistRevolts(iCivID);
        else if (actionID == 3)
            assassinateAdvisors(iCivID);
        else if (actionID == 4)
            setupLobby(Game.player.iCivID, iCivID);
    }

    /**
     * If the target has an unexpired bodyguard, the assassination is cancelled and both sides are
     * notified; otherwise the target's ruler dies. Either way the popup closes and the right panel
     * is rebuilt.
     */
    private static void assassinateRuler(int sourceICivID, int targetICivID) {
        try {
            if (hasBodyguard(targetICivID)) {
                sendAssassinationBlockedNotifications(sourceICivID, targetICivID);
                Game.menuManager.setVisibleInGame_PopUp(false);
                Game.menuManager.rebuildInGame_Right();
                return;
            }
            SpyDeathSafe.deathOfRuler(targetICivID);
            Game.menuManager.setVisibleInGame_PopUp(false);
            Game.menuManager.rebuildInGame_Right();
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Available tokens are claimed minus spent, clamped at zero so the display never goes
     * negative.
     */
    private static int getSpyTokens() {
        return Math.max(0, getClaimedSpyTokens() - getSpentSpyTokens());
    }

    /**
     * A lobby against a target is allowed only when none is pending and none has been used before,
     * so each target can be lobbied only once per game.
     */
    private static boolean canSetLobby(int iCivID) {
        try {
            return !Game.getCiv(Game.player.iCivID).eventsDataVariables.hasVariable(LOBBY_PENDING_KEY_PREFIX + iCivID)
                    && !Game.getCiv(Game.player.iCivID).eventsDataVariables.hasVariable(LOBBY_USED_KEY_PREFIX + iCivID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    /**
     * True when any unexpired bodyguard entry exists for the civilization.
     */
    public static boolean hasBodyguard(int iCivID) {
        try {
            return getBodyguardUntilText(iCivID) != null;
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    /**
     * True when any unexpired agency entry exists for the civilization.
     */
    public static boolean hasAgency(int iCivID) {
        try {
            return getAgencyUntilText(iCivID) != null;
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    /**
     * Shows the blocked notice locally for the source, and for the target if it differs. The host
     * also broadcasts a command carrying two marker and civ pairs, so that every client can raise
     * the notice for whichever of the two civilizations it plays.
     */
    private static void sendAssassinationBlockedNotifications(int sourceICivID, int targetICivID) {
        showAssassinationBlockedNotification(sourceICivID);
        if (targetICivID != sourceICivID) {
            showAssassinationBlockedNotification(targetICivID);
        }
        try {
            if (SteamMultiManager.isHost()) {
                ByteBuffer data = ByteBuffer.allocateDirect(Integer.BYTES * 5);
                data.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_COMMANDS.ordinal());
                data.putInt(SPY_NOTIFICATION_COMMAND_MAGIC);
                data.putInt(sourceICivID);
                data.putInt(SPY_NOTIFICATION_COMMAND_MAGIC);
                data.putInt(targetICivID);
                data.flip();
                SteamMultiManager.sendDataToPlayers_Command(data);
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Only adds the notification when the local player owns that civilization. The same call on
     * every machine therefore shows the notice only to the affected player.
     */
    private static void showAssassinationBlockedNotification(int iCivID) {
        try {
            if (Game.player != null && Game.player.iCivID == iCivID)
                Game.player.addNotification(new Notification(Notification.Notification_Type.DEFAULT,
                        "Suikast girişimi engellendi",
                        Images.council, Game_Calendar.TURN_ID, Notification.Notification_BG.GREEN, iCivID));
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Enables an action when its token cost is covered and its target precondition holds. The same
     * checks are repeated in selectSpyAction at click time.
     */
    private static boolean canUseAction(int actionID) {
        return getSpyTokens() >= SPY_ACTION_COSTS[actionID]
                && (actionID != 2 || hasSeparatistRevoltTargets(iCivID))
                && (actionID != 3 || hasLivingAdvisors(iCivID))
                && (actionID != 4 || canSetLobby(iCivID));
    }

    /**
     * Advisor slots 0 to 3 are checked, and the civilization counts as having advisors if at least
     * one is present.
     */
    private static boolean hasLivingAdvisors(int iCivID) {
        try {
            return getAdvisorName(iCivID, 0) != null
                    || getAdvisorName(iCivID, 1) != null
                    || getAdvisorName(iCivID, 2) != null
                    || getAdvisorName(iCivID, 3) != null;
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    /**
     * Maps slot IDs to the administration, economy, technology and military advisors. It returns
     * null for an empty slot or an unknown ID.
     */
    private static String getAdvisorName(int iCivID, int advisorID) {
        Civilization tempCiv = Game.getCiv(iCivID);
        if (advisorID == 0 && tempCiv.advisorAdministration != null)
            return tempCiv.advisorAdministration.sName;
        if (advisorID == 1 && tempCiv.advisorEconomy != null)
            return tempCiv.advisorEconomy.sName;
        if (advisorID == 2 && tempCiv.advisorTechnology != null)
            return tempCiv.advisorTechnology.sName;
        if (advisorID == 3 && tempCiv.advisorMilitary != null)
            return tempCiv.advisorMilitary.sName;
        return null;
    }

    /**
     * Kills up to two distinct random advisors. Removing each chosen index from the list prevents
     * picking the same one twice. For example, with three advisors present, two die; with one
     * present, only that one dies.
     */
    private static void assassinateAdvisors(int iCivID) {
        try {
            List<Integer> validAdvisors = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                if (getAdvisorName(iCivID, i) != null)
                    validAdvisors.add(i);
            }
            int deaths = Math.min(2, validAdvisors.size());
            for (int i = 0; i < deaths; i++)
                Game.advisorManager.advisorDied(iCivID, validAdvisors.remove(Game.oR.nextInt(validAdvisors.size())));
            Game.menuManager.setVisibleInGame_PopUp(false);
            Game.menuManager.rebuildInGame_Right();
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Returns on the first qualifying province, so it costs less than the full scan in
     * startSeparatistRevolts.
     */
    private static boolean hasSeparatistRevoltTargets(int iCivID) {
        try {
            for (int i = 0; i < Game.getCiv(iCivID).getNumOfProvinces(); i++) {
                int provID = Game.getCiv(iCivID).getProvinceID(i);
                if (isSeparatistRevoltProvince(iCivID, provID))
                    return true;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    /**
     * Gathers every qualifying province and starts one revolution over all of them. It then spawns
     * a 2-regiment rebel army in each province; with 3 provinces that is 6 regiments in total.
     * Nothing happens if no province qualifies.
     */
    private static void startSeparatistRevolts(int iCivID) {
        try {
            List<Integer> revoltProvinces = new ArrayList<>();
            for (int i = 0; i < Game.getCiv(iCivID).getNumOfProvinces(); i++) {
                int provID = Game.getCiv(iCivID).getProvinceID(i);
                if (isSeparatistRevoltProvince(iCivID, provID))
                    revoltProvinces.add(provID);
            }
            if (revoltProvinces.size() > 0) {
                Game.revolutionManager.spawnRevolution_Start(iCivID, revoltProvinces, false);
                for (int i = 0; i < revoltProvinces.size(); i++)
                    spawnRebelArmy(iCivID, revoltProvinces.get(i), 2);
                Game.menuManager.setVisibleInGame_PopUp(false);
                Game.menuManager.rebuildInGame_Right();
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * A province qualifies when the civilization owns it, it is not occupied, the owner has no
     * core there, and some other positive civ ID holds a core there.
     */
    private static boolean isSeparatistRevoltProvince(int iCivID, int provID) {
        try {
            if (Game.getProvince(provID).getCivID() != iCivID || Game.getProvince(provID).isOccupied())
                return false;
            if (Game.getProvince(provID).haveACore(iCivID))
                return false;
            for (int k = 0; k < Game.getProvince(provID).iCoresSize; k++) {
                if (Game.getProvince(provID).getCore(k) > 0 && Game.getProvince(provID).getCore(k) != iCivID)
                    return true;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    /**
     * Only marks the lobby as pending; the revolt fires later, in triggerLobbyRevoltOnDeclareWar.
     */
    private static void setupLobby(int sourceICivID, int targetICivID) {
        try {
            Game.getCiv(sourceICivID).eventsDataVariables.addVariable(LOBBY_PENDING_KEY_PREFIX + targetICivID);
            Game.menuManager.setVisibleInGame_PopUp(false);
            Game.menuManager.rebuildInGame_Right();
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Called when the attacker declares war on the defender. It consumes a pending lobby by
     * swapping the pending key for the used key before starting the revolt, so a second war
     * declaration cannot fire it again. It does nothing when no local player exists.
     */
    public static void triggerLobbyRevoltOnDeclareWar(int attackerICivID, int defenderICivID) {
        try {
            if (Game.player == null)
                return;
            if (!Game.getCiv(attackerICivID).eventsDataVariables.hasVariable(LOBBY_PENDING_KEY_PREFIX + defenderICivID))
                return;
            if (Game.getCiv(attackerICivID).eventsDataVariables.hasVariable(LOBBY_USED_KEY_PREFIX + defenderICivID))
                return;
            Game.getCiv(attackerICivID).eventsDataVariables.v.remove(LOBBY_PENDING_KEY_PREFIX + defenderICivID);
            Game.getCiv(attackerICivID).eventsDataVariables.addVariable(LOBBY_USED_KEY_PREFIX + defenderICivID);
            startLobbyRevolt(defenderICivID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Client-to-host request layout: message type, action marker, source civ, target civ, action
     * ID. It totals five ints, matching the buffer size.
     */
    private static void requestSpyAction(int sourceICivID, int targetICivID, int actionID) {
        try {
            ByteBuffer data = ByteBuffer.allocateDirect(Integer.BYTES * 5);
            data.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_REQUEST.ordinal());
            data.putInt(SPY_ACTION_REQUEST_MAGIC);
            data.putInt(sourceICivID);
            data.putInt(targetICivID);
            data.putInt(actionID);
            data.flip();
            SteamMultiManager.sendDataToHost_Command(data);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static boolean isSpyActionRequestMagic(int magic) {
        return magic == SPY_ACTION_REQUEST_MAGIC;
    }

    public static boolean isSpyBodyguardRequestMagic(int magic) {
        return magic == SPY_BODYGUARD_REQUEST_MAGIC;
    }

    public static boolean isSpyAgencyRequestMagic(int magic) {
        return magic == SPY_AGENCY_REQUEST_MAGIC;
    }

    public static boolean isSpyAgencyReportCommandMagic(int magic) {
        return magic == SPY_AGENCY_REPORT_COMMAND_MAGIC;
    }

    /**
     * The host adds the bodyguard directly; a client sends a three-int request of type, marker and
     * civ for the host to apply.
     */
    public static void requestBodyguardPurchase(int iCivID) {
        try {
            if (SteamMultiManager.isHost()) {
                addBodyguard(iCivID);
                return;
            }
            ByteBuffer data = ByteBuffer.allocateDirect(Integer.BYTES * 3);
            data.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_REQUEST.ordinal());
            data.putInt(SPY_BODYGUARD_REQUEST_MAGIC);
            data.putInt(iCivID);
            data.flip();
            SteamMultiManager.sendDataToHost_Command(data);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Same flow as the bodyguard purchase, but with the agency marker and the agency effect.
     */
    public static void requestAgencyPurchase(int iCivID) {
        try {
            if (SteamMultiManager.isHost()) {
                addAgency(iCivID);
                return;
            }
            ByteBuffer data = ByteBuffer.allocateDirect(Integer.BYTES * 3);
            data.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_REQUEST.ordinal());
            data.putInt(SPY_AGENCY_REQUEST_MAGIC);
            data.putInt(iCivID);
            data.flip();
            SteamMultiManager.sendDataToHost_Command(data);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Expects the buffer to be positioned after the marker, so that the next int is the buying
     * civilization.
     */
    public static void readBodyguardPurchaseRequestHost(ByteBuffer data) {
        try {
            addBodyguard(data.getInt());
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static void readAgencyPurchaseRequestHost(ByteBuffer data) {
        try {
            addAgency(data.getInt());
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * A new bodyguard entry is added only when none is active, so buying again does not extend an
     * active one. It expires five years from today.
     */
    public static void addBodyguard(int iCivID) {
        try {
            if (!hasBodyguard(iCivID))
                Game.getCiv(iCivID).eventsDataVariables.addVariable(BODYGUARD_UNTIL_PREFIX + getBodyguardUntilYear() + "_"
                        + Game_Calendar.currentMonth + "_" + Game_Calendar.currentDay);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Agency entries follow the same rule: they are added only when none is active, and they last
     * five years.
     */
    public static void addAgency(int iCivID) {
        try {
            if (!hasAgency(iCivID))
                Game.getCiv(iCivID).eventsDataVariables.addVariable(AGENCY_UNTIL_PREFIX + getDefenseUntilYear() + "_"
                        + Game_Calendar.currentMonth + "_" + Game_Calendar.currentDay);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    public static String getAgencyUntilText(int iCivID) {
        return getTimedUntilText(iCivID, AGENCY_UNTIL_PREFIX);
    }

    public static String getBodyguardUntilText(int iCivID) {
        return getTimedUntilText(iCivID, BODYGUARD_UNTIL_PREFIX);
    }

    /**
     * Scans the keys with the given prefix and keeps the latest date that has not expired. It
     * skips keys that do not split into exactly three parts. The result is shown as day.month.year
     * with the month plus one. For example, the key suffix 25_2_10 displays as 10.3.25. It returns
     * null when nothing is active.
     */
    private static String getTimedUntilText(int iCivID, String defensePrefix) {
        try {
            // Starting at -1 makes any valid stored date count as later. A year still below zero
            // at the end means no entry was found.
            int year = -1;
            int month = -1;
            int day = -1;
            for (int i = 0; i < Game.getCiv(iCivID).eventsDataVariables.v.size(); i++) {
                String variableName = Game.getCiv(iCivID).eventsDataVariables.v.get(i);
                if (variableName == null || !variableName.startsWith(defensePrefix))
                    continue;
                String[] data = variableName.substring(defensePrefix.length()).split("_");
                if (data.length != 3)
                    continue;
                int tempYear = Integer.parseInt(data[0]);
                int tempMonth = Integer.parseInt(data[1]);
                int tempDay = Integer.parseInt(data[2]);
                if (isDateExpired(tempYear, tempMonth, tempDay))
                    continue;
                if (isLaterDate(tempYear, tempMonth, tempDay, year, month, day)) {
                    year = tempYear;
                    month = tempMonth;
                    day = tempDay;
                }
            }
            if (year < 0)
                return null;
            return day + "." + (month + 1) + "." + year;
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return null;
    }

    private static int getBodyguardUntilYear() {
        return getDefenseUntilYear();
    }

    private static int getDefenseUntilYear() {
        return Game_Calendar.currentYear + 5;
    }

    /**
     * True only when the current date is strictly after the given date, so an entry stays active
     * through its final day.
     */
    private static boolean isDateExpired(int year, int month, int day) {
        if (Game_Calendar.currentYear != year)
            return Game_Calendar.currentYear > year;
        if (Game_Calendar.currentMonth != month)
            return Game_Calendar.currentMonth > month;
        return Game_Calendar.currentDay > day;
    }

    /**
     * Compares dates field by field, year first, then month, then day. Equal dates are not later.
     */
    private static boolean isLaterDate(int year, int month, int day, int otherYear, int otherMonth, int otherDay) {
        if (year != otherYear)
            return year > otherYear;
        if (month != otherMonth)
            return month > otherMonth;
        return day > otherDay;
    }

    /**
     * Does nothing unless the target has an active agency. Otherwise the report expires five years
     * from today and is stored on the target. The host then broadcasts an eight-int command so
     * clients store the same report.
     */
    private static void recordAgencyReport(int sourceICivID, int targetICivID, int actionID) {
        try {
            if (!hasAgency(targetICivID))
                return;
            int year = getDefenseUntilYear();
            int month = Game_Calendar.currentMonth;
            int day = Game_Calendar.currentDay;
            addAgencyReport(targetICivID, sourceICivID, actionID, year, month, day);
            if (SteamMultiManager.isHost()) {
                ByteBuffer data = ByteBuffer.allocateDirect(Integer.BYTES * 8);
                data.putInt(M_MessageType.DIPLOMACY_SEND_INSULT_COMMANDS.ordinal());
                data.putInt(SPY_AGENCY_REPORT_COMMAND_MAGIC);
                data.putInt(targetICivID);
                data.putInt(sourceICivID);
                data.putInt(actionID);
                data.putInt(year);
                data.putInt(month);
                data.putInt(day);
                data.flip();
                SteamMultiManager.sendDataToPlayers_Command(data);
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Expects the target to have been read by the caller already. The five remaining ints are
     * source, action, year, month and day, in the order the host writes them.
     */
    public static void readAgencyReportCommand(ByteBuffer data, int targetICivID) {
        try {
            addAgencyReport(targetICivID, data.getInt(), data.getInt(), data.getInt(), data.getInt(), data.getInt());
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Stores the report as a single key whose five underscore-separated fields are parsed back by
     * getAgencyReports.
     */
    private static void addAgencyReport(int targetICivID, int sourceICivID, int actionID, int year, int month, int day) {
        try {
            Game.getCiv(targetICivID).eventsDataVariables.addVariable(AGENCY_REPORT_PREFIX + year + "_"
                    + month + "_" + day + "_" + sourceICivID + "_" + actionID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Turns each unexpired report key with exactly five fields into a line naming the source
     * civilization and the action text. Malformed keys are skipped.
     */
    public static List<String> getAgencyReports(int iCivID) {
        List<String> reports = new ArrayList<>();
        try {
            for (int i = 0; i < Game.getCiv(iCivID).eventsDataVariables.v.size(); i++) {
                String variableName = Game.getCiv(iCivID).eventsDataVariables.v.get(i);
                if (variableName == null || !variableName.startsWith(AGENCY_REPORT_PREFIX))
                    continue;
                String[] data = variableName.substring(AGENCY_REPORT_PREFIX.length()).split("_");
                if (data.length != 5)
                    continue;
                int year = Integer.parseInt(data[0]);
                int month = Integer.parseInt(data[1]);
                int day = Integer.parseInt(data[2]);
                int sourceICivID = Integer.parseInt(data[3]);
                int actionID = Integer.parseInt(data[4]);
                if (isDateExpired(year, month, day))
                    continue;
                reports.add("Rapor:" + Game.getCiv(sourceICivID).getCivName() + " devleti " + getAgencyActionText(actionID));
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return reports;
    }

    /**
     * Report phrases indexed by the same action IDs as SPY_ACTIONS; unknown IDs get a generic
     * phrase.
     */
    private static String getAgencyActionText(int actionID) {
        if (actionID == 0)
            return "ordunuzu öğrendi";
        if (actionID == 1)
            return "başkanınıza suikast düzenledi";
        if (actionID == 2)
            return "ülkenizde isyan çıkardı";
        if (actionID == 3)
            return "danışmanlarınıza suikast düzenledi";
        if (actionID == 4)
            return "ülkenize karşı lobi kurdu";
        return "casus eylemi yaptı";
    }

    public static boolean isSpyNotificationCommandMagic(int magic) {
        return magic == SPY_NOTIFICATION_COMMAND_MAGIC;
    }

    /**
     * Each civ ID read from the notification command is passed here, and the notice appears only
     * on the machine that plays that civ.
     */
    public static void readSpyNotificationCommand(int iCivID) {
        showAssassinationBlockedNotification(iCivID);
    }

    /**
     * Rejects out-of-range action IDs and non-positive civ IDs before doing anything. Tokens are
     * not checked here, because the client has already spent them.
     */
    public static void readSpyActionRequestHost(ByteBuffer data) {
        try {
            int sourceICivID = data.getInt();
            int targetICivID = data.getInt();
            int actionID = data.getInt();
            if (actionID < 0 || actionID >= SPY_ACTIONS.length || sourceICivID <= 0 || targetICivID <= 0)
                return;
            executeSpyActionFromHost(sourceICivID, targetICivID, actionID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Mirrors the host branch of selectSpyAction but uses the requester as the source. Action 0
     * only records the report, because the requesting client has already run confirm itself.
     */
    private static void executeSpyActionFromHost(int sourceICivID, int targetICivID, int actionID) {
        try {
            recordAgencyReport(sourceICivID, targetICivID, actionID);
            if (actionID == 0)
                return;
            if (actionID == 1)
                assassinateRuler(sourceICivID, targetICivID);
            else if (actionID == 2)
                startSeparatistRevolts(targetICivID);
            else if (actionID == 3)
                assassinateAdvisors(targetICivID);
            else if (actionID == 4)
                setupLobby(sourceICivID, targetICivID);
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * The lobby revolt hits one province, the capital if usable or else the first owned unoccupied
     * province, and spawns 40 to 70 regiments there (nextInt(31) gives 0 to 30). If no province
     * qualifies, nothing happens.
     */
    private static void startLobbyRevolt(int iCivID) {
        try {
            int revoltProvID = getLobbyRevoltProvince(iCivID);
            if (revoltProvID < 0)
                return;
            List<Integer> revoltProvinces = new ArrayList<>();
            revoltProvinces.add(revoltProvID);
            Game.revolutionManager.spawnRevolution_Start(iCivID, revoltProvinces, false);
            spawnRebelArmy(iCivID, revoltProvID, 40 + Game.oR.nextInt(31));
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Takes the civilization's front-line units, falling back to flank and then support units, and
     * gives up if none are unlocked. Each regiment is a random pick from that list. The division
     * is built with the negated civ ID and placed in the province. It is then serialized through
     * the multiplayer army-add message, and the province is checked for a battle.
     */
    private static void spawnRebelArmy(int iCivID, int provID, int totalRegiments) {
        try {
            List<ArmyRegiment> regiments = new ArrayList<>();
            List<TechnologyTree.Unit> landUnits = Game.getCiv(iCivID).getUnlockedUnitsFirstLine();
            if (landUnits.size() <= 0)
                landUnits = Game.getCiv(iCivID).getUnlockedUnitsFlank();
            if (landUnits.size() <= 0)
                landUnits = Game.getCiv(iCivID).getUnlockedUnitsSupport();
            if (landUnits.size() <= 0)
                return;
            for (int i = 0; i < totalRegiments; i++) {
                TechnologyTree.Unit unit = landUnits.get(Game.oR.nextInt(landUnits.size()));
                regiments.add(new ArmyRegiment(unit.unitID, unit.armyID));
            }
            ArmyDivision newArmy = new ArmyDivision(-iCivID, provID, regiments);
            Game.getProvince(provID).addArmy(newArmy);
            M_Army_Add.serializeArmy(newArmy);
            Game.getProvince(provID).checkForBattle();
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * The capital is used only if the civilization still owns it and it is not occupied; otherwise
     * the first owned unoccupied province is used, and -1 if there is none.
     */
    private static int getLobbyRevoltProvince(int iCivID) {
        try {
            int capProvID = Game.getCiv(iCivID).getCapitalProvinceID();
            if (capProvID >= 0 && Game.getProvince(capProvID).getCivID() == iCivID && !Game.getProvince(capProvID).isOccupied())
                return capProvID;
            for (int i = 0; i < Game.getCiv(iCivID).getNumOfProvinces(); i++) {
                int provID = Game.getCiv(iCivID).getProvinceID(i);
                if (Game.getProvince(provID).getCivID() == iCivID && !Game.getProvince(provID).isOccupied())
                    return provID;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return -1;
    }

    /**
     * Counts claimed missions for the local player only, so token totals always refer to
     * Game.player's civilization.
     */
    private static int getClaimedSpyTokens() {
        int count = 0;
        try {
            for (String missionID : TOKEN_MISSION_IDS) {
                if (Game.getCiv(Game.player.iCivID).eventsDataVariables.hasVariable(CLAIMED_KEY_PREFIX + missionID))
                    count++;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return count;
    }

    /**
     * Every key with the spent prefix counts as one spent token, whatever its suffix.
     */
    public static int getSpentSpyTokens() {
        int count = 0;
        try {
            for (int i = 0; i < Game.getCiv(Game.player.iCivID).eventsDataVariables.v.size(); i++) {
                String variableName = Game.getCiv(Game.player.iCivID).eventsDataVariables.v.get(i);
                if (variableName != null && variableName.startsWith(SPENT_KEY_PREFIX))
                    count++;
            }
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return count;
    }

    /**
     * Writes one numbered key per token, continuing from the current spent count. For example,
     * with 2 spent and a cost of 3, it adds keys 2, 3 and 4, so the count becomes 5 and no new key
     * repeats an earlier one.
     */
    public static boolean spendSpyTokens(int amount) {
        try {
            if (getSpyTokens() < amount)
                return false;
            int spentTokens = getSpentSpyTokens();
            for (int i = 0; i < amount; i++)
                Game.getCiv(Game.player.iCivID).eventsDataVariables.addVariable(SPENT_KEY_PREFIX + (spentTokens + i));
            return true;
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
        return false;
    }

    /**
     * Starts the espionage mission against the static target, unlocks the spy achievement and
     * opens the info popup for the player and the target. It then closes the spy popup and
     * rebuilds the right panel.
     */
    public static void confirm() {
        DiplomacyManager.startEspionageMission(iCivID);
        SteamAchievementsManager.unlockAchievement(SteamAchievementsManager.SPY);
        InGame_Info.iCivID = Game.player.iCivID;
        InGame_Info.iCivID2 = iCivID;
        Game.menuManager.rebuildInGame_Info(Game.lang.get("EspionageMission"), Game.getCiv(iCivID).getCivName());
        InGame_Info.imgID = Images.infoDiplomacy;
        Game.menuManager.setVisibleInGame_PopUp(false);
        Game.menuManager.rebuildInGame_Right();
    }

    /**
     * Action button that shows its token cost right-aligned inside itself and is enabled from
     * canUseAction.
     */
    private static class SpyActionButton extends ButtonGame {

        private final int actionID;
        /**
         * Pixel width of the cost text, measured once, because the cost of an action never
         * changes.
         */
        private int costWidth;

        private SpyActionButton(int actionID, int x, int y, int w, int h) {
            super(SPY_ACTIONS[actionID], CFG.FONT_REGULAR, CFG.PADDING * 3, x, y, w, h,
                    InGame_SendSpy.canUseAction(actionID));
            this.actionID = actionID;
            updateCostWidth();
        }

        @Override
        public int getSFX() {
            return SoundsManager.DIPLOMACY_CLICK;
        }

        @Override
        public void draw(SpriteBatch batch, int shiftX, int shiftY, boolean isActive, boolean isHover) {
            setClickable(InGame_SendSpy.canUseAction(actionID));
            super.draw(batch, shiftX, shiftY, isActive, isHover);
            String cost = getCostText();
            Renderer.drawTextWithShadow(batch, CFG.FONT_BOLD_SMALL, cost, getPosX() + getWidth() - CFG.PADDING * 3 - costWidth + shiftX,
                    getPosY() + getHeight() / 2 - CFG.TEXT_HEIGHT / 2 + shiftY, getClickable() ? Colors.HOVER_GOLD : Colors.BUTTON_TEXT_DISABLED);
        }

        private void updateCostWidth() {
            Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_BOLD_SMALL), getCostText());
            costWidth = (int) Renderer.glyphLayout.width;
        }

        private String getCostText() {
            return SPY_ACTION_COSTS[actionID] + " Token";
        }
    }

    /**
     * Token counter that rereads the balance every frame, so it reflects spending without the menu
     * being rebuilt.
     */
    private static class SpyTokenText extends Text_StaticBG {

        private SpyTokenText(int x, int y, int w, int h) {
            super("token:" + getSpyTokens(), CFG.FONT_BOLD, -1, x, y, w, h);
        }

        @Override
        public void draw(SpriteBatch batch, int shiftX, int shiftY, boolean isActive, boolean isHover) {
            setText("token:" + getSpyTokens());
            super.draw(batch, shiftX, shiftY, isActive, isHover);
        }
    }

}
