/*
 * Builds a side panel for the province in Game.gameActiveProvince: the constructor gathers text
 * lines (owner, then population and economy for land provinces, then buildings and constructions),
 * stacks one text element per line, and passes the stacked height to initMenu. Because every
 * string is fixed when the constructor runs, the panel shows the province as it was at that moment
 * and must be built again to show later changes. draw paints a cornered box behind both title and
 * body before the menu draws itself.
 */
package aoc.kingdoms.lukasz.menusInGame.Province;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.map.BuildingsManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_StaticBG;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The clicked province: its owner, population, economy, buildings and constructions.
 */
public class InGame_ProvinceInfo extends Menu {
    public InGame_ProvinceInfo() {
        List<MenuElement> elements = new ArrayList<>();
        int width = CFG.BUTTON_WIDTH * 3;
        int y = CFG.PADDING;
        // The id is read once here, so the panel stays with this province even if another one
        // becomes active later.
        int iProvinceID = Game.gameActiveProvince.iActiveProvinceID;
        String title = "";

        // An id outside 0..size-1, such as -1, leaves the title empty and the list without
        // elements, so the body height stays at CFG.PADDING.
        if (iProvinceID >= 0 && iProvinceID < Game.getProvincesSize()) {
            Province province = Game.getProvince(iProvinceID);
            title = province.getProvinceName();
            List<String> lines = new ArrayList<>();
            lines.add(Game.getCiv(province.getCivID()).getCivName());
            // Sea provinces get only the owner, buildings and constructions, without population or
            // economy lines.
            if (!province.getSeaProvince()) {
                lines.add(Game.lang.get("Population") + ": " + CFG.getNumberWithSpaces(province.getPopulationTotal() + ""));
                lines.add(Game.lang.get("Economy") + ": " + CFG.getPrecision2(province.getEconomyWithBonuses(), 100));
            }
            for (int i = 0; i < province.buildings.size(); i++) {
                // Each entry's b indexes BuildingsManager.buildings and its l picks the name for
                // that level from the building's Name array.
                lines.add(BuildingsManager.buildings.get(province.buildings.get(i).b).Name[province.buildings.get(i).l]);
            }
            for (int i = 0; i < province.lConstructions.size(); i++) {
                // A construction shows the name of the level it builds, then its turnsLeft
                // inserted into the "XDays" text.
                lines.add(BuildingsManager.buildings.get(province.lConstructions.get(i).b).Name[province.lConstructions.get(i).l] + ": " + Game.lang.get("XDays", province.lConstructions.get(i).turnsLeft));
            }
            for (String line : lines) {
                elements.add(new Text_StaticBG(line, CFG.FONT_REGULAR, -1, CFG.PADDING, y, width - CFG.PADDING * 2, CFG.BUTTON_HEIGHT2));
                // y moves by the real height of the element just added plus padding, so after the
                // loop it equals the body height that initMenu receives.
                y += elements.get(elements.size() - 1).getHeight() + CFG.PADDING;
            }
        }

        // x leaves CFG.PADDING between the panel's right edge and the screen's right edge; the top
        // sits three button heights down.
        initMenu(new MenuTitleIMG(title, false, false, Images.title500), CFG.GAME_WIDTH - width - CFG.PADDING, CFG.BUTTON_HEIGHT * 3, width, y, elements, true, true);
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean visible, Status status) {
        // The box starts one title height above the menu's y and spans title plus body, so both
        // parts share a single background.
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight());
        super.draw(batch, posX, posY, visible, status);
    }
}
