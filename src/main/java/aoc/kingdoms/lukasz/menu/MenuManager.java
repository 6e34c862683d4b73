package aoc.kingdoms.lukasz.menu;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Renderer.SparksAnimation;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.LoadSavedGameManager;
import aoc.kingdoms.lukasz.league.navy.LeagueNavyRecruitBridge;
import aoc.kingdoms.lukasz.league.oil.LeagueOilHudInjector;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.Toast;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Image;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type_Text;
import aoc.kingdoms.lukasz.menus.MainMenu;
import aoc.kingdoms.lukasz.menus.LoadSave.Menu_LoadGame;
import aoc.kingdoms.lukasz.menus.LoadSave.Menu_LoadSavingGame;
import aoc.kingdoms.lukasz.menus.LoadSave.Menu_LoadScenario;
import aoc.kingdoms.lukasz.menus.Multi.MultiGames;
import aoc.kingdoms.lukasz.menusInGame.InGame_Multi;
import aoc.kingdoms.lukasz.menus.Multi.MultiLobby;
import aoc.kingdoms.lukasz.menus.Multi.MultiLobbyCreate;
import aoc.kingdoms.lukasz.menus.Multi.MultiPassword;
import aoc.kingdoms.lukasz.menus.Multi.NewGameCiv_MultiLobby;
import aoc.kingdoms.lukasz.menus.NewGame.NewGame;
import aoc.kingdoms.lukasz.menusInGame.InGame;
import aoc.kingdoms.lukasz.menusInGame.Civ.InGame_Civ;
import aoc.kingdoms.lukasz.menusInGame.Info.InGame_Info;
import aoc.kingdoms.lukasz.menusInGame.Peace.InGame_Peace;
import aoc.kingdoms.lukasz.menusInGame.War.InGame_Wars;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_Court_SpySystem;
import aoc.kingdoms.lukasz.menusInGame.Diplomacy.InGame_SendSpy;
import aoc.kingdoms.lukasz.menusInGame.Goods.InGame_GoodsMarket_Resource;
import aoc.kingdoms.lukasz.menusInGame.Nukes.InGame_Nukes;
import aoc.kingdoms.lukasz.menusInGame.InGame_Armies;
import aoc.kingdoms.lukasz.menusInGame.InGame_Disband;
import aoc.kingdoms.lukasz.menusInGame.InGame_Generals;
import aoc.kingdoms.lukasz.menusInGame.InGame_ReorganizeUnits;
import aoc.kingdoms.lukasz.menusInGame.Battle.InGame_Battlefield;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmy;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceArmyTopBar;
import aoc.kingdoms.lukasz.menusInGame.Province.InGame_ProvinceInfo;
import aoc.kingdoms.lukasz.menusInGame.RecruitArmy.InGame_UpgradeMilitaryAcademy;
import aoc.kingdoms.lukasz.menusInGame.Technology.InGame_TechnologyTree;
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
	/** In-game slots: another civilization's panel, the court, the resource market, the nukes, the pop-up. */
	public int IN_GAME_CIV, IN_GAME_COURT, IN_GAME_GOODS_MARKET, IN_GAME_NUKES, IN_GAME_POP_UP;
	/** In-game slots: the wars list, the peace treaty, the info pop-up. */
	public int IN_GAME_WARS, IN_GAME_PEACE, IN_GAME_INFO;
	/** Which pop-up the pop-up slot holds. */
	public static int IN_GAME_POP_UP_MENU_ID = 0;
	/** In-game slots: the recruit menu and its battlefield preview, the selected army's panel and its action bar, the armies and generals lists, reorganize and disband. */
	public int IN_GAME_RECRUIT_ARMY, IN_GAME_RECRUIT_ARMY_BATTLEFIELD, IN_GAME_PROVINCE_ARMY, IN_GAME_PROVINCE_ARMY_BAR, IN_GAME_ARMIES, IN_GAME_GENERALS, IN_GAME_REORGANIZE_UNITS, IN_GAME_DISBAND_UNITS, IN_GAME_TECHNOLOGY, IN_GAME_PROVINCE_INFO;
	/** True while the recruit slot holds the create-new-army menu. */
	public boolean inCreateNewArmy = false;

	private View viewID = View.MAINMENU;
	/** Draw order of the current view's menus: the last one is on top and gets the input first. */
	private final List<Integer> lOrder = new ArrayList<>();

	private final List<Toast> lToasts = new ArrayList<>();
	private static final List<ClickAnimation> lClickAnimations = new ArrayList<>();
	public static SparksAnimation sparksAnimationHover = new SparksAnimation();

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
		if (view == View.IN_GAME)
		{
			LeagueOilHudInjector.ensureHud();
		}
	}

	private void buildView(View view, List<Menu> viewMenus)
	{
		switch (view)
		{
			case MAINMENU -> viewMenus.add(new MainMenu());
			case MULTIPLAYER -> viewMenus.add(new MultiGames());
			case MULTIPLAYER_CREATE_LOBBY -> viewMenus.add(new MultiLobbyCreate(true));
			case MULTIPLAYER_PASSWORD -> viewMenus.add(new MultiPassword());
			case MULTIPLAYER_LOBBY -> {
				viewMenus.add(new MultiLobby());
				viewMenus.add(new NewGameCiv_MultiLobby());
			}
			case NEW_GAME -> {
				if (Game.reloadScenario || MainMenu.canContinue)
				{
					Menu_LoadScenario.goToMenu = View.NEW_GAME;
					viewMenus.add(new Menu_LoadScenario());
				}
				else
				{
					viewMenus.add(new NewGame());
				}
			}
			case LOAD_GAME -> viewMenus.add(new Menu_LoadGame());
			case LOAD_SCENARIO -> viewMenus.add(new Menu_LoadScenario());
			case LOAD_SAVE_GAME -> viewMenus.add(new Menu_LoadSavingGame());
			case LOAD_SAVED_GAME -> viewMenus.add(new Menu_LoadSavingGame(Game.lang.get("Loading"), LoadSavedGameManager::loadGame));
			case IN_GAME -> buildInGameView(viewMenus);
			default -> {
			}
		}
	}

	// -- In game: menu 0 is the top bar; every other in-game menu has a slot of its own (an int field
	// IN_GAME_X set here), hidden until its rebuild method puts the built menu in it.

	private void buildInGameView(List<Menu> viewMenus)
	{
		viewMenus.add(new InGame());
		IN_GAME_CIV = addInGameSlot(viewMenus);
		IN_GAME_COURT = addInGameSlot(viewMenus);
		IN_GAME_GOODS_MARKET = addInGameSlot(viewMenus);
		IN_GAME_NUKES = addInGameSlot(viewMenus);
		IN_GAME_POP_UP = addInGameSlot(viewMenus);
		IN_GAME_WARS = addInGameSlot(viewMenus);
		IN_GAME_PEACE = addInGameSlot(viewMenus);
		IN_GAME_INFO = addInGameSlot(viewMenus);
		IN_GAME_RECRUIT_ARMY = addInGameSlot(viewMenus);
		IN_GAME_RECRUIT_ARMY_BATTLEFIELD = addInGameSlot(viewMenus);
		IN_GAME_ARMIES = addInGameSlot(viewMenus);
		IN_GAME_GENERALS = addInGameSlot(viewMenus);
		IN_GAME_REORGANIZE_UNITS = addInGameSlot(viewMenus);
		IN_GAME_DISBAND_UNITS = addInGameSlot(viewMenus);
		IN_GAME_PROVINCE_ARMY = addInGameSlot(viewMenus);
		IN_GAME_PROVINCE_ARMY_BAR = addInGameSlot(viewMenus);
		IN_GAME_TECHNOLOGY = addInGameSlot(viewMenus);
		IN_GAME_PROVINCE_INFO = addInGameSlot(viewMenus);
		if (SteamMultiManager.lobbyData.lobbyID != null)
		{
			viewMenus.add(new InGame_Multi());
		}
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

	// -- Another civilization's panel

	/** Opens the panel of a civilization. */
	public void rebuildInGame_Civ(int civID)
	{
		InGame_Civ.iActiveCivID = civID;
		setInGameMenu(IN_GAME_CIV, new InGame_Civ());
	}

	/** Builds the open panel again where it was scrolled to. */
	public void rebuildInGame_Civ_SavePos()
	{
		int scrollPosY = getInGameMenu(IN_GAME_CIV).getScrollPosY();
		rebuildInGame_Civ(InGame_Civ.iActiveCivID);
		getInGameMenu(IN_GAME_CIV).scroll(scrollPosY);
	}

	public boolean getVisibleInGame_Civ()
	{
		return getVisibleInGame(IN_GAME_CIV);
	}

	public void setVisibleInGame_Civ(boolean visible)
	{
		setVisibleInGame(IN_GAME_CIV, visible);
	}

	/** The panel on the right shows what changed. */
	public void rebuildInGame_Right()
	{
		if (getVisibleInGame_Civ())
		{
			rebuildInGame_Civ_SavePos();
		}
	}

	// -- Court (the spy office)

	/** Opens the court on the spy office's missions. */
	public void rebuildInGame_Court()
	{
		setInGameMenu(IN_GAME_COURT, new InGame_Court_SpySystem());
		setVisibleInGame_Court(true);
	}

	public boolean getVisibleInGame_Court()
	{
		return getVisibleInGame(IN_GAME_COURT);
	}

	public void setVisibleInGame_Court(boolean visible)
	{
		setVisibleInGame(IN_GAME_COURT, visible);
	}

	/** The plain court draws no titled frame around its menu, so the title has nowhere to show. */
	public void setInGame_CivOptions_Title(String title)
	{
	}

	// -- Resource market

	/** Builds the market anew and shows it (every button of the market calls it). */
	public void rebuildInGame_GoodsMarketResource()
	{
		setInGameMenu(IN_GAME_GOODS_MARKET, new InGame_GoodsMarket_Resource());
		setVisibleInGame(IN_GAME_GOODS_MARKET, true);
	}

	public boolean getVisibleInGame_GoodsMarket()
	{
		return getVisibleInGame(IN_GAME_GOODS_MARKET);
	}

	// -- Nukes

	public void rebuildInGame_Nukes()
	{
		setInGameMenu(IN_GAME_NUKES, new InGame_Nukes());
	}

	public boolean getVisibleInGame_Nukes()
	{
		return getVisibleInGame(IN_GAME_NUKES);
	}

	// -- Wars, peace treaty, info pop-up

	/** Builds the wars list anew; it stays shown or hidden as it was. */
	public void rebuildInGame_Wars()
	{
		setInGameMenu(IN_GAME_WARS, new InGame_Wars(getVisibleInGame(IN_GAME_WARS)));
	}

	/** The war menu is the wars list. */
	public boolean getVisibleInGame_War()
	{
		return getVisibleInGame(IN_GAME_WARS);
	}

	public void setVisibleInGame_War(boolean visible)
	{
		setVisibleInGame(IN_GAME_WARS, visible);
	}

	/** Builds the peace screen from Game.player.peaceTreaty, hidden. */
	public void rebuildInGame_Peace()
	{
		setInGameMenu(IN_GAME_PEACE, new InGame_Peace());
	}

	public boolean getVisibleInGame_Peace()
	{
		return getVisibleInGame(IN_GAME_PEACE);
	}

	public void setVisibleInGame_Peace(boolean visible)
	{
		setVisibleInGame(IN_GAME_PEACE, visible);
	}

	/** Shows the info pop-up; it reads InGame_Info.iCivID, iCivID2 and imgID when drawn. */
	public void rebuildInGame_Info(String title, String text)
	{
		setInGameMenu(IN_GAME_INFO, new InGame_Info(title, text));
	}

	public void setVisibleInGame_Info(boolean visible)
	{
		setVisibleInGame(IN_GAME_INFO, visible);
	}

	// -- Pop-up

	/** Opens the send-spy pop-up for a civilization. */
	public void rebuildInGame_SendSpy(int civID)
	{
		IN_GAME_POP_UP_MENU_ID = 0;
		setInGameMenu(IN_GAME_POP_UP, new InGame_SendSpy(civID));
		setVisibleInGame_PopUp(true);
	}

	public boolean getVisibleInGame_PopUp()
	{
		return getVisibleInGame(IN_GAME_POP_UP);
	}

	public void setVisibleInGame_PopUp(boolean visible)
	{
		setVisibleInGame(IN_GAME_POP_UP, visible);
	}

	// -- Recruit army (the navy recruit menus; LeagueNavyRecruitBridge puts them in the slots)

	public boolean getVisibleInGame_RecruitArmy()
	{
		return getVisibleInGame(IN_GAME_RECRUIT_ARMY);
	}

	/** Showing a slot that holds no recruit menu yet opens the recruit menu. */
	public void setVisibleInGame_RecruitArmy(boolean visible)
	{
		if (visible && getInGameMenu(IN_GAME_RECRUIT_ARMY).getClass() == Menu.class)
		{
			LeagueNavyRecruitBridge.showRecruitMenu();
			return;
		}
		setVisibleInGame(IN_GAME_RECRUIT_ARMY, visible);
	}

	public void setVisibleInGame_RecruitArmy_Battlefield(boolean visible)
	{
		setVisibleInGame(IN_GAME_RECRUIT_ARMY_BATTLEFIELD, visible);
	}

	/** The recruit menu opened: the lists on the same side of the screen close. */
	public void hideMenus_RecruitArmy(boolean hide)
	{
		if (hide)
		{
			setVisibleInGame_Armies(false);
			setVisibleInGame_Generals(false);
		}
	}

	// -- The selected army: its panel and the action bar above it

	public void rebuildInGame_ProvinceArmy()
	{
		rebuildInGame_ProvinceArmy(true, true);
	}

	/** Builds the panel, then the bar (it reads the panel's key and position), and puts the bar right above the panel. */
	public void rebuildInGame_ProvinceArmy(boolean visible, boolean toFront)
	{
		InGame_ProvinceArmy panel = new InGame_ProvinceArmy();
		InGame_ProvinceArmyTopBar bar = new InGame_ProvinceArmyTopBar();
		bar.setPosY(InGame_ProvinceArmyTopBar.mPosY - bar.getHeight());
		menus.get(IN_GAME).set(IN_GAME_PROVINCE_ARMY, panel);
		menus.get(IN_GAME).set(IN_GAME_PROVINCE_ARMY_BAR, bar);
		setVisibleInGame_ProvinceArmy(visible);
		if (toFront)
		{
			setOrderOfMenu_InGameProvinceArmy();
		}
	}

	public boolean getVisibleInGame_ProvinceArmy()
	{
		return getVisibleInGame(IN_GAME_PROVINCE_ARMY);
	}

	public void setVisibleInGame_ProvinceArmy(boolean visible)
	{
		setVisibleInGame(IN_GAME_PROVINCE_ARMY, visible);
		setVisibleInGame(IN_GAME_PROVINCE_ARMY_BAR, visible);
	}

	public void setOrderOfMenu_InGameProvinceArmy()
	{
		if (viewID == View.IN_GAME)
		{
			setOrderOfMenu(IN_GAME_PROVINCE_ARMY);
			setOrderOfMenu(IN_GAME_PROVINCE_ARMY_BAR);
		}
	}

	// -- The clicked province

	/** Builds the panel of the active province and shows it; keepScroll keeps where it was scrolled to. */
	public void rebuildInGame_ProvinceInfo(boolean keepScroll)
	{
		int scrollPosY = getInGameMenu(IN_GAME_PROVINCE_INFO).getScrollPosY();
		setInGameMenu(IN_GAME_PROVINCE_INFO, new InGame_ProvinceInfo());
		if (keepScroll)
		{
			getInGameMenu(IN_GAME_PROVINCE_INFO).scroll(scrollPosY);
		}
	}

	public boolean getVisibleInGame_ProvinceInfo()
	{
		return getVisibleInGame(IN_GAME_PROVINCE_INFO);
	}

	public void setVisibleInGame_ProvinceInfo(boolean visible)
	{
		setVisibleInGame(IN_GAME_PROVINCE_INFO, visible);
	}

	// -- Armies, generals, reorganize and disband

	/** Builds the list of the player's armies, shown. */
	public void rebuildInGame_Armies(boolean keepScroll, boolean animate)
	{
		int scrollPosY = getInGameMenu(IN_GAME_ARMIES).getScrollPosY();
		InGame_Armies.lTime = animate ? CFG.currentTimeMillis : 0;
		setInGameMenu(IN_GAME_ARMIES, new InGame_Armies());
		if (keepScroll)
		{
			getInGameMenu(IN_GAME_ARMIES).scroll(scrollPosY);
		}
	}

	/** The game hires no mercenaries: the armies list stands in the armies slot. */
	public void rebuildInGame_Mercenaries()
	{
		rebuildInGame_Armies(false, false);
	}

	public boolean getVisibleInGame_Armies()
	{
		return getVisibleInGame(IN_GAME_ARMIES);
	}

	public void setVisibleInGame_Armies(boolean visible)
	{
		setVisibleInGame(IN_GAME_ARMIES, visible);
	}

	public void rebuildInGame_Generals()
	{
		setInGameMenu(IN_GAME_GENERALS, new InGame_Generals());
	}

	public boolean getVisibleInGame_Generals()
	{
		return getVisibleInGame(IN_GAME_GENERALS);
	}

	public void setVisibleInGame_Generals(boolean visible)
	{
		setVisibleInGame(IN_GAME_GENERALS, visible);
	}

	/** Opens reorganize for the army set with InGame_ReorganizeUnits.setArmyLeft. */
	public void rebuildInGame_ReorganizeUnits()
	{
		setInGameMenu(IN_GAME_REORGANIZE_UNITS, new InGame_ReorganizeUnits());
	}

	public boolean getVisibleInGame_ReorganizeUnits()
	{
		return getVisibleInGame(IN_GAME_REORGANIZE_UNITS);
	}

	public void setVisibleInGame_ReorganizeUnits(boolean visible)
	{
		setVisibleInGame(IN_GAME_REORGANIZE_UNITS, visible);
	}

	/** Opens disband for the army set with InGame_Disband.setArmyLeft. */
	public void rebuildInGame_DisbandUnits()
	{
		setInGameMenu(IN_GAME_DISBAND_UNITS, new InGame_Disband());
	}

	public boolean getVisibleInGame_DisbandArmy()
	{
		return getVisibleInGame(IN_GAME_DISBAND_UNITS);
	}

	public void setVisibleInGame_DisbandUnits(boolean visible)
	{
		setVisibleInGame(IN_GAME_DISBAND_UNITS, visible);
	}

	/** Pop-up 2: upgrade the military academy. */
	public void rebuildInGame_UpgradeMilitaryAcademy()
	{
		IN_GAME_POP_UP_MENU_ID = 2;
		setInGameMenu(IN_GAME_POP_UP, new InGame_UpgradeMilitaryAcademy());
		setVisibleInGame_PopUp(true);
	}

	/** Pop-up 51: the deployment of InGame_Battlefield.armyDivision. */
	public void rebuildInGame_Battlefield()
	{
		IN_GAME_POP_UP_MENU_ID = 51;
		setInGameMenu(IN_GAME_POP_UP, new InGame_Battlefield());
		setVisibleInGame_PopUp(true);
	}

	/** The technologies, scrolled to InGame_TechnologyTree.centerToTechID. */
	public void rebuildInGame_TechnologyTree(boolean keepScroll, boolean visible)
	{
		int scrollPosY = getInGameMenu(IN_GAME_TECHNOLOGY).getScrollPosY();
		setInGameMenu(IN_GAME_TECHNOLOGY, new InGame_TechnologyTree());
		if (keepScroll)
		{
			getInGameMenu(IN_GAME_TECHNOLOGY).scroll(scrollPosY - getInGameMenu(IN_GAME_TECHNOLOGY).getScrollPosY());
		}
		setVisibleInGame_TechnologyTree(visible);
	}

	public boolean getVisibleInGame_TechnologyTree()
	{
		return getVisibleInGame(IN_GAME_TECHNOLOGY);
	}

	public void setVisibleInGame_TechnologyTree(boolean visible)
	{
		setVisibleInGame(IN_GAME_TECHNOLOGY, visible);
	}

	/** Choosing the next research happens in the same technology list. */
	public void setVisibleInGame_TechnologyChoose(boolean visible)
	{
		setVisibleInGame_TechnologyTree(visible);
	}

	/** The player's regiments and manpower: the player's own civilization panel. */
	public void rebuildInGame_Civ_Regiments()
	{
		rebuildInGame_Civ(Game.player.iCivID);
		setVisibleInGame_Civ(true);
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

	// -- Multiplayer views: the lobby view holds the lobby (menu 0) and the civilization picker beside it (menu 1)

	public boolean getInMultiLobby()
	{
		return viewID == View.MULTIPLAYER_LOBBY;
	}

	public boolean getInMultiGames()
	{
		return viewID == View.MULTIPLAYER;
	}

	/** The in-game menus in their order, the top bar on top. */
	public void setOrderOfMenu_InGame()
	{
		if (getInGame())
		{
			setOrderOfMenu(0);
		}
	}

	/** True when a menu lies under the cursor; otherwise the cursor is over the map. */
	public boolean getMenuHovered()
	{
		return hoveredMenu != null;
	}

	/** No view of its own shows the legacies. */
	public boolean getInGameLegacies()
	{
		return false;
	}

	public void rebuildMultiLobby()
	{
		if (getInMultiLobby())
		{
			menus.get(View.MULTIPLAYER_LOBBY.ordinal()).set(0, new MultiLobby());
		}
	}

	public void rebuildNewGameCiv_MultiLobby()
	{
		if (getInMultiLobby())
		{
			menus.get(View.MULTIPLAYER_LOBBY.ordinal()).set(1, new NewGameCiv_MultiLobby());
		}
	}

	/** Keeps the typed lobby name: only the first opening of the view draws a random one. */
	public void rebuildMultiCreateLobby()
	{
		if (viewID == View.MULTIPLAYER_CREATE_LOBBY)
		{
			menus.get(View.MULTIPLAYER_CREATE_LOBBY.ordinal()).set(0, new MultiLobbyCreate(false));
		}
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
		if (element == null && button != 0 && hoveredMenu != null && hoveredMenu.getCloseable())
		{
			hoveredMenu.actionCloseMenu();
			return true;
		}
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
		if (hoveredElement != null && hoveredElement.getVisible() && hoveredMenu != null && hoveredMenu.getVisible())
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
