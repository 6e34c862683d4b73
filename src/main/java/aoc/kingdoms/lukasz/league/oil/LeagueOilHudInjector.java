/*
 * Adds one oil HUD element to the in-game menu through reflection, because the menu list, the
 * menu's element list and its size counter are reached only through non-public fields. ensureHud
 * does nothing outside the game, and it stops if any lookup returns null. It also stops if a
 * TextTop_OilHUD is already present, so calling it repeatedly adds at most one element per menu
 * instance. Reflection failures are logged through CFG.exceptionStack rather than thrown, so a
 * changed field name disables the HUD instead of crashing the caller.
 */
package aoc.kingdoms.lukasz.league.oil;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu_element.MenuElement;

import java.lang.reflect.Field;
import java.util.List;

public final class LeagueOilHudInjector {
    private LeagueOilHudInjector() {
    }

    public static void ensureHud() {
        try {
            if (Game.menuManager == null || !Game.menuManager.getInGame()) {
                return;
            }

            Menu inGameMenu = getInGameMenu();
            if (inGameMenu == null) {
                return;
            }

            List<MenuElement> menuElements = getMenuElements(inGameMenu);
            if (menuElements == null) {
                return;
            }

            for (int i = 0; i < menuElements.size(); i++) {
                if (menuElements.get(i) instanceof TextTop_OilHUD) {
                    return;
                }
            }

            menuElements.add(new TextTop_OilHUD());
            // The menu keeps its own element count next to the list, so the count must be written
            // after the add or the new element would sit outside the counted range; scroll bounds
            // and text are refreshed only after that.
            setIntField(inGameMenu, "iMenuElementsSize", menuElements.size());
            inGameMenu.updateScrollable();
            inGameMenu.updateLanguage();
        } catch (Exception e) {
            CFG.exceptionStack(e);
        }
    }

    /**
     * Reads the menu manager's "menus" list of lists and its IN_GAME index, then returns the first
     * menu in that slot. It returns null if the index is out of range or the slot is empty.
     */
    private static Menu getInGameMenu() throws Exception {
        @SuppressWarnings("unchecked")
        List<List<Menu>> menus = (List<List<Menu>>) getField(Game.menuManager.getClass(), "menus").get(Game.menuManager);
        int inGameIndex = getIntField(Game.menuManager, "IN_GAME");
        if (menus == null || inGameIndex < 0 || inGameIndex >= menus.size()) {
            return null;
        }

        List<Menu> inGameMenus = menus.get(inGameIndex);
        if (inGameMenus == null || inGameMenus.isEmpty()) {
            return null;
        }
        return inGameMenus.get(0);
    }

    private static List<MenuElement> getMenuElements(Menu menu) throws Exception {
        @SuppressWarnings("unchecked")
        List<MenuElement> elements = (List<MenuElement>) getField(menu.getClass(), "menuElements").get(menu);
        return elements;
    }

    /**
     * getInt and setInt accept the instance even when the field is static, so these helpers serve
     * both kinds of field.
     */
    private static int getIntField(Object target, String name) throws Exception {
        return getField(target.getClass(), name).getInt(target);
    }

    private static void setIntField(Object target, String name, int value) throws Exception {
        getField(target.getClass(), name).setInt(target, value);
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, so the loop climbs
     * superclasses until one declares the name. Each hit is made accessible so private fields can
     * be read and written. If no class up to Object declares it, NoSuchFieldException is thrown.
     */
    private static Field getField(Class<?> type, String name) throws Exception {
        Class<?> currentClass = type;
        while (currentClass != null) {
            try {
                Field declaredField = currentClass.getDeclaredField(name);
                declaredField.setAccessible(true);
                return declaredField;
            } catch (NoSuchFieldException e) {
                currentClass = currentClass.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
