package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

/**
 * Where the recruit list's battle-line sections begin: indices inside the element list that
 * InGame_RecruitNavy.getRecruitMenuElements returns.
 */
public class InGame_RecruitSameType {
    public static int firstLineUnits = 0;
    public static int flankLineElemID = 0;
    public static int supportLineElemID = 0;
}
