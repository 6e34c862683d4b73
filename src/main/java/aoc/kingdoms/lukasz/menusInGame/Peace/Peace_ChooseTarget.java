/*
 * A flag row on the peace screen that sets the demand target civ of the player's peace treaty to
 * this row's civ. A click stores that civ, rebuilds and shows the peace menu, and switches the map
 * into the peace view if needed. It then repeats the refresh of selectable provinces, peace view,
 * province drawing, overlays and minimap several times.
 */
package aoc.kingdoms.lukasz.menusInGame.Peace;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.ProvinceDraw;
import aoc.kingdoms.lukasz.map.province.ProvinceTouchExtraAction;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG_ID_FlagCiv;
import aoc.kingdoms.lukasz.menusInGame.InGame;

class Peace_ChooseTarget extends Text_StaticBG_ID_FlagCiv {

	Peace_ChooseTarget(final InGame_Peace peace, String text, int fontID, int textPositionX, int posX, int posY, int width, int height, int civID) {
		super(text, fontID, textPositionX, posX, posY, width, height, civID);
	}
	
	@Override
	public void actionElement() {
		// Stored first, so the rebuild and all the refreshes that follow see the new target.
		Game.player.peaceTreaty.setDemandTargetCivID(getCurrent());
		//rebuild
		Game.menuManager.rebuildInGame_Peace();
		Game.menuManager.setVisibleInGame_Peace(true);
		
		if (Game.player.peaceTreaty != null) Game.player.peaceTreaty.refreshSelectableProvinces();
		
		if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_PEACE_VIEW) {
			Game.mapModes.setActiveViewID(Game.mapModes.MODE_PEACE_VIEW);
		}
		
		ProvinceDraw.updateDrawProvinces();
		
		// The minimap is flagged for disposal and the shader updated only when a map background
		// exists.
		if (Game.mapBG != null) {
			Game.mapBG.requestToDisposeMinimap = true;
			Game.mapBG.updateActiveMapBGShader();
		}
		
		if (Game.player != null && Game.player.peaceTreaty != null) Game.player.peaceTreaty.refreshSelectableProvinces();
		
		// updatePeaceView takes the treaty's war key, so it is called only while both a player and
		// a treaty exist.
		if (Game.player != null && Game.player.peaceTreaty != null) Game.mapModes.updatePeaceView(Game.player.peaceTreaty.warKey);
		
		ProvinceDraw.updateDrawProvinces();
		
		ProvinceDraw.updateDrawExtraDetails();
		
		InGame.updateDrawOver();
		
		ProvinceTouchExtraAction.updateExtraAction();
		
		if (Game.mapBG != null) {
			Game.mapBG.requestToDisposeMinimap = true;
			Game.mapBG.updateActiveMapBGShader();
		}
		
		if (Game.player != null && Game.player.peaceTreaty != null) Game.player.peaceTreaty.refreshSelectableProvinces();
		
		if (Game.player != null && Game.player.peaceTreaty != null) Game.mapModes.updatePeaceView(Game.player.peaceTreaty.warKey);
		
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
		// Reads currentDemandTargetCivID directly, so the row stays highlighted while that field
		// holds this row's civ.
		return super.getIsHovered() || Game.player.peaceTreaty.currentDemandTargetCivID == getCurrent();
	}
	
}
