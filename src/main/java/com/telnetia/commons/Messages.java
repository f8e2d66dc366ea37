/*
 * Maps message ids to English text in a static map. The eagerly created instance fills that map at
 * class load, and getMessage returns null for unknown ids.
 */
package com.telnetia.commons;

import java.util.HashMap;

public class Messages {
	public static final int CANT_SWITCH_CONFI = 100;
	public static final int CANT_TELEPORT_AWAY = 110;
	
	private static HashMap<Integer, String> msgs;
	@SuppressWarnings("unused")
	private static Messages instance = new Messages();
	public Messages() {
		msgs = new HashMap<Integer, String>();
		msgs.put(CANT_SWITCH_CONFI, "You can switch configuration once a 5 seconds");
		msgs.put(CANT_TELEPORT_AWAY, "You are not near teleport");
	}
	
	public static String getMessage(int id) {
		return msgs.get(id);
	}
}
