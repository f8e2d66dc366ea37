/*
 * Numbers ranks: ADMIN and TRAITOR get fixed negative values, while PRIVATE through MARSHAL take 1
 * to 10 from ranksCount. After that, ranksCount holds 10, the number of ordinary ranks.
 */
package com.telnetia.commons;

public class Ranks {
	public static final int ADMIN = -1;
	public static final int TRAITOR = -2;
	
	public static int ranksCount = 0;
	
	public static final int PRIVATE = ++ranksCount;
	public static final int SERGEANT = ++ranksCount;
	public static final int LIEUTENANT = ++ranksCount;
	public static final int CAPTAIN = ++ranksCount;
	public static final int MAJOR = ++ranksCount;
	public static final int COLONEL = ++ranksCount;
	public static final int MAJOR_GENERAL = ++ranksCount;
	public static final int COLONEL_GENERAL = ++ranksCount;
	public static final int GENERAL = ++ranksCount;
	public static final int MARSHAL = ++ranksCount;
	
}
