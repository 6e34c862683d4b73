package aoc.kingdoms.lukasz.map.map;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceTouchExtraAction;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

/**
 * Where the map lies on the screen: the map point at the screen's top left corner and the scale.
 * Finds the province under a screen point and passes the clicks on it.
 */
public class MapCoords
{
	private final OrthographicCamera camera = new OrthographicCamera();
	private float fPosX = 0, fPosY = 0;
	/** The province under the cursor, or -1. */
	public int iHoveredProvinceID = -1;

	public Matrix4 getProjection()
	{
		float scale = Game.mapScale.getCurrentScale();
		camera.setToOrtho(true, CFG.GAME_WIDTH / scale, CFG.GAME_HEIGHT / scale);
		camera.position.set(fPosX + camera.viewportWidth / 2, fPosY + camera.viewportHeight / 2, 0);
		camera.update();
		return camera.combined;
	}

	public void centerToProvinceID(int iProvinceID)
	{
		if (iProvinceID < 0 || iProvinceID >= Game.getProvincesSize())
		{
			return;
		}
		Province province = Game.getProvince(iProvinceID);
		float scale = Game.mapScale.getCurrentScale();
		fPosX = province.iPosX + province.iSize / 2f - CFG.GAME_WIDTH / scale / 2;
		fPosY = province.iPosY + province.iSize / 2f - CFG.GAME_HEIGHT / scale / 2;
	}

	/** The province under the screen point, or -1. */
	public int getProvinceAt(int screenX, int screenY)
	{
		float x = fPosX + screenX / Game.mapScale.getCurrentScale(), y = fPosY + screenY / Game.mapScale.getCurrentScale();
		for (int i = Game.getProvincesSize() - 1; i >= 0; i--)
		{
			Province province = Game.getProvince(i);
			if (x >= province.iPosX && x < province.iPosX + province.iSize && y >= province.iPosY && y < province.iPosY + province.iSize)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * A click on the map: the left button selects the province (or what the map mode does there), the right one
	 * orders the player's selected armies there or else selects its armies.
	 */
	public void touchUp(int screenX, int screenY, int button)
	{
		int iProvinceID = getProvinceAt(screenX, screenY);
		if (iProvinceID < 0)
		{
			return;
		}
		if (button != 0)
		{
			// Another civilization's province without armies opens that civilization's panel.
			int iCivID = Game.getProvince(iProvinceID).getCivID();
			if (!ProvinceTouchExtraAction.actionRightUp_MoveArmy(iProvinceID) && !ProvinceTouchExtraAction.actionUp_SelectArmy(iProvinceID) && iCivID > 0 && iCivID != Game.player.iCivID)
			{
				Game.menuManager.rebuildInGame_Civ(iCivID);
			}
		}
		else if (!ProvinceTouchExtraAction.actionUp(iProvinceID))
		{
			Game.setActiveProvinceID(iProvinceID);
			Game.menuManager.rebuildInGame_ProvinceInfo(false);
		}
	}
}
