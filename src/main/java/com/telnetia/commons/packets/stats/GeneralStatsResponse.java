/*
 * Plain data holder with rank, score and next-rank figures, two int arrays, a position and a
 * String array of top players.
 */
package com.telnetia.commons.packets.stats;

public class GeneralStatsResponse {
	public int rank;
	public long score;
	public int nextRank;
	public long nextRankScore;
	
	public int [] fractsPlayers;
	public int [] fractsScore;
	
	public int position;
	public String [] topPlayers;
}
