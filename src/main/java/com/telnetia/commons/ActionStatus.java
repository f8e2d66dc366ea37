/*
 * Defines int status codes. ERROR is fixed at -1, and every other code counts up from 0 in the
 * order it is declared.
 */
package com.telnetia.commons;

public class ActionStatus
{
	public static final int ERROR = -1;

	/**
	 * Static initializers run from top to bottom, so SUCCESS is 0, NOT_ENOUGH_MONEY is 1, and so
	 * on up to INVALID_PASSWORD at 14. Inserting a constant shifts every code after it.
	 */
	private static int nextValue = -1 + 1;
	public static final int SUCCESS = nextValue++;
	public static final int NOT_ENOUGH_MONEY = nextValue++;
	public static final int IMPOSSIBLE_UNDER_ATTACK = nextValue++;
	public static final int MISSION_PREPARED = nextValue++;
	public static final int MISSION_ALREADY_PREPARED = nextValue++;
	public static final int SAFEZONE_REQUIRED = nextValue++;
	public static final int REPAIR_REQUIRED = nextValue++;
	public static final int QUEST_MAX_AMOUNT_ACCEPTED = nextValue++;
	public static final int QUEST_ALREADY_ACCEPTED = nextValue++;
	public static final int QUEST_LOW_LEVEL = nextValue++;
	public static final int UNABLE_TO_CHANGE_NICK_ONE_DAY = nextValue++;
	public static final int NICKNAME_EXISTS = nextValue++;
	public static final int IMPOSSIBLE_IN_MISSION = nextValue++;
	public static final int INVALID_LOGIN = nextValue++;
	public static final int INVALID_PASSWORD = nextValue++;
}
