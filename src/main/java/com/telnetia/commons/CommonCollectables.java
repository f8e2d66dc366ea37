/*
 * Numbers collectable kinds: REWARD_BOX 0, GARBAGE 1, RESOURCE 2. The counter is left at 3.
 */
package com.telnetia.commons;

public class CommonCollectables
{
	public static final int REWARD_BOX = 0;

	public static int counter = REWARD_BOX + 1;

	public static final int GARBAGE = counter++;

	public static final int RESOURCE = counter++;
	
}
