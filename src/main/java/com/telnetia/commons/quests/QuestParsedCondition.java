/*
 * Plain data holder for one condition: id, type, String args and boolean flags, with nested child
 * conditions of the same type forming a tree.
 */
package com.telnetia.commons.quests;

public class QuestParsedCondition {
	public int id;
	public String type;
	public String [] args;
	public boolean isGroup;
	public boolean antiCond;
	public boolean ordered;
	public boolean oneOfCond;
	public QuestParsedCondition [] childs;
	public boolean isSoCondition;
}
