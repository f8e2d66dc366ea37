/*
 * Teleport kinds: NORMAL is 0, and MISSION_TELEPORT, counted from it, is 1.
 */
package com.telnetia.commons;

public class CommonTeleports
{
	public static final int NORMAL = 0;
	static int nextValue = NORMAL + 1;
	public static final int MISSION_TELEPORT = nextValue++;
}
