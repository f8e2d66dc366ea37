/*
 * Plain data holder with one String array, clans, and no behaviour.
 */
package com.telnetia.commons.packets.stats;

public class ClanStatsResponse {
	public String [] clans;
}
