/*
 * Plain data holder with one String array, online, and no behaviour.
 */
package com.telnetia.commons.packets.stats;

public class OnlineStatsResponse {
	public String [] online;
}
