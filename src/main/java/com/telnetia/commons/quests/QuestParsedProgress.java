/*
 * Plain data holder pairing an int condId with its String args array.
 */
package com.telnetia.commons.quests;

public class QuestParsedProgress {
	public int condId;
	public String [] args;
}
