/*
 * Holds mutable event numbers, where CONVOY and INVASION share the value 1.
 */
package com.telnetia.commons;

public class CommonEvents
{
	public static int CONVOY = 1;
	public static int INVASION = 1;
	public static int BATTLE_ROYALE = 2;
	public static int SPACEBALL = 0;
	public static int WSM = 3;
}
