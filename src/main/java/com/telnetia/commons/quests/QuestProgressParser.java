/*
 * Turns a string of bracketed entries into one QuestParsedProgress per entry that parses; null or
 * empty input gives null, and failing entries are logged and skipped.
 */
package com.telnetia.commons.quests;

import java.util.ArrayList;

public class QuestProgressParser {
	public static QuestParsedProgress [] parse(String progress) {
		if(progress == null || progress.length() == 0) return null;
		try {
			// Splitting "[3:a:b][5]" on "[" gives "", "3:a:b]" and "5]"; the leading empty piece
			// is skipped below.
			String [] ar = progress.split("\\[");
			ArrayList <QuestParsedProgress> parsed = new ArrayList<QuestParsedProgress>();
			for(String one : ar) {
				if(one.length() == 0) continue;
				try {
					// Cutting at the last "]" leaves "3:a:b"; a piece with no "]" makes substring
					// throw, and the inner catch drops only that piece.
					one = one.substring(0, one.lastIndexOf("]"));
					String [] split = one.split("\\:");
					int cond = Integer.valueOf(split[0]);
					QuestParsedProgress p = new QuestParsedProgress();
					p.condId = cond;
					// Everything after the id becomes args: "3:a:b" gives condId 3 with args
					// ["a","b"], "5" gives an empty array, and split drops trailing empty parts,
					// so "3:a:" yields ["a"].
					String [] args = new String[split.length - 1];
					for(int i = 1; i < split.length; i++) args[i - 1] = split[i];
					p.args = args;
					parsed.add(p);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			QuestParsedProgress [] out = new QuestParsedProgress[parsed.size()];
			parsed.toArray(out);
			return out;
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
