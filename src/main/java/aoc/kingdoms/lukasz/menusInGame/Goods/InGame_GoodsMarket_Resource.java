/*
 * Builds an in-game market menu in which the player drafts a monthly offer (quantity, oil per
 * month, gold per month), publishes or withdraws it, buys other civilizations' offers and stops
 * their own active purchases. Draft values live in static fields. Every -/+ button and every
 * successful market action asks the menu manager to rebuild this menu, so the constructor re-reads
 * the drafts, the offer list and the buyer's contracts on each rebuild. Layout runs top to bottom
 * with a running iY cursor, and the final height is capped by the screen space below the title.
 * setVisible stamps lTime, which the title reads through getTime.
 */
package aoc.kingdoms.lukasz.menusInGame.Goods;

import aoc.kingdoms.lukasz.jakowski.AA_KeyManager;
import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketAssets;
import aoc.kingdoms.lukasz.league.resources.LeagueResourceMarketManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRectIMG_Bonuses;
import aoc.kingdoms.lukasz.menu_element.button.ButtonStatsRect_Active;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class InGame_GoodsMarket_Resource extends Menu
{
    /**
     * Set to CFG.currentTimeMillis on every visibility change and returned by the title's getTime;
     * lTime2 is set to the same value.
     */
    public static long    lTime = 0;
    public static long    lTime2 = 0;
    public static int     iActiveCivID = -1;
    public static int     iResourceID = -1;

    /**
     * Starting values and lower bounds of the draft: the minus buttons never take quantity or oil
     * below 1 or gold below 5, and withdrawing an offer resets all three to these values.
     */
    public static int     draftQuantity = 1;
    public static int     draftOil = 1;
    public static int     draftGold = 5;


    public InGame_GoodsMarket_Resource()
    {
        List components = new ArrayList<>();

        // Inner inset from the box edge; every row starts at this x and is narrowed by it on both
        // sides.
        int iP = CFG.PADDING + Images.boxTitleBORDERWIDTH;
        int iTitleH = ImageManager.getImage(Images.title600).getHeight();
        int iContentW = ImageManager.getImage(Images.insideTop600).getWidth();
        int iContentH = ImageManager.getImage(Images.insideTop600).getHeight();
        int iMenuX = CFG.GAME_WIDTH / 2 - iContentW / 2;
        // The menu sits at 20% of the screen height unless centring would place it higher.
        // Example: GAME_HEIGHT 1000 and content plus title 400 gives min(200, 300) = 200.
        int iMenuY = Math.min((int) (CFG.GAME_HEIGHT * 0.2f), CFG.GAME_HEIGHT / 2 - (iContentH + iTitleH) / 2);
        int iX = iP;
        int iY = CFG.PADDING;

        int iPlusW = Math.max(CFG.BUTTON_WIDTH, CFG.BUTTON_HEIGHT * 2);
        // Value label width leaves room for the two step buttons and their two paddings. Example:
        // iContentW 600, iP 10, iPlusW 100, PADDING 5 gives 600 - 20 - 200 - 10 = 370.
        int iValueW = iContentW - iP * 2 - iPlusW * 2 - CFG.PADDING * 2;
        int iIconW = ImageManager.getImage(LeagueResourceMarketAssets.getMarketButtonImage()).getWidth() + CFG.PADDING * 3;

        int iRowH = CFG.isDesktop() ? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2;
        // Draft fields are static so their values survive the full rebuild that every button here
        // triggers. When the player has a published offer, its values are loaded into the drafts
        // when this menu is opened (not on its rebuilds, which would undo the -/+ edits).
        LeagueResourceMarketManager.Offer activeOffer = LeagueResourceMarketManager.getOffer(Game.player.iCivID);
        if (activeOffer != null && !Game.menuManager.getVisibleInGame_GoodsMarket())
        {
            draftQuantity = activeOffer.quantity;
            draftOil = activeOffer.oilPerMonth;
            draftGold = activeOffer.goldPerMonth;
        }

        components.add(new Text_StaticBG("Aylik Kaynak Teklifi", CFG.FONT_BOLD, iX, iY, iContentW - iP * 2, iRowH));
        iY += iRowH + CFG.PADDING;

        // getTextToDraw rebuilds the value text from the static draft at draw time, so the label
        // tracks the current draft rather than the value captured at construction.
        components.add(new ButtonStatsRectIMG_Bonuses("Satis Adedi: ", "x" + draftQuantity, LeagueResourceMarketAssets.getMarketButtonImage(), iX, iY, iValueW, iRowH, iIconW)
        {
            @Override
            public String getTextToDraw()
            {
                setText2("x" + draftQuantity);
                return sText;
            }
        });
        components.add(new ButtonStatsRect_Active("-", iX + iValueW + CFG.PADDING, iY, iPlusW, iRowH, CFG.FONT_BOLD)
        {
            @Override
            public void actionElement()
            {
                // Holding Shift makes the step 10, and Math.max keeps the quantity at 1 or more.
                // Example: 7 with Shift gives max(1, 7 - 10) = 1.
                draftQuantity = Math.max(1, draftQuantity - getStep(1));
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        components.add(new ButtonStatsRect_Active("+", iX + iValueW + CFG.PADDING + iPlusW + CFG.PADDING, iY, iPlusW, iRowH, CFG.FONT_BOLD)
        {
            @Override
            public void actionElement()
            {
                // Adds 1, or 10 with Shift. The rebuild then recreates every component from the
                // updated static value.
                draftQuantity += getStep(1);
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        iY += iRowH + CFG.PADDING;

        components.add(new ButtonStatsRectIMG_Bonuses("Petrol / Ay: ", "+" + draftOil, LeagueResourceMarketAssets.getMarketButtonImage(), iX, iY, iValueW, iRowH, iIconW)
        {
            @Override
            public String getTextToDraw()
            {
                setText2("+" + draftOil);
                return sText;
            }
        });
        components.add(new ButtonStatsRect_Active("-", iX + iValueW + CFG.PADDING, iY, iPlusW, iRowH, CFG.FONT_BOLD)
        {
            @Override
            public void actionElement()
            {
                // Same clamp as the quantity: oil per month stays at 1 or more.
                draftOil = Math.max(1, draftOil - getStep(1));
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        components.add(new ButtonStatsRect_Active("+", iX + iValueW + CFG.PADDING + iPlusW + CFG.PADDING, iY, iPlusW, iRowH, CFG.FONT_BOLD)
        {
            @Override
            public void actionElement()
            {
                draftOil += getStep(1);
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        iY += iRowH + CFG.PADDING;

        components.add(new ButtonStatsRectIMG_Bonuses("Gelir / Ay: ", "+" + draftGold, Images.gold, iX, iY, iValueW, iRowH, ImageManager.getImage(Images.gold).getWidth() + CFG.PADDING * 3)
        {
            @Override
            public String getTextToDraw()
            {
                setText2("+" + draftGold);
                return sText;
            }
        });
        components.add(new ButtonStatsRect_Active("-", iX + iValueW + CFG.PADDING, iY, iPlusW, iRowH, CFG.FONT_BOLD)
        {
            @Override
            public void actionElement()
            {
                // Gold moves in steps of 5, or 50 with Shift, and never drops below 5. Example: 30
                // with Shift gives max(5, 30 - 50) = 5.
                draftGold = Math.max(5, draftGold - getStep(5));
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        components.add(new ButtonStatsRect_Active("+", iX + iValueW + CFG.PADDING + iPlusW + CFG.PADDING, iY, iPlusW, iRowH, CFG.FONT_BOLD)
        {
            @Override
            public void actionElement()
            {
                draftGold += getStep(5);
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        iY += iRowH + CFG.PADDING;

        int iHalfW = (iContentW - iP * 2 - CFG.PADDING) / 2;
        components.add(new ButtonGame("Teklifi Guncelle", CFG.FONT_BOLD, -1, iX, iY, iHalfW, CFG.BUTTON_HEIGHT2, true)
        {
            @Override
            public void actionElement()
            {
                // A false return shows an error toast and skips the rebuild, so the drafts stay as
                // entered and the player can adjust them; on success the rebuild refreshes the
                // offer lists.
                if (LeagueResourceMarketManager.publishOfferLocal(Game.player.iCivID, draftQuantity, draftOil, draftGold))
                    Game.menuManager.rebuildInGame_GoodsMarketResource();
                else Game.menuManager.addToast_Error("Aylik petrol geliri bu teklifi karsilamiyor", LeagueResourceMarketAssets.getMarketButtonImage());
            }
        });
        components.add(new ButtonGame("Teklifi Kaldir", CFG.FONT_BOLD, -1, iX + iHalfW + CFG.PADDING, iY, iHalfW, CFG.BUTTON_HEIGHT2, true)
        {
            @Override
            public void actionElement()
            {
                // The drafts are reset after withdrawing so the rebuilt menu shows the starting
                // values instead of the withdrawn offer.
                LeagueResourceMarketManager.withdrawOfferLocal(Game.player.iCivID);
                draftQuantity = 1;
                draftOil = 1;
                draftGold = 5;
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        // Twice the usual padding separates the player's own offer controls from the list of other
        // offers.
        iY += CFG.BUTTON_HEIGHT2 + CFG.PADDING * 2;

        components.add(new Text_StaticBG("Diger Oyuncu Teklifleri", CFG.FONT_BOLD, iX, iY, iContentW - iP * 2, iRowH));
        iY += iRowH + CFG.PADDING;

        List<LeagueResourceMarketManager.Offer> offers = LeagueResourceMarketManager.getOffers();
        boolean hasOffer = false;
        for (int i = 0; i < offers.size(); i++)
        {
            LeagueResourceMarketManager.Offer offer = offers.get(i);
            // The player's own offer is skipped. hasOffer records whether any row was added,
            // because the list can be non-empty and still hold only the player's offer.
            if (offer.sellerCivID == Game.player.iCivID) continue;
            hasOffer = true;

            int buyButtonWidth = CFG.BUTTON_WIDTH + CFG.PADDING * 2;
            int offerWidth = iContentW - iP * 2 - CFG.PADDING - buyButtonWidth;
            String civName = Game.getCiv(offer.sellerCivID).getCivName();
            // A read-only summary row: seller name, then quantity, oil per month and gold per
            // month.
            components.add(new ButtonStatsRectIMG_Bonuses(civName + ": ", "x" + offer.quantity + " / +" + offer.oilPerMonth + " petrol / +" + offer.goldPerMonth + " gelir", LeagueResourceMarketAssets.getMarketButtonImage(), iX, iY, offerWidth, iRowH, iIconW));
            // Each anonymous button captures this iteration's offer, so every buy button targets
            // its own seller.
            components.add(new ButtonGame("Al", CFG.FONT_BOLD, -1, iX + offerWidth + CFG.PADDING, iY, buyButtonWidth, iRowH, true)
            {
                @Override
                public void actionElement()
                {
                    // On failure an error toast is shown and nothing is rebuilt; on success the
                    // rebuild drops or updates the bought offer and lists the new contract.
                    if (LeagueResourceMarketManager.buyOfferLocal(Game.player.iCivID, offer.sellerCivID))
                        Game.menuManager.rebuildInGame_GoodsMarketResource();
                    else Game.menuManager.addToast_Error("Aylik gelir satin alimi karsilamiyor", LeagueResourceMarketAssets.getMarketButtonImage());
                }
            });
            iY += iRowH + CFG.PADDING;
        }

        if (!hasOffer)
        {
            components.add(new Text_StaticBG("Aktif teklif yok", CFG.FONT_REGULAR, iX, iY, iContentW - iP * 2, iRowH));
            iY += iRowH + CFG.PADDING;
        }

        components.add(new Text_StaticBG("Aktif Satin Alimlar", CFG.FONT_BOLD, iX, iY, iContentW - iP * 2, iRowH));
        iY += iRowH + CFG.PADDING;
        // Only contracts in which the player is the buyer are listed here, each with its seller
        // and the oil gained and gold paid per month.
        List<LeagueResourceMarketManager.Contract> contracts = LeagueResourceMarketManager.getContractsForBuyer(Game.player.iCivID);
        if (contracts.isEmpty())
        {
            components.add(new Text_StaticBG("Aktif satin alim yok", CFG.FONT_REGULAR, iX, iY, iContentW - iP * 2, iRowH));
            iY += iRowH + CFG.PADDING;
        }
        else
        {
            for (int i = 0; i < contracts.size(); i++)
            {
                LeagueResourceMarketManager.Contract contract = contracts.get(i);
                int stopButtonWidth = CFG.BUTTON_WIDTH + CFG.PADDING * 2;
                int contractWidth = iContentW - iP * 2 - CFG.PADDING - stopButtonWidth;
                components.add(new ButtonStatsRectIMG_Bonuses(Game.getCiv(contract.sellerCivID).getCivName() + ": ", "+" + contract.oilPerMonth + " petrol / -" + contract.goldPerMonth + " gelir", LeagueResourceMarketAssets.getMarketButtonImage(), iX, iY, contractWidth, iRowH, iIconW));
                components.add(new ButtonGame("Durdur", CFG.FONT_BOLD, -1, iX + contractWidth + CFG.PADDING, iY, stopButtonWidth, iRowH, true)
                {
                    @Override
                    public void actionElement()
                    {
                        // A false return does nothing visible: no toast and no rebuild.
                        if (LeagueResourceMarketManager.stopPurchaseLocal(Game.player.iCivID, contract.sellerCivID))
                            Game.menuManager.rebuildInGame_GoodsMarketResource();
                    }
                });
                iY += iRowH + CFG.PADDING;
            }
        }
        // The visible height is the content height plus padding, capped at the space between the
        // menu top and the screen bottom minus the title. Example: GAME_HEIGHT 1000, title 50,
        // iMenuY 200 gives a cap of 750, so iY 900 yields 750.
        int iMenuH = Math.min(iY + CFG.PADDING, CFG.GAME_HEIGHT - iTitleH - iMenuY);
        // The spacer spans max(iY, iMenuH), so the component area keeps the full content height
        // even when the visible height is capped.
        components.add(new Empty(0, 0, iContentW, Math.max(iY, iMenuH)));

        // The anonymous title returns lTime from getTime, tying it to the timestamp set in
        // setVisible.
        initMenu(new MenuTitleIMG("Kaynak Pazari", true, false, Images.title600)
        {
            @Override
            public long getTime()
            {
                return lTime;
            }
        }, iMenuX, iMenuY, iContentW, iMenuH, components, false, true);
    }

    @Override
    public void draw(SpriteBatch batch, int iPosX, int iPosY, boolean isTopComponent, Status status)
    {
        // The corner box starts one title height above the menu so it frames title and body
        // together. The inner box is drawn next and the components last, so that the components
        // end up on top.
        Renderer.drawBoxCorner(batch, getPosX() + iPosX, getPosY() - getTitle().getHeight() + iPosY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        Renderer.drawMenusBox(batch, getPosX() + iPosX, getPosY() + iPosY, getWidth(), getHeight() + CFG.PADDING, false, Images.insideTop600, Images.insideBot600);
        super.draw(batch, iPosX, iPosY, isTopComponent, status);
    }

    @Override
    public void setVisible(boolean bool)
    {
        // The timestamp is taken after the base class changes visibility, on both showing and
        // hiding.
        super.setVisible(bool);
        lTime = CFG.currentTimeMillis;
        lTime2 = lTime;
    }

    /**
     * Shared by every -/+ button: Shift held multiplies the step by 10, otherwise the normal step
     * is returned.
     */
    private static int getStep(int normalStep)
    {
        return AA_KeyManager.SHIFT_HOLD ? normalStep * 10 : normalStep;
    }
}
