/*
 * One resource entry that holds an amount and a maximum refine amount.
 */
package com.telnetia.commons.packets.equip;

public class ResourceInfo {
	public int amount;
	public int maxRefineAmount;
}
