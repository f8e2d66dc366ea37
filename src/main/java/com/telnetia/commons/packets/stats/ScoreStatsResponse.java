/*
 * Plain data holder with one String array, top, and no behaviour.
 */
package com.telnetia.commons.packets.stats;

public class ScoreStatsResponse {
	public String [] top;
}
