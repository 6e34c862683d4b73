package aoc.kingdoms.lukasz.menu_element.menuElementHover;

/**
 * An empty regiment slot in a hover line: the battle picture faded.
 */
public class MenuElement_HoverElement_Type_BattleRegimentEmpty extends MenuElement_HoverElement_Type_BattleRegiment
{
	public MenuElement_HoverElement_Type_BattleRegimentEmpty(int civID, int imageID)
	{
		super(civID, imageID);
	}

	@Override
	protected float getAlpha()
	{
		return 0.35f;
	}
}
