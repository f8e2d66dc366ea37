/*
 * Pairs a change id with the parameters that changed.
 */
package com.telnetia.commons;

public class GameObjectChange {
	public int changeId;
	public ChangedParameter[] params;
}
