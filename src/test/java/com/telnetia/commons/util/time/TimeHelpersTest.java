package com.telnetia.commons.util.time;

import static org.junit.Assert.*;

import org.junit.Test;

/** The time helpers: durations in words, "1h30m" texts, cooldown checks, per-key times. */
public class TimeHelpersTest {

	@Test
	public void durationSkipsZeroParts() {
		assertEquals("1d. 1h. 1min. 1sec.", HTime.toString(90061));
		assertEquals("2h. 5sec.", HTime.toString(2 * 3600 + 5));
		assertEquals("", HTime.toString(0));
	}

	@Test
	public void unitTextsParseToSeconds() {
		for (String[] c : new String[][] { { "1h30m", "5400" }, { "2m5", "125" }, { "90", "90" }, { "1h2m3s", "3723" } }) {
			assertEquals(c[0], Long.parseLong(c[1]), HTime.parse(c[0]));
			assertEquals(c[0], Long.parseLong(c[1]), TimeParser.parseToSecs(c[0]));
		}
	}

	@Test
	public void readyOnlyAfterTheWholeWait() {
		assertTrue(JTime.ready(1000, JTime.now() - 2000));
		assertFalse(JTime.ready(1000, JTime.now()));
		assertTrue(HTime.ready(60, HTime.now() - 61));
		assertFalse(HTime.ready(60, HTime.now()));
	}

	@Test
	public void timesHandlerKeepsOneTimePerKey() {
		TimesHandler t = new TimesHandler();
		t.set(3, 10L);
		t.set(3, 20L);
		assertEquals(20L, (long) t.get(3));
		assertEquals(1, t.records.size());
		assertEquals(0L, (long) t.get(4));
	}
}
