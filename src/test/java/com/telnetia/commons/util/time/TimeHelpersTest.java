/*
 * Checks JTime.ready: a 1000 ms wait that started 2000 ms ago is over; one that starts now is not.
 */
package com.telnetia.commons.util.time;

import static org.junit.Assert.*;

import org.junit.Test;

/** JTime: cooldown checks. */
public class TimeHelpersTest {

	@Test
	public void readyOnlyAfterTheWholeWait() {
		assertTrue(JTime.ready(1000, JTime.now() - 2000));
		assertFalse(JTime.ready(1000, JTime.now()));
	}
}
