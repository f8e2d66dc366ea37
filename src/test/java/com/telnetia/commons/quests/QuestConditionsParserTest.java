/*
 * Unit tests of QuestConditionsParser: one nested expression is checked node by node, and empty or
 * null input must give an empty root.
 */
package com.telnetia.commons.quests;

import static org.junit.Assert.*;

import org.junit.Test;

public class QuestConditionsParserTest {

	/**
	 * A fresh parser for each input, given the text through setData and then asked to parse, so no
	 * state carries from one test to the next.
	 */
	private static QuestParsedCondition parse(String data) {
		QuestConditionsParser parser = new QuestConditionsParser();
		parser.setData(data);
		return parser.parse();
	}

	@Test
	public void nestedOrderedAndOneOf() {
		// As the asserts read it: [id:type:args…] is a condition, (> … ) an ordered group, (| … )
		// a one-of group, and a leading ! marks an anti-condition. The top level forms an
		// unordered root group.
		QuestParsedCondition root = parse("[1:M:h1](>[2:D:a3:10][3:FT:1:3](|[4:C:1:100][5:TR:2:50]))![6:SD:0]");
		assertTrue(root.isGroup);
		assertFalse(root.ordered);
		assertEquals(3, root.childs.length);

		QuestParsedCondition map = root.childs[0];
		assertEquals(1, map.id);
		assertEquals("M", map.type);
		assertArrayEquals(new String[] { "h1" }, map.args);
		// The map condition at the root is flagged isSoCondition, while the FT condition nested in
		// the ordered group is not (see below).
		assertTrue(map.isSoCondition);

		QuestParsedCondition ordered = root.childs[1];
		assertTrue(ordered.isGroup);
		assertTrue(ordered.ordered);
		assertFalse(ordered.oneOfCond);
		assertEquals(3, ordered.childs.length);
		assertEquals("D", ordered.childs[0].type);
		// Arguments stay strings after the type, "10" included.
		assertArrayEquals(new String[] { "a3", "10" }, ordered.childs[0].args);
		assertEquals(3, ordered.childs[1].id);
		assertFalse(ordered.childs[1].isSoCondition);

		QuestParsedCondition oneOf = ordered.childs[2];
		assertTrue(oneOf.isGroup);
		assertTrue(oneOf.oneOfCond);
		assertEquals(2, oneOf.childs.length);
		assertEquals(4, oneOf.childs[0].id);
		assertEquals("TR", oneOf.childs[1].type);

		QuestParsedCondition anti = root.childs[2];
		assertEquals("SD", anti.type);
		assertTrue(anti.antiCond);
		// ! marks the single condition after it, which stays a leaf.
		assertFalse(anti.isGroup);
	}

	@Test
	public void emptyGivesEmptyRoot() {
		// Both empty text and null must give an empty root group rather than null or an exception.
		for (String data : new String[] { "", null }) {
			QuestParsedCondition root = parse(data);
			assertTrue(root.isGroup);
			assertEquals(0, root.childs.length);
		}
	}
}
