/*
 * Holds the RewardItem array of one reward; the int codes are only values for RewardItem.type and
 * nothing here checks them.
 */
package com.telnetia.commons;

/**
 * A bundle of reward items. The codes below are the values of RewardItem.type.
 */
public class Reward {
	public static final int exp = 1;
	public static final int hnr = 2;
	public static final int btc = 3;
	public static final int plt = 4;
	public static final int lammo = 5;
	public static final int rammo = 6;
	public static final int eammo = 7;
	public static final int miner_ticket = 8;
	/**
	 * The amount of a premium item is in minutes.
	 */
	public static final int premium = 9;
	public static final int GUN = 10;
	public static final int SPEEDGEN = 11;
	public static final int SHIELDGEN = 12;
	public static final int EXTENSION = 13;
	public static final int DRONE_COVER = 14;

	/**
	 * Null after the no-argument constructor, which Kryo uses to build an instance before it fills
	 * the fields.
	 */
	private RewardItem[] items;

	public Reward() { }

	public Reward(RewardItem[] items) {
		// The array is kept as passed, not copied, so later changes by the caller show through
		// getItems.
		this.items = items;
	}

	/**
	 * May return null.
	 */
	public RewardItem[] getItems() {
		return items;
	}
}
