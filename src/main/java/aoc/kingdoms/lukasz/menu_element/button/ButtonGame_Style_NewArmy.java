package aoc.kingdoms.lukasz.menu_element.button;

/**
 * The +/- button beside a unit of the new army list: getValue1() is the unit type, getValue2()
 * the unit, getCurrent() is 1 for + and 0 for -.
 */
public class ButtonGame_Style_NewArmy extends ButtonGame
{
	protected int iUnitID, iArmyID;

	public ButtonGame_Style_NewArmy(int unitID, int armyID, boolean plus, String text, int fontID, int textPosition, int posX, int posY, int width, int height, boolean clickable)
	{
		super(text, fontID, textPosition, posX, posY, width, height, clickable);
		iUnitID = unitID;
		iArmyID = armyID;
		setCurrent(plus ? 1 : 0);
	}

	@Override
	public int getValue1()
	{
		return iUnitID;
	}

	@Override
	public int getValue2()
	{
		return iArmyID;
	}
}
