package aoc.kingdoms.lukasz.map.civilization;

/**
 * Bonus values of a civilization (from its ruler, religion, advisors...). Percentages are in percent
 * points. MonthlyIncome is gold added every month on top of the provinces' income (market contracts
 * keep it up to date: it is never recomputed from scratch).
 */
public class CivilizationBonuses
{
	public float MonthlyIncome = 0;
	public float Discipline = 0;
	public float ManpowerRecoverySpeed = 0;
	public int RegimentsLimit = 0;
	public float MaxManpower = 0;
	public float MaxManpower_Percentage = 0;
	public int UnitsAttack = 0;
	public int UnitsDefense = 0;
	public float RecruitArmyCost = 0;
	public float RecruitArmyFirstLineCost = 0;
	public float RecruitArmySecondLineCost = 0;
	public float RecruitmentTime = 0;
	public float TaxEfficiency = 0;
	public float Stability = 0;
	public float Research = 0;

	public CivilizationBonuses()
	{
	}

	/** Adds (sign 1) or removes (sign -1) the given bonuses; MonthlyIncome is left alone. */
	public void add(CivilizationBonuses b, int sign)
	{
		if (b == null)
		{
			return;
		}
		Discipline += sign * b.Discipline;
		ManpowerRecoverySpeed += sign * b.ManpowerRecoverySpeed;
		RegimentsLimit += sign * b.RegimentsLimit;
		MaxManpower += sign * b.MaxManpower;
		MaxManpower_Percentage += sign * b.MaxManpower_Percentage;
		UnitsAttack += sign * b.UnitsAttack;
		UnitsDefense += sign * b.UnitsDefense;
		RecruitArmyCost += sign * b.RecruitArmyCost;
		RecruitArmyFirstLineCost += sign * b.RecruitArmyFirstLineCost;
		RecruitArmySecondLineCost += sign * b.RecruitArmySecondLineCost;
		RecruitmentTime += sign * b.RecruitmentTime;
		TaxEfficiency += sign * b.TaxEfficiency;
		Stability += sign * b.Stability;
		Research += sign * b.Research;
	}
}
