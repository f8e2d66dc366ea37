/*
 * Plain data holder pairing an int requestId with a String array of stats.
 */
package com.telnetia.commons.packets.stats;

public class RegularStatsResponse {
	public int requestId;
	public String [] stats;
}
