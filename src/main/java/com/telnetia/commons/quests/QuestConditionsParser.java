/*
 * Recursive descent over one string, with the cursor pos shared by all methods. parse resets the
 * cursor and calls parseGroup for the root body. parseGroup calls itself for each '(' and hands
 * each bracketed condition to parseCondition. Every syntax error surfaces as an exception, which
 * parse prints and replaces with an empty root. setData must be called before parse.
 */
package com.telnetia.commons.quests;

import java.util.ArrayList;

import com.telnetia.commons.CommonQuests;

/**
 * Parses a condition string into a tree of QuestParsedCondition. The string is the body of the
 * root group:
 * <pre>
 * body  := [ '&gt;' | '|' ] node*     '&gt;' = complete in order, '|' = complete one of
 * node  := [ '!' ] ( cond | group )  '!' = anti-condition
 * cond  := '[' id ':' type ( ':' arg )* ']'
 * group := '(' body ')'
 * </pre>
 * For example "[1:M:h1][2:D:a3:10](|[3:C:1:100][4:TR:1:50])![5:SD:0]". A condition is the
 * counterpart of a QuestProgressParser entry "[id:arg:...]" with the type code after the id.
 * Conditions with a CommonQuests SC_ code are side objectives.
 */
public class QuestConditionsParser {
	private String data;
	/**
	 * Only moves forward during a parse; parse resets it to 0, so the same instance can parse
	 * again.
	 */
	private int pos;

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Returns the root group. Null, empty or malformed data give a root group with no childs.
	 */
	public QuestParsedCondition parse() {
		pos = 0;
		try {
			if(data != null) {
				QuestParsedCondition root = parseGroup();
				// A stray ')' stops the root body early: "[1:M])" leaves pos at 5 instead of 6, so
				// the data is rejected.
				if(pos == data.length()) return root;
				throw new IllegalArgumentException("unexpected ) at " + pos);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		QuestParsedCondition root = new QuestParsedCondition();
		root.isGroup = true;
		root.childs = new QuestParsedCondition[0];
		return root;
	}

	/**
	 * Reads a body up to the end of the data or up to the ")" that closes it.
	 */
	private QuestParsedCondition parseGroup() {
		QuestParsedCondition group = new QuestParsedCondition();
		group.isGroup = true;
		if(pos < data.length() && data.charAt(pos) == '>') {
			group.ordered = true;
			pos++;
		} else if(pos < data.length() && data.charAt(pos) == '|') {
			group.oneOfCond = true;
			pos++;
		}
		ArrayList <QuestParsedCondition> childs = new ArrayList<QuestParsedCondition>();
		while(pos < data.length() && data.charAt(pos) != ')') {
			// A '!' marks whatever node follows, including a group; "!!" fails because the second
			// '!' is neither '(' nor '['.
			boolean anti = data.charAt(pos) == '!';
			if(anti) pos++;
			QuestParsedCondition node;
			if(data.charAt(pos) == '(') {
				pos++;
				node = parseGroup();
				if(data.charAt(pos++) != ')') throw new IllegalArgumentException("no ) at " + pos);
			} else if(data.charAt(pos) == '[') {
				// Conditions cannot nest, so the first ']' ends one; with no ']' at all, indexOf
				// gives -1 and substring throws.
				int end = data.indexOf(']', pos);
				node = parseCondition(data.substring(pos + 1, end));
				pos = end + 1;
			} else throw new IllegalArgumentException("unexpected " + data.charAt(pos) + " at " + pos);
			node.antiCond = anti;
			childs.add(node);
		}
		// An empty body such as "()" gives a zero-length childs array, never null.
		group.childs = new QuestParsedCondition[childs.size()];
		childs.toArray(group.childs);
		return group;
	}

	/**
	 * "3:D:a3:10" gives {id 3, type "D", args ["a3","10"]}.
	 */
	private QuestParsedCondition parseCondition(String one) {
		// "1:M::x" gives args ["", "x"], but split drops trailing empty parts, so "1:M:" gives no
		// args; a lone "1" throws at split[1].
		String [] split = one.split("\\:");
		QuestParsedCondition c = new QuestParsedCondition();
		c.id = Integer.valueOf(split[0]);
		c.type = split[1];
		c.args = new String[split.length - 2];
		for(int i = 2; i < split.length; i++) c.args[i - 2] = split[i];
		c.isSoCondition = c.type.equals(CommonQuests.SC_MAP) || c.type.equals(CommonQuests.SC_RADIATION)
				|| c.type.equals(CommonQuests.SC_ONETIME) || c.type.equals(CommonQuests.SC_TARGET_SHIP);
		return c;
	}
}
