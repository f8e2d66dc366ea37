/*
 * Numbers reward box types: TYPE_BONUS 0, TYPE_COFFIN 1, TYPE_PUMPKIN 2.
 */
package com.telnetia.commons;

public class CommonRewardBox
{
	public static final int TYPE_BONUS = 0;

	public static int counter = TYPE_BONUS + 1;

	public static final int TYPE_COFFIN = counter++;

	public static final int TYPE_PUMPKIN = counter++;
}
