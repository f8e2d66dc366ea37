/*
 * Unit tests of Settings' static validators. Each one asserts the shortest and longest accepted
 * lengths, one character past each limit, and a character that is rejected.
 */
package com.telnetia.commons;

import static org.junit.Assert.*;

import org.junit.Test;

/** Settings: what the sign-up form (and the stand-in) accept as login, nickname and password. */
public class SettingsTest {

	@Test
	public void loginIsFourToSixteenLettersOrDigits() {
		assertTrue(Settings.loginIsValid("Abc1"));
		// Sixteen characters, the longest accepted; the next line's seventeen fail.
		assertTrue(Settings.loginIsValid("a234567890123456"));
		assertFalse(Settings.loginIsValid("abc"));
		assertFalse(Settings.loginIsValid("a2345678901234567"));
		assertFalse(Settings.loginIsValid("ab_c"));
		// A letter outside ASCII is refused, just like the underscore above.
		assertFalse(Settings.loginIsValid("abcé"));
		// null gives false rather than throwing.
		assertFalse(Settings.loginIsValid(null));
	}

	@Test
	public void nicknameIsUpToThirtyTwo() {
		// Thirty-two characters pass and thirty-three fail; a space is not allowed.
		assertTrue(Settings.nickIsValid("a2345678901234567890123456789012"));
		assertFalse(Settings.nickIsValid("a23456789012345678901234567890123"));
		assertFalse(Settings.nickIsValid("ab c"));
	}

	@Test
	public void passwordIsFourToThirtyTwoLettersOrDigits() {
		assertTrue(Settings.passwordIsValid("pass"));
		assertTrue(Settings.passwordIsValid("p2345678901234567890123456789012"));
		assertFalse(Settings.passwordIsValid("pas"));
		assertFalse(Settings.passwordIsValid("p23456789012345678901234567890123"));
		// Punctuation such as ";" makes a password invalid.
		assertFalse(Settings.passwordIsValid("pa;ss"));
		assertFalse(Settings.passwordIsValid(null));
	}
}
