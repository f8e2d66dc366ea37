/*
 * Assigns ids 0 to 8 to four ores, three minerals and two compounds, lists the resource action
 * codes, and maps each resource id to a fixed cost.
 */
package com.telnetia.commons;

public class CommonResources
{
	/* ORES */
	public static final int ORE_1 = 0;
	/**
	 * AMOUNT is handed out as each later id is declared and ends at 9, which is the count of
	 * resource ids.
	 */
	public static int AMOUNT = ORE_1 + 1;
	public static final int ORE_2 = AMOUNT++;
	public static final int ORE_3 = AMOUNT++;
	public static final int ORE_4 = AMOUNT++;

	/* MINERALs */
	public static final int MINERAL_1 = AMOUNT++;
	public static final int MINERAL_2 = AMOUNT++;
	public static final int MINERAL_3 = AMOUNT++;

	/* COMPOUNDs */
	public static final int COMPOUND_1 = AMOUNT++;
	public static final int COMPOUND_2 = AMOUNT++;

	/* ACTIONS FOR AST_RESOURCE */
	public static final int ACTION_GET_HANGAR_INFO = 0;
	public static final int ACTION_REFINE = 1;
	public static final int ACTION_ENRICH = 2;
	public static final int ACTION_GET_TRADE_INFO = 3;
	public static final int ACTION_SELL = 4;
	/** get resource cost
	 * 
	 * @param resId
	 * @return 0 if this res is not resource */
	public static int getResourceCost(int resId)
	{
		// Compares the id against each resource in turn. For example, MINERAL_2 (id 5) returns
		// 300, while an id outside 0 to 8, such as 9, falls through to 0.
		if (resId == ORE_1)
		{
			return 10;
		}
		else if (resId == ORE_2)
		{
			return 20;
		}
		else if (resId == ORE_3)
		{
			return 20;
		}
		else if (resId == ORE_4)
		{
			return 15;
		}
		else if (resId == MINERAL_1)
		{
			return 200;
		}
		else if (resId == MINERAL_2)
		{
			return 300;
		}
		else if (resId == MINERAL_3)
		{
			return 200;
		}
		else if (resId == COMPOUND_1)
		{
			return 500;
		}
		else if (resId == COMPOUND_2)
		{
			return 500;
		}
		return 0;
	}

}
