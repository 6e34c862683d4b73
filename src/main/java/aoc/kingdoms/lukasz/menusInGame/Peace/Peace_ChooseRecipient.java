/*
 * A flag row on the peace screen that sets the demand recipient of the player's peace treaty to
 * this row's civ. A click stores that civ, rebuilds and shows the peace menu, and moves the map
 * into the peace view. It then refreshes the selectable provinces, the peace view, province
 * drawing, map overlays and the minimap, running that refresh sequence several times. The row
 * stays highlighted while its civ is the chosen recipient.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.province.ProvinceTouchExtraAction;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_FlagCiv;
import aoc.kingdoms.lukasz.menusInGame.InGame;

class Peace_ChooseRecipient extends Text_StaticBG_ID_FlagCiv {

    Peace_ChooseRecipient(final InGame_Peace peace, String text, int fontID, int textPositionX, int posX, int posY, int width, int height,
            int civID) {
        super(text, fontID, textPositionX, posX, posY, width, height, civID);
    }

    @Override
    public void actionElement() {
        // Set before the menu rebuild and every refresh below, so each of them runs with the new
        // recipient already in the treaty.
        Game.player.peaceTreaty.setDemandRecipientCivID(getCurrent());
        Game.menuManager.rebuildInGame_Peace();
        Game.menuManager.setVisibleInGame_Peace(true);

        // refresh selectable provinces
        if (Game.player.peaceTreaty != null) {
            Game.player.peaceTreaty.refreshSelectableProvinces();
        }
        // The map mode is switched only when another mode is active.
        if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_PEACE_VIEW) {
            Game.mapModes.setActiveViewID(Game.mapModes.MODE_PEACE_VIEW);
        }
        ProvinceDraw.updateDrawProvinces();
        // The map background may be absent. When it exists, its minimap is flagged for disposal
        // and its shader is updated.
        if (Game.mapBG != null) {
            Game.mapBG.requestToDisposeMinimap = true;
            Game.mapBG.updateActiveMapBGShader();
        }

        if (Game.player != null && Game.player.peaceTreaty != null) {
            Game.player.peaceTreaty.refreshSelectableProvinces();
        }
        if (Game.player != null && Game.player.peaceTreaty != null) {
            Game.mapModes.updatePeaceView(Game.player.peaceTreaty.warKey);
        }
        ProvinceDraw.updateDrawProvinces();
        ProvinceDraw.updateDrawExtraDetails();
        InGame.updateDrawOver();
        ProvinceTouchExtraAction.updateExtraAction();

        if (Game.mapBG != null) {
            Game.mapBG.requestToDisposeMinimap = true;
            Game.mapBG.updateActiveMapBGShader();
        }

        if (Game.player != null && Game.player.peaceTreaty != null) {
            Game.player.peaceTreaty.refreshSelectableProvinces();
        }
        if (Game.player != null && Game.player.peaceTreaty != null) {
            Game.mapModes.updatePeaceView(Game.player.peaceTreaty.warKey);
        }
        ProvinceDraw.updateDrawProvinces();
        ProvinceDraw.updateDrawExtraDetails();
        InGame.updateDrawOver();
        ProvinceTouchExtraAction.updateExtraAction();

        if (Game.mapBG != null) {
            Game.mapBG.requestToDisposeMinimap = true;
            Game.mapBG.updateActiveMapBGShader();
        }

        if (Game.player != null && Game.player.peaceTreaty != null) {
            Game.mapModes.updatePeaceView(Game.player.peaceTreaty.warKey);
            Game.player.peaceTreaty.refreshSelectableProvinces();
            ProvinceDraw.updateDrawProvinces();
            ProvinceDraw.updateDrawExtraDetails();
        }
    }

    @Override
    public boolean getIsHovered() {
        // Also true when this row's civ equals the treaty's current recipient, which marks the
        // choice.
        return super.getIsHovered() || Game.player.peaceTreaty.getDemandRecipientCivID() == getCurrent();
    }
}
