/*
 * Holds one reward's type, subtype and amount as public integers.
 */
package com.telnetia.commons;

public class RewardItem {
	public int type;
	public int subtype;
	public int amount;
}
