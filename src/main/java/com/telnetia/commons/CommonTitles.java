/*
 * Title ids 1 to 3 use the same numbers as MISSION_1 to MISSION_3.
 */
package com.telnetia.commons;

public class CommonTitles
{
	public static final int MISSION_1_LEADER = 1;
	public static final int MISSION_2_LEADER = 2;
	public static final int MISSION_3_LEADER = 3;
}
