/*
 * A map mode that tints each owned, visible province by its revolutionary risk, installed as the
 * single shared ProvinceDraw.drawProvinces drawer. Each draw paints the standard invasion-army
 * layer, wastelands, the tinted provinces and the occupied overlay in that order. The regroup-army
 * layer is drawn after them in every case.
 */
package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class HappinessMapView implements ProvinceDraw.DrawProvinces {

    private static final HappinessMapView INSTANCE = new HappinessMapView();

    private HappinessMapView() {
    }

    /**
     * Replaces whichever drawer is active; the instance holds no state, so repeated calls are
     * harmless.
     */
    public static void enable() {
        ProvinceDraw.drawProvinces = INSTANCE;
    }

    @Override
    public void draw(final SpriteBatch bb) {
        try {
            ProvinceDraw.drawProvinces_Standard_InvasionArmy(bb);
            ProvinceDraw.drawWastelandProvinces(bb);
            // The tint alpha is the province alpha scaled by the map mode animation factor.
            drawVisibleProvinces(bb, ProvinceDraw.getProvinceAlpha() * MapModeManager.fAlphaAnimation);
            ProvinceDraw.drawOccupiedProvinces(bb);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
        // Outside the try, so this layer still draws after an earlier layer throws.
        ProvinceDraw.drawProvinces_Standard_RegroupArmy(bb);
    }

    private static void drawVisibleProvinces(final SpriteBatch bb, final float alpha) {
        for (int i = 0; i < Game.NUM_OF_PROVINCES_IN_VIEW; i++) {
            drawProvince(bb, Game.getProvinceInViewID(i), alpha);
        }
        for (int i = 0; i < Game.NUM_OF_EXTRA_PROVINCES_IN_VIEW; i++) {
            drawProvince(bb, Game.getExtraProvinceInViewID(i), alpha);
        }
    }

    private static void drawProvince(final SpriteBatch bb, final int id, final float alpha) {
        final Province province = Game.getProvince(id);
        // Provinces with civ ID 0 or below are skipped, leaving the layers drawn before them.
        if (province.getCivID() > 0 && province.getDrawProvince()) {
            bb.setColor(getHappinessColor(province, alpha));
            province.drawLandProvince(bb);
        }
    }

    // Red at high revolutionary risk, through orange, to green at none
    private static Color getHappinessColor(final Province province, final float alpha) {
        // Clamped to 0..100; for example, risk 30 gives happiness 70, and risk 120 gives 0.
        final float happiness = Math.max(0f, Math.min(100f, 100f - province.getRevulutionaryRisk()));
        final float red;
        final float green;
        // Both branches give red 1 and green 0.55 at 50, so the colour is continuous; 70 gives
        // good 0.4, red 0.6, green 0.65; 25 gives bad 0.5, red 0.925, green 0.275; 100 gives pure
        // green 0.8 and 0 gives red 0.85.
        if (happiness >= 50f) {
            final float good = (happiness - 50f) / 50f;
            red = 1f - good;
            green = 0.55f + (0.25f * good);
        } else {
            final float bad = happiness / 50f;
            red = 0.85f + (0.15f * bad);
            green = 0.55f * bad;
        }
        // A new Color is allocated for every drawn province on every frame.
        return new Color(red, green, 0f, alpha);
    }
}
