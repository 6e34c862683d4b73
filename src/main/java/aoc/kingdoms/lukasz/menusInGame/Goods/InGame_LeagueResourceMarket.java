/*
 * Builds an in-game menu for a monthly resource market. The player edits three draft numbers
 * (quantity, oil per month, gold per month) with minus and plus buttons, then publishes or
 * withdraws an offer. The menu also lists other civilizations' offers, each with a buy button, and
 * the player's own active purchases, each with a stop button. The drafts and lTime are static, so
 * they are shared by every instance and outlast the menu being rebuilt, which each state-changing
 * button asks the menu manager to do. Layout uses a running posY cursor that grows by one row step
 * per row, and the final height is clamped to the screen.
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

public class InGame_LeagueResourceMarket extends Menu {
    /**
     * Set to CFG.currentTimeMillis on every show or hide in setVisible, and handed to the title
     * through its getTime override.
     */
    public static long lTime = 0;
    /**
     * Draft defaults: the minus buttons keep quantity and oil at 1 or more and gold at 5 or more,
     * and the withdraw button restores these same values.
     */
    public static int draftQuantity = 1;
    public static int draftOil = 1;
    public static int draftGold = 5;

    public InGame_LeagueResourceMarket() {
        // A raw list, because it holds menu elements of several different types.
        List lME = new ArrayList<>();
        int titleHeight = ImageManager.getImage(Images.title600).getHeight();
        int i_width = ImageManager.getImage(Images.insideTop600).getWidth();
        // Height taken by the header and title; only used later to cap menuHeight so the menu fits
        // on screen.
        int menuTitleHeight = ImageManager.getImage(Images.flagBG).getHeight() + Renderer.boxBGExtraY + CFG.PADDING + titleHeight;
        // Desktop gets a different row height from other platforms, and every row step below
        // follows from it.
        int rowHeight = CFG.isDesktop()? CFG.BUTTON_HEIGHT3 : CFG.BUTTON_HEIGHT2;
        // Each step button is as wide as a standard button or as two button heights, whichever is
        // larger.
        int stepButtonWidth = Math.max(CFG.BUTTON_WIDTH, CFG.BUTTON_HEIGHT * 2);
        int extraSize = CFG.PADDING + Images.boxTitleBORDERWIDTH;
        // This leaves room for the minus and plus buttons with their padding. For example, i_width
        // 600, extraSize 10, stepButtonWidth 80 and PADDING 8 give 600 - 20 - 160 - 16 = 404.
        int valueWidth = i_width- extraSize *2 - stepButtonWidth*2- CFG.PADDING *2;
        // The icon column is the market image's width plus three paddings. The offer and purchase
        // rows reuse it so their labels line up.
        int iconWidth = ImageManager.getImage(LeagueResourceMarketAssets.getMarketButtonImage()).getWidth()+ CFG.PADDING*3;
        int posY = CFG.PADDING;
        int rowStep = rowHeight + CFG.PADDING;

        // While an offer is published, its values replace the drafts when the market is opened
        // (not on the rebuilds from the plus and minus buttons, which would undo their edits).
        LeagueResourceMarketManager.Offer ownOffer = LeagueResourceMarketManager.getOffer(Game.player.iCivID);
        // Reading the visibility flag is what separates the first open from a rebuild triggered
        // while the menu is already showing.
        if (ownOffer != null && !Game.menuManager.getVisibleInGame_GoodsMarket()) {
            draftQuantity = ownOffer.quantity;
            draftOil = ownOffer.oilPerMonth;
            draftGold = ownOffer.goldPerMonth;
        }

        lME.add(new Text_StaticBG("Aylik Kaynak Teklifi", CFG.FONT_BOLD, extraSize, posY,
                i_width - extraSize*2, rowHeight));

        posY += rowStep;
        // getTextToDraw resets the second text from the static draft on every draw, so the value
        // shown always follows the field.
        lME.add(new ButtonStatsRectIMG_Bonuses("Satis Adedi: ", "x" + draftQuantity,
                LeagueResourceMarketAssets.getMarketButtonImage(), extraSize, posY, valueWidth,
                rowHeight, iconWidth) {
            @Override
            public String getTextToDraw() {
                setText2("x" + draftQuantity);
                return sText;
            }
        });
        lME.add(new ButtonStatsRect_Active("-", extraSize + valueWidth + CFG.PADDING, posY, stepButtonWidth,
                rowHeight, CFG.FONT_BOLD) {
            @Override
            public void actionElement() {
                // The draft is clamped at 1. For example, with shift held the step is 10, so a
                // draft of 7 becomes max(1, -3) = 1.
                draftQuantity = Math.max(1, draftQuantity - getStep(1));
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        lME.add(new ButtonStatsRect_Active("+", extraSize +valueWidth+CFG.PADDING+stepButtonWidth+CFG.PADDING, posY,
                stepButtonWidth, rowHeight, CFG.FONT_BOLD) {
            @Override
            public void actionElement() {
                // The plus buttons set no upper limit on the draft.
                draftQuantity += getStep(1);
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });

        posY += rowStep;
        lME.add(new ButtonStatsRectIMG_Bonuses("Petrol / Ay: ", "+" + draftOil,
                LeagueResourceMarketAssets.getMarketButtonImage(), extraSize, posY, valueWidth,
                rowHeight, iconWidth) {
            @Override
            public String getTextToDraw() {
                setText2("+" + draftOil);
                return sText;
            }
        });
        lME.add(new ButtonStatsRect_Active("-", extraSize + valueWidth + CFG.PADDING, posY, stepButtonWidth,
                rowHeight, CFG.FONT_BOLD) {
            @Override
            public void actionElement() {
                draftOil = Math.max(1, draftOil - getStep(1));
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        lME.add(new ButtonStatsRect_Active("+", extraSize + valueWidth + CFG.PADDING + stepButtonWidth + CFG.PADDING, posY,
                stepButtonWidth, rowHeight, CFG.FONT_BOLD) {
            @Override
            public void actionElement() {
                draftOil += getStep(1);
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });

        posY += rowStep;
        // The gold row measures its icon column from the gold image instead of the market image.
        int goldWidth = ImageManager.getImage(Images.gold).getWidth() + CFG.PADDING*3;
        lME.add(new ButtonStatsRectIMG_Bonuses("Gelir / Ay: ", "+" + draftGold,
                Images.gold, extraSize, posY, valueWidth, rowHeight, goldWidth) {
            @Override
            public String getTextToDraw() {
                setText2("+" + draftGold);
                return sText;
            }
        });
        lME.add(new ButtonStatsRect_Active("-", extraSize + valueWidth + CFG.PADDING, posY, stepButtonWidth,
                rowHeight, CFG.FONT_BOLD) {
            @Override
            public void actionElement() {
                // Gold moves in steps of 5, or 50 with shift held, and never drops below 5. For
                // example, 30 minus 50 gives max(5, -20) = 5.
                draftGold = Math.max(5, draftGold - getStep(5));
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });
        lME.add(new ButtonStatsRect_Active("+", extraSize + valueWidth + CFG.PADDING + stepButtonWidth + CFG.PADDING, posY,
                stepButtonWidth, rowHeight, CFG.FONT_BOLD) {
            @Override
            public void actionElement() {
                draftGold += getStep(5);
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });

        posY += rowStep;
        // The two action buttons split one row with a padding between them. For example, i_width
        // 600, extraSize 10 and PADDING 8 give (600 - 20 - 8) / 2 = 286.
        int buttonWidth = (i_width - extraSize * 2 - CFG.PADDING) / 2;
        lME.add(new ButtonGame("Teklifi Guncelle", CFG.FONT_BOLD, -1, extraSize, posY,
                buttonWidth, CFG.BUTTON_HEIGHT2, true) {
            @Override
            public void actionElement() {
                // publishOfferLocal reports whether the offer was accepted. When it is refused,
                // the drafts stay as edited and a toast says monthly oil income does not cover the
                // offer.
                boolean accepted = LeagueResourceMarketManager.publishOfferLocal(Game.player.iCivID, draftQuantity, draftOil, draftGold);
                if (accepted) {
                    Game.menuManager.rebuildInGame_GoodsMarketResource();
                } else {
                    Game.menuManager.addToast_Error("Aylik petrol geliri bu teklifi karsilamiyor",
                            LeagueResourceMarketAssets.getMarketButtonImage());
                }
            }
        });
        lME.add(new ButtonGame("Teklifi Kaldir", CFG.FONT_BOLD, -1,
                extraSize + buttonWidth + CFG.PADDING, posY, buttonWidth, CFG.BUTTON_HEIGHT2, true) {
            @Override
            public void actionElement() {
                // After withdrawing, the drafts are reset by hand, because once no offer exists,
                // opening the market no longer overwrites them.
                LeagueResourceMarketManager.withdrawOfferLocal(Game.player.iCivID);
                draftQuantity = 1;
                draftOil = 1;
                draftGold = 5;
                Game.menuManager.rebuildInGame_GoodsMarketResource();
            }
        });

        // Twice the padding, so the listing sections sit further apart than the rows within a
        // section.
        posY += CFG.BUTTON_HEIGHT2 + CFG.PADDING * 2;
        lME.add(new Text_StaticBG("Diger Oyuncu Teklifleri", CFG.FONT_BOLD, extraSize, posY,
                i_width - extraSize * 2, rowHeight));
        posY += rowStep;

        boolean hasOtherOffer = false;
        List<LeagueResourceMarketManager.Offer> offers = LeagueResourceMarketManager.getOffers();
        for (int i = 0; i < offers.size(); i++) {
            LeagueResourceMarketManager.Offer offer = offers.get(i);
            // The player's own offer is already shown in the draft rows above. hasOtherOffer only
            // turns true once a row from another seller has been added.
            if (offer.sellerCivID == Game.player.iCivID) continue;
            hasOtherOffer = true;

            // A fixed-width column for the buy button, with the info label taking the rest of the
            // row.
            int sellWidth = CFG.BUTTON_WIDTH + CFG.PADDING * 2;
            int offerButtonWidth = i_width - extraSize * 2 - CFG.PADDING - sellWidth;
            lME.add(new ButtonStatsRectIMG_Bonuses(Game.getCiv(offer.sellerCivID).getCivName() + ": ",
                    "x" + offer.quantity + " / +" + offer.oilPerMonth + " petrol / +" + offer.goldPerMonth + " gelir",
                    LeagueResourceMarketAssets.getMarketButtonImage(), extraSize, posY, offerButtonWidth,
                    rowHeight, iconWidth));
            // The anonymous button captures this iteration's offer, so each buy button targets the
            // seller shown on its own row.
            lME.add(new ButtonGame("Al", CFG.FONT_BOLD, -1,
                    extraSize + offerButtonWidth + CFG.PADDING, posY, sellWidth, rowHeight, true) {
                @Override
                public void actionElement() {
                    // When buyOfferLocal returns false, nothing is rebuilt and a toast says
                    // monthly income does not cover the purchase.
                    if (LeagueResourceMarketManager.buyOfferLocal(Game.player.iCivID, offer.sellerCivID)) {
                        Game.menuManager.rebuildInGame_GoodsMarketResource();
                    } else {
                        Game.menuManager.addToast_Error("Aylik gelir satin alimi karsilamiyor",
                                LeagueResourceMarketAssets.getMarketButtonImage());
                    }
                }
            });
            posY += rowStep;
        }

        if (!hasOtherOffer) {
            lME.add(new Text_StaticBG("Aktif teklif yok", CFG.FONT_REGULAR, extraSize, posY,
                    i_width - extraSize * 2, rowHeight));
            posY += rowStep;
        }

        lME.add(new Text_StaticBG("Aktif Satin Alimlar", CFG.FONT_BOLD, extraSize, posY,
                i_width - extraSize * 2, rowHeight));
        posY += rowStep;
        // Only contracts where the player is the buyer are listed. Each row shows oil gained and
        // gold paid per month.
        List<LeagueResourceMarketManager.Contract> purchases = LeagueResourceMarketManager.getContractsForBuyer(Game.player.iCivID);
        if (purchases.isEmpty()) {
            lME.add(new Text_StaticBG("Aktif satin alim yok", CFG.FONT_REGULAR, extraSize, posY,
                    i_width - extraSize * 2, rowHeight));
            posY += rowStep;
        } else {
            for (int i = 0; i < purchases.size(); i++) {
                LeagueResourceMarketManager.Contract contract = purchases.get(i);
                int stopWidth = CFG.BUTTON_WIDTH + CFG.PADDING * 2;
                int infoWidth = i_width - extraSize * 2 - CFG.PADDING - stopWidth;
                lME.add(new ButtonStatsRectIMG_Bonuses(Game.getCiv(contract.sellerCivID).getCivName() + ": ",
                        "+" + contract.oilPerMonth + " petrol / -" + contract.goldPerMonth + " gelir",
                        LeagueResourceMarketAssets.getMarketButtonImage(), extraSize, posY, infoWidth,
                        rowHeight, iconWidth));
                lME.add(new ButtonGame("Durdur", CFG.FONT_BOLD, -1,
                        extraSize + infoWidth + CFG.PADDING, posY, stopWidth, rowHeight, true) {
                    @Override
                    public void actionElement() {
                        // A refused stop gives no feedback and leaves the menu unchanged.
                        if (LeagueResourceMarketManager.stopPurchaseLocal(Game.player.iCivID, contract.sellerCivID)) {
                            Game.menuManager.rebuildInGame_GoodsMarketResource();
                        }
                    }
                });
                posY += rowStep;
            }
        }

        // The content height is posY plus padding, capped at the screen height minus the title and
        // header. For example, GAME_HEIGHT 720, titleHeight 40 and menuTitleHeight 100 cap it at
        // 580.
        int menuHeight = Math.min(posY + CFG.PADDING, CFG.GAME_HEIGHT - titleHeight - menuTitleHeight);
        // An empty element sized to the larger of posY and menuHeight, so it spans down to the
        // last row even when menuHeight was capped.
        lME.add(new Empty(0, 0, i_width, Math.max(posY, menuHeight)));

        // The menu is centered horizontally. Vertically it sits at 20% of the screen height or at
        // the centered position, whichever is higher.
        initMenu(new MenuTitleIMG("Kaynak Pazari", true, false, Images.title600) {
                     @Override
                     public long getTime() {
                         return lTime;
                     }
                 },
                CFG.GAME_WIDTH / 2 - i_width / 2,
                Math.min((int) (CFG.GAME_HEIGHT * 0.200f), CFG.GAME_HEIGHT / 2 - (menuHeight + titleHeight) / 2),
                i_width, menuHeight, lME, false, true);
    }

    @Override
    public void draw(SpriteBatch batch, int iStartX, int iStartY, boolean highlight, Status status) {
        // The corner box and the inner box are drawn first, so the menu's elements in super.draw
        // appear on top of them. The corner box extends upward by the title's height.
        Renderer.drawBoxCorner(batch, getPosX() + iStartX, getPosY() - getTitle().getHeight() + iStartY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        Renderer.drawMenusBox(batch, getPosX() + iStartX, getPosY() + iStartY, getWidth(), getHeight() + CFG.PADDING, false, Images.insideTop600, Images.insideBot600);
        super.draw(batch, iStartX, iStartY, highlight, status);
    }

    @Override
    public void setVisible(boolean bVisible) {
        super.setVisible(bVisible);
        // The timestamp is taken after the visibility change on both opening and closing, and the
        // title reads it through getTime.
        lTime = CFG.currentTimeMillis;
    }

    // Holding shift multiplies the step by ten.
    private static int getStep(int baseStep) {
        // Every minus and plus button calls this, so with shift held quantity and oil move by 10
        // and gold by 50.
        return AA_KeyManager.SHIFT_HOLD ? baseStep * 10 : baseStep;
    }
}
