/*
 * Unit tests of QuestProgressParser: well-formed brackets give one entry each, malformed ones are
 * dropped, and empty input gives null.
 */
package com.telnetia.commons.quests;

import static org.junit.Assert.*;

import org.junit.Test;

/** QuestProgressParser: "[cond:args]…" as the server sends a quest's progress. */
public class QuestProgressParserTest {

	@Test
	public void eachBracketGivesItsConditionAndArgs() {
		QuestParsedProgress[] p = QuestProgressParser.parse("[3:5:10][7][12:a]");
		assertEquals(3, p.length);
		assertEquals(3, p[0].condId);
		assertArrayEquals(new String[] { "5", "10" }, p[0].args);
		assertEquals(7, p[1].condId);
		// A bracket with only an id gives an empty args array, not null.
		assertEquals(0, p[1].args.length);
		assertArrayEquals(new String[] { "a" }, p[2].args);
	}

	@Test
	public void badEntryIsSkippedAndNoProgressIsNull() {
		// x is not a number and "[4:2" lacks its closing bracket, so both drop and an empty array
		// comes back.
		QuestParsedProgress[] p = QuestProgressParser.parse("[x:1][4:2");
		assertEquals(0, p.length);
		p = QuestProgressParser.parse("[x:1][4:2]");
		assertEquals(1, p.length);
		assertEquals(4, p[0].condId);
		// Empty or null input gives null, unlike input whose entries all fail, which gives an
		// empty array.
		assertNull(QuestProgressParser.parse(""));
		assertNull(QuestProgressParser.parse(null));
	}
}
