package aoc.kingdoms.lukasz.map.province;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Renderer.RendererGame;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The renderer of the plain map (no map textures, shaders or borders). Draws each
 * province a square at its place, coloured by the active map mode's drawer, then the hovered and the
 * selected province lit, then a marker for each army.
 */
public class ProvinceDraw
{
	public interface DrawProvinces
	{
		void draw(SpriteBatch batch);
	}

	private static final Color SEA = new Color(0.2f, 0.33f, 0.5f, 1f), WASTELAND = new Color(0.45f, 0.45f, 0.42f, 1f);

	/** Each owned province in its owner's colour; in the peace view, those the treaty can take in gold, those it takes in green. */
	public static final DrawProvinces STANDARD = batch -> {
		drawWastelandProvinces(batch);
		for (int i = 0; i < Game.NUM_OF_PROVINCES_IN_VIEW; i++)
		{
			Province province = Game.getProvince(Game.getProvinceInViewID(i));
			if (province.getCivID() > 0 && province.getDrawProvince())
			{
				batch.setColor(province.peaceTreatyIsTaken && Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_PEACE_VIEW ? Colors.HOVER_POSITIVE : province.peaceTreatyIsToTake && Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_PEACE_VIEW ? Colors.HOVER_GOLD : Game.getCiv(province.getCivID()).getColor(getProvinceAlpha()));
				province.drawLandProvince(batch);
			}
		}
	};

	/** The drawer of the active map mode. */
	public static DrawProvinces drawProvinces = STANDARD;

	public static void drawMap(SpriteBatch batch)
	{
		Game.NUM_OF_PROVINCES_IN_VIEW = Game.getProvincesSize();
		batch.setColor(SEA);
		for (int i = 0; i < Game.getProvincesSize(); i++)
		{
			if (Game.getProvince(i).getSeaProvince())
			{
				Game.getProvince(i).drawLandProvince(batch);
			}
		}
		drawProvinces.draw(batch);
		drawLit(batch, Game.mapCoords.iHoveredProvinceID, 0.25f);
		drawLit(batch, Game.gameActiveProvince.iActiveProvinceID, 0.4f);
		for (int iProvinceID : RendererGame.getNukedProvinces())
		{
			drawLit(batch, iProvinceID, 0.8f);
		}
		if (Game.mapModes.iActiveMapModeID == Game.mapModes.MODE_PEACE_VIEW && !Renderer.drawArmyInProvince)
		{
			ProvinceDrawDetails.drawDetails(batch);
		}
		for (int i = 0; i < Game.getProvincesSize() && Renderer.drawArmyInProvince; i++)
		{
			Province province = Game.getProvince(i);
			for (int j = 0; j < province.getArmySize(); j++)
			{
				batch.setColor(Game.getCiv(province.getArmy(j).civID).getColor(1f).mul(0.6f, 0.6f, 0.6f, 1f));
				Images.pix.draw(batch, province.iPosX + 2 + province.getArmy(j).iShiftX, province.iPosY + 2 + province.getArmy(j).iShiftY, 10, 10);
			}
		}
		batch.setColor(Color.WHITE);
	}

	private static void drawLit(SpriteBatch batch, int iProvinceID, float alpha)
	{
		if (iProvinceID >= 0 && iProvinceID < Game.getProvincesSize())
		{
			batch.setColor(1f, 1f, 1f, alpha);
			Game.getProvince(iProvinceID).drawLandProvince(batch);
		}
	}

	/** Land that no civilization holds. */
	public static void drawWastelandProvinces(SpriteBatch batch)
	{
		batch.setColor(WASTELAND);
		for (int i = 0; i < Game.getProvincesSize(); i++)
		{
			if (Game.getProvince(i).getCivID() <= 0 && !Game.getProvince(i).getSeaProvince())
			{
				Game.getProvince(i).drawLandProvince(batch);
			}
		}
	}

	public static float getProvinceAlpha()
	{
		return 1f;
	}

	// The plain map has no invasion or regroup arrows, occupation stripes, city labels or extra
	// details: these layers draw nothing and their updates have nothing to renew. The map reads the
	// provinces afresh each frame.

	public static void drawProvinces_Standard_InvasionArmy(SpriteBatch batch)
	{
	}

	public static void drawProvinces_Standard_RegroupArmy(SpriteBatch batch)
	{
	}

	public static void drawOccupiedProvinces(SpriteBatch batch)
	{
	}

	public static void clearBiggestCities()
	{
	}

	public static void updateDrawProvinces()
	{
	}

	public static void updateDrawExtraDetails()
	{
	}
}
