/*
 * Pairs an integer event id with an untyped payload object.
 */
package com.telnetia.commons;

public class GameEvent {
	public int id;
	public Object data;
}
