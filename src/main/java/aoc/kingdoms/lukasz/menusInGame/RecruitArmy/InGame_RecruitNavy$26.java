package aoc.kingdoms.lukasz.menusInGame.RecruitArmy;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.menu_element.button.ButtonNavalUnit3_3;

class InGame_RecruitNavy$26 extends ButtonNavalUnit3_3 {

	InGame_RecruitNavy$26(int x, int y, int w, int h, int value1, boolean value2, boolean showArrow) {
		super(x, y, w, h, value1, value2, showArrow);
	}

	@Override
	public void actionElement() {
		super.actionElement();
		// Without CAN_RECRUIT_OBSOLETE_UNITS a click does nothing beyond super.actionElement().
		if (GameValues.army.CAN_RECRUIT_OBSOLETE_UNITS)
			if (Game.mapModes.iActiveMapModeID != Game.mapModes.MODE_RECRUIT_ARMY) {
				// Entering recruit mode clears the active province and hides its panel first.
				Game.gameActiveProvince.resetLastActiveProvince();
				Game.setActiveProvinceID(-1);
				Game.menuManager.setVisibleInGame_ProvinceInfo(false);
				Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()),
						getValue2(), InGame_RecruitNavy.getRecruitTargetKey());

				Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(),
						getValue2());
				// The view switches only once armyRecruit and its cost are set.
				Game.mapModes.setActiveViewID(Game.mapModes.MODE_RECRUIT_ARMY);
			} else if (Game.armyRecruit.unitID == getValue1() && Game.armyRecruit.armyID == getValue2())
				Game.mapModes.setActiveViewID(Game.mapModes.MODE_DEFAULT);
			else {
				// In recruit mode with another unit or army, the order is replaced but the view
				// stays.
				Game.gameActiveProvince.resetLastActiveProvince();
				Game.setActiveProvinceID(-1);
				Game.menuManager.setVisibleInGame_ProvinceInfo(false);
				Game.armyRecruit = new ArmyRecruit(0, NavalArmyManager.getArmyManagerUnitTypeID(getValue1()),
						getValue2(), InGame_RecruitNavy.getRecruitTargetKey());

				Game.armyRecruit.cost = NavalArmyManager.getRecruitmentCost(Game.player.iCivID, -1, getValue1(),
						getValue2());
			}
	}
}
