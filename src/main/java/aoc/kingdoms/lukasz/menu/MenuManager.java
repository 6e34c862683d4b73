package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.Toast;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Image;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the menus of every view, builds a view's menus when it opens, sends the input to the menu
 * element under the cursor and draws the menus, the hover and the toasts.
 */
public class MenuManager
{
	/** The menus of each view, by the view's ordinal. Read by reflection: keep the name. */
	private List<List<Menu>> menus = new ArrayList<>();
	/** The in-game view's index in menus; its first menu is the top bar. */
	public final int IN_GAME = View.IN_GAME.ordinal();

	private View viewID = View.MAINMENU;
	/** Draw order of the current view's menus: the last one is on top and gets the input first. */
	private final List<Integer> lOrder = new ArrayList<>();

	private final List<Toast> lToasts = new ArrayList<>();
	private static final List<ClickAnimation> lClickAnimations = new ArrayList<>();

	private MenuElement hoveredElement;
	private Menu hoveredMenu;
	private MenuElement pressedElement;
	private int iMouseX, iMouseY;

	public MenuManager()
	{
		for (int i = 0; i < View.values().length; i++)
		{
			menus.add(new ArrayList<>());
		}
		setViewID(View.MAINMENU);
	}

	public View getViewID()
	{
		return viewID;
	}

	public void setViewID(View view)
	{
		setViewIDWithoutAnimation(view);
	}

	/** Opens a view: its menus are built anew. */
	public void setViewIDWithoutAnimation(View view)
	{
		viewID = view;
		hoveredElement = null;
		hoveredMenu = null;
		pressedElement = null;
		List<Menu> viewMenus = new ArrayList<>();
		try
		{
			buildView(view, viewMenus);
		}
		catch (Exception e)
		{
			CFG.exceptionStack(e);
		}
		menus.set(view.ordinal(), viewMenus);
		lOrder.clear();
		for (int i = 0; i < viewMenus.size(); i++)
		{
			lOrder.add(i);
		}
	}

	private void buildView(View view, List<Menu> viewMenus)
	{
		switch (view)
		{
			case MAINMENU -> viewMenus.add(new MainMenu());
			case IN_GAME -> buildInGameView(viewMenus);
			default -> {
			}
		}
	}

	// -- In game: menu 0 is the top bar; every other in-game menu has a slot of its own (an int field
	// IN_GAME_X set here), hidden until its rebuild method puts the built menu in it.

	private void buildInGameView(List<Menu> viewMenus)
	{
		viewMenus.add(createHiddenMenu());
	}

	private static Menu createHiddenMenu()
	{
		Menu menu = new Menu();
		menu.initMenu(null, 0, 0, 0, 0, new ArrayList<>(), false);
		return menu;
	}

	/** Adds a hidden slot for an in-game menu; returns its index. */
	private int addInGameSlot(List<Menu> viewMenus)
	{
		viewMenus.add(createHiddenMenu());
		return viewMenus.size() - 1;
	}

	/** Puts a built menu in its in-game slot and brings it to the front; it keeps the visibility it was built with. */
	private void setInGameMenu(int slot, Menu menu)
	{
		menus.get(IN_GAME).set(slot, menu);
		if (viewID == View.IN_GAME)
		{
			setOrderOfMenu(slot);
		}
	}

	private Menu getInGameMenu(int slot)
	{
		return menus.get(IN_GAME).get(slot);
	}

	private boolean getVisibleInGame(int slot)
	{
		return viewID == View.IN_GAME && slot > 0 && slot < menus.get(IN_GAME).size() && getInGameMenu(slot).getVisible();
	}

	private void setVisibleInGame(int slot, boolean visible)
	{
		if (slot > 0 && slot < menus.get(IN_GAME).size())
		{
			getInGameMenu(slot).setVisible(visible);
			if (visible && viewID == View.IN_GAME)
			{
				setOrderOfMenu(slot);
			}
		}
	}

	public List<Menu> getMenus()
	{
		return menus.get(viewID.ordinal());
	}

	/** Brings a menu of the current view to the front. */
	public void setOrderOfMenu(int menuID)
	{
		lOrder.remove(Integer.valueOf(menuID));
		lOrder.add(menuID);
	}

	public MenuElement getMenuElement(int menuID, int elementID)
	{
		return getMenus().get(menuID).getMenuElement(elementID);
	}

	public boolean getInGame()
	{
		return viewID == View.IN_GAME;
	}

	public static void addClickAnimation(ClickAnimation clickAnimation)
	{
		lClickAnimations.add(clickAnimation);
	}

	// -- Toasts

	public void addToast(Toast toast)
	{
		lToasts.add(toast);
	}

	private void addToast(String text, String text2, int imageID, Color color, Color color2)
	{
		List<MenuElement_HoverElement_Type> types = new ArrayList<>();
		if (imageID >= 0)
		{
			types.add(new MenuElement_HoverElement_Type_Image(imageID, CFG.PADDING, CFG.PADDING));
		}
		types.add(new MenuElement_HoverElement_Type_Text(text, CFG.FONT_REGULAR, color));
		if (text2 != null)
		{
			types.add(new MenuElement_HoverElement_Type_Text(text2, CFG.FONT_BOLD, color2));
		}
		List<MenuElement_HoverElement> lines = new ArrayList<>();
		lines.add(new MenuElement_HoverElement(types));
		addToast(new Toast(lines, 0, 3000));
	}

	public void addToast(String text, int imageID)
	{
		addToast(text, null, imageID, Colors.HOVER_LEFT, Colors.HOVER_LEFT);
	}

	public void addToast_Error(String text)
	{
		addToast_Error(text, Images.x);
	}

	public void addToast_Error(String text, int imageID)
	{
		addToast(text, null, imageID, Colors.HOVER_NEGATIVE, Colors.HOVER_NEGATIVE);
	}

	public void addToastGold(String text, int imageID)
	{
		addToast(text, null, imageID, Colors.HOVER_GOLD, Colors.HOVER_GOLD);
	}

	public void addToastInsufficient(String text, String text2, int imageID)
	{
		addToast(text, text2, imageID, Colors.HOVER_LEFT, Colors.HOVER_NEGATIVE);
	}

	public void addToastPositive(String text, String text2, int imageID)
	{
		addToast(text, text2, imageID, Colors.HOVER_LEFT, Colors.HOVER_POSITIVE);
	}

	public List<Toast> getToasts()
	{
		return lToasts;
	}

	// -- Input

	/** The visible menu of the current view on top at the point, or null. */
	private Menu getMenuAt(int x, int y)
	{
		List<Menu> viewMenus = getMenus();
		for (int i = lOrder.size() - 1; i >= 0; i--)
		{
			Menu menu = viewMenus.get(lOrder.get(i));
			if (menu.getVisible() && menu.isOver(x, y))
			{
				return menu;
			}
		}
		return null;
	}

	private MenuElement getElementAt(Menu menu, int x, int y)
	{
		int i = menu == null ? -1 : menu.getElementAt(x, y);
		return i < 0 ? null : menu.getMenuElement(i);
	}

	/** The cursor moved: the element under it is hovered and builds its hover. */
	public void hover(int x, int y)
	{
		iMouseX = x;
		iMouseY = y;
		Menu menu = getMenuAt(x, y);
		MenuElement element = getElementAt(menu, x, y);
		if (menu != hoveredMenu && menu != null)
		{
			menu.onHovered();
		}
		hoveredMenu = menu;
		if (element != hoveredElement)
		{
			if (hoveredElement != null)
			{
				hoveredElement.setIsHovered(false);
			}
			hoveredElement = element;
			if (element != null)
			{
				element.setIsHovered(true);
				try
				{
					element.buildElementHover();
				}
				catch (Exception e)
				{
					CFG.exceptionStack(e);
				}
			}
		}
	}

	/** True when a menu lies under the point, so the press is not the map's. */
	public boolean touchDown(int x, int y)
	{
		hover(x, y);
		pressedElement = hoveredElement;
		return hoveredMenu != null;
	}

	/** A left (button 0) or right click released: the element pressed and still under the cursor acts. */
	public boolean touchUp(int x, int y, int button)
	{
		hover(x, y);
		MenuElement element = pressedElement;
		pressedElement = null;
		if (element == null || element != hoveredElement || !element.getVisible() || !element.getClickable())
		{
			return hoveredMenu != null;
		}
		try
		{
			if (button == 0)
			{
				Game.soundsManager.playSound(element.getSFX());
				element.actionElement();
			}
			else
			{
				element.actionElementPPM();
			}
		}
		catch (Exception e)
		{
			CFG.exceptionStack(e);
		}
		if (element == hoveredElement && element.getVisible())
		{
			element.buildElementHover();
		}
		return true;
	}

	/** The wheel over a menu scrolls it. */
	public boolean scrolled(int x, int y, float amount)
	{
		Menu menu = getMenuAt(x, y);
		if (menu == null)
		{
			return false;
		}
		menu.scroll((int)(amount * CFG.BUTTON_HEIGHT));
		return true;
	}

	// -- Draw

	public void draw(SpriteBatch batch)
	{
		List<Menu> viewMenus = getMenus();
		for (int i = 0; i < lOrder.size(); i++)
		{
			Menu menu = viewMenus.get(lOrder.get(i));
			if (menu.getVisible())
			{
				menu.draw(batch, 0, 0, pressedElement != null, pressedElement != null ? Status.PRESSED : menu == hoveredMenu ? Status.HOVERED : Status.NONE);
				batch.setColor(Color.WHITE);
			}
		}
		if (hoveredElement != null && hoveredElement.getVisible())
		{
			MenuElement_Hover hover = hoveredElement.getMenuElementHover();
			if (hover != null && hover.getElementsSize() > 0)
			{
				hover.draw(batch, iMouseX, iMouseY);
			}
		}
		int y = CFG.BUTTON_HEIGHT * 2;
		for (int i = lToasts.size() - 1; i >= 0; i--)
		{
			if (lToasts.get(i).isOver())
			{
				lToasts.remove(i);
			}
		}
		for (Toast toast : lToasts)
		{
			toast.draw(batch, y);
			y += toast.getHeight() + CFG.PADDING;
		}
		for (int i = lClickAnimations.size() - 1; i >= 0; i--)
		{
			if (lClickAnimations.get(i).isOver())
			{
				lClickAnimations.remove(i);
			}
			else
			{
				lClickAnimations.get(i).draw(batch);
			}
		}
		batch.setColor(Color.WHITE);
	}
}
