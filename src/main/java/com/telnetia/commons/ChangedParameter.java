/*
 * Holds one changed value for game state packets, in ship and map changes.
 */
package com.telnetia.commons;

/**
 * Plain holder. id is a GameChanges.PARAM_* value and data its new value; nothing here ties the
 * type of data to id.
 */
public class ChangedParameter {
	public int id;
	public Object data;
}
