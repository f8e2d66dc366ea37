package com.telnetia.commons;

public class ClanActions
{
	/**
	 * ERROR stays -1, outside the shared counter below.
	 */
	public static final int ERROR = -1;

	/**
	 * Result codes and message ids share one counter. SUCCESS is 0 and PLAYER_WAITING_JOIN is 6,
	 * so GET_PLAYER_CLAN_STATUS is 7 and the diplomacy ids follow on. A result code therefore
	 * never equals a message id. Inserting any line shifts every later value.
	 */
	private static int nextValue = -1 + 1;
	public static final int SUCCESS = nextValue++;
	public static final int NOT_ENOUGH_MONEY = nextValue++;
	public static final int WRONG_TAG_OR_NAME = nextValue++;
	public static final int CLAN_TAG_OR_NAME_EXISTS = nextValue++;
	public static final int PLAYER_IN_CLAN = nextValue++;
	public static final int PLAYER_ALONE = nextValue++;
	public static final int PLAYER_WAITING_JOIN = nextValue++;

	/* message ids */
	public static final int GET_PLAYER_CLAN_STATUS = nextValue++;
	/** create clan request */
	public static final int CREATE_CLAN_REQUEST = nextValue++;
	/** request to join clan */
	public static final int JOIN_CLAN_REQUEST = nextValue++;
	/** decline member as clan master */
	public static final int JOIN_CLAN_REQUEST_DECLINE = nextValue++;
	/** accept member as clan master */
	public static final int JOIN_CLAN_REQUEST_ACCEPT = nextValue++;
	/** exclude clan member as clan master */
	public static final int EXCLUDE_MEMBER = nextValue++;
	/** leave clan */
	public static final int LEAVE_CLAN = nextValue++;
	public static final int GET_CLAN_INFO = nextValue++;
	public static final int GET_CLANS_LIST = nextValue++;
	public static final int GET_MEMBERS = nextValue++;
	/** close clan as clan master */
	public static final int CLOSE_CLAN = nextValue++;
	/**
	 * These two come after CLOSE_CLAN. Moving them would change the numbers of the diplomacy ids
	 * below.
	 */
	public static final int GET_JOIN_STATUS = nextValue++;
	public static final int JOIN_CLAN_REQUEST_CANCEL = nextValue++;

	/* dip actions */
	/** get clan dip actions */
	public static final int GET_CLANS_DIPLOMACY = nextValue++;
	/** make change in diplomacy */
	public static final int CHANGE_CLAN_DIPLOMACY = nextValue++;
	/** accept gotten dmc change */
	public static final int DIPLOMACY_ACTION_ACCEPT = nextValue++;
	/** decline gotten dmc change */
	public static final int DIPLOMACY_ACTION_DECLINE = nextValue++;
	/** cancel dmc change (player sent it) */
	public static final int DIPLOMACY_ACTION_CANCEL = nextValue++;
	/** make war with clan*/
	public static final int DIPLOMACY_ACTION_MAKE_WAR = nextValue++;
	/** make non aggression pact with clan */
	public static final int DIPLOMACY_ACTION_MAKE_NAP = nextValue++;
	/** make ally with clan */
	public static final int DIPLOMACY_ACTION_MAKE_ALI = nextValue++;
}
