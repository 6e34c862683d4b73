/*
 * Top-bar text showing the player civilization's oil stock and its monthly oil total, both read
 * from LeagueOilManager on each getTextToDraw call. Each text is rebuilt only when its value
 * differs from the one cached on the previous call.
 */
package aoc.kingdoms.lukasz.menu_element.textStatic;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.league.oil.LeagueOilManager;

public class TextTop_Oil extends TextTop
{


    /**
     * Starts at Integer.MIN_VALUE, so the first call sets the monthly text unless the total itself
     * equals that value.
     */
    private int lastValuePerMonth = Integer.MIN_VALUE;


    public TextTop_Oil(int iconID, String text, String text2, int posX, int posY)
    {
        super(iconID, text, text2, posX, posY);


    }

    @Override
    public String getTextToDraw()
    {
        int iCivID = Game.player.iCivID;
        int oil = LeagueOilManager.getOil(iCivID);

        if (lastValue != oil)
        {
            setText(CFG.getNumberWithSpaces(oil + "") + "L");
            lastValue = oil;
        }

        int oilPerMonth = LeagueOilManager.getMonthlyOilTotal(iCivID);

        if (lastValuePerMonth != oilPerMonth)
        {
            // Only positive totals get a plus sign: 1500 gives "+1500L", -200 gives "-200L" and 0
            // gives "0L".
            setText2((oilPerMonth > 0 ? "+" :  "") + oilPerMonth + "L");
            lastValuePerMonth = oilPerMonth;
        }

        return super.getTextToDraw();
    }
}
