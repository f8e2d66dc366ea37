/*
 * Keeps an int amount per resource id; getRaw returns the live array, and isEmpty treats zero or
 * negative amounts as none.
 */
package com.telnetia.commons;

public class ResourcesPack {
	private int[] amounts = new int[CommonResources.AMOUNT];
	
	public void set(int id, int value) {
		amounts[id] = value;
	}
	
	public int get(int id) {
		return amounts[id];
	}
	
	public int[] getRaw() {
		return amounts;
	}
	
	public boolean isEmpty() {
		for (int i : amounts) {
			if (i > 0) {
				return false;
			}
		}
		
		return true;
	}
}
