package com.telnetia.commons;

public class CommonQuests
{
	/**
	 * This is the most quests a player may hold at once.
	 */
	public static final int MAX_PLAYER_QUESTS_AMOUNT = 3;

	private static int count;
	/**
	 * These are list filter codes, 0 to 3.
	 */
	public static final int LIST_ALL = 0;
	public static final int LIST_AVAILABLE = 1;
	public static final int LIST_ACCEPTED = 2;
	public static final int LIST_COMPLETED = 3;
	/**
	 * ACCEPTED and COMPLETED reuse 1 and 2, the same values as LIST_AVAILABLE and LIST_ACCEPTED.
	 * Compare a value only against the group it came from.
	 */
	public static final int ACCEPTED = 1;
	public static final int COMPLETED = 2;

	/**
	 * SC_ codes describe a quest's scope and C_ codes its conditions. Changing a string changes
	 * every value compared against it.
	 */
	public static final String SC_MAP = "M";
	public static final String SC_RADIATION = "R";
	/** one time quest */
	public static final String SC_ONETIME = "ONETIME";
	public static final String SC_TARGET_SHIP = "TARSHIP";
	public static final String C_FLYTO = "FT";
	public static final String C_TIMER = "TM";
	public static final String C_COLLECT_ORE = "C";
	public static final String C_DESTROY = "D";
	public static final String C_STRICTED_DAMAGE = "MD";
	public static final String C_STRICTED_LASER = "SL";
	public static final String C_TRADE = "TR";
	/** spacegoal */
	public static final String C_SPACEGOAL = "ESG";
	/** collect loot on the map */
	public static final String C_COLLECT_REWARD_BOX = "CRB";
	/** travel distance */
	public static final String C_TRAVEL = "TD";
	/** buy equip from exchange */
	public static final String C_BUY_EQUIP = "BUYEQP";
	/** fill cargo */
	public static final String C_FILL_CARGO = "FLCRG";
	/** collect cargo(unprocessed ore) */
	public static final String C_COLLECT_CARGO = "COLCRG";
	/** refine resources in craft enterprise */
	public static final String C_REFINE = "REFINE";
	/** enrich resources in craft enterprise */
	public static final String C_ENRICHMENT = "ENRCH";
	/** make dmg when pvp */
	public static final String C_MAKE_DAMAGE = "MKDMG";
	/** make nuke bomb damage when pvp */
	public static final String C_MAKE_DAMAGE_NBOMB = "MKDMGNB";
	/** mount equip */
	public static final String C_MOUNT_EQUIP = "MNTEQP";
	/** drop lock or empulse */
	public static final String C_DROP_LOCK_EMP = "DRPLCKEMP";
	/** reflect damage - player dies instead target */
	public static final String C_REFLECT_DAMAGE = "RFLDMG";
	/** complete mission 1,2,3 */
	public static final String C_COMPLETE_MISSION = "COMPMIS";
	/** player death */
	public static final String C_DEATH = "SD";

	public static final int ACT_GET_QUESTS_LIST = 0;
	/**
	 * Quest actions count from 0: GET_QUEST_INFO is 1, ACCCEPT_QUEST is 2 and DECLINE_QUEST is 3.
	 */
	static int nextValue = ACT_GET_QUESTS_LIST + 1;
	public static final int ACT_GET_QUEST_INFO = nextValue++;
	public static final int ACT_ACCCEPT_QUEST = nextValue++;
	public static final int ACT_DECLINE_QUEST = nextValue++;
}
