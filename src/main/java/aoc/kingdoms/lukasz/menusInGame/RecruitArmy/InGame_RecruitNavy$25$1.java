package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_Hover;

import java.util.List;

class InGame_RecruitNavy$25$1 extends MenuElement_Hover {

	InGame_RecruitNavy$25$1(final InGame_RecruitNavy$25 owner, List list) {
		super(list);
	}

	/**
	 * Shares InGame_RecruitNavy.HOVER_POSX as the minimum x, so these hovers line up.
	 */
	@Override
	public int getMinPosX() {
		return InGame_RecruitNavy.HOVER_POSX;
	}
}
