/*
 * Holds mission numbers 1 to 3 and a separate, counted set of mission action codes.
 */
package com.telnetia.commons;

public class CommonMissions
{
	public static final int MISSION_1 = 1;
	public static final int MISSION_2 = 2;
	public static final int MISSION_3 = 3;

	public static final int GET_MISSIONS_LIST = 0;
	/**
	 * Action codes count up from 0: GET_MISSION_INFO 1, MINER_ACTIVATION 2, GET_MINER_INFO 3,
	 * PREPARE_MISSION 4, PURCHASE_LIFE 5.
	 */
	static int nextValue = GET_MISSIONS_LIST + 1;
	public static final int GET_MISSION_INFO = nextValue++;
	public static final int MINER_ACTIVATION = nextValue++;
	public static final int GET_MINER_INFO = nextValue++;
	public static final int PREPARE_MISSION = nextValue++;
	public static final int PURCHASE_LIFE = nextValue++;
}
