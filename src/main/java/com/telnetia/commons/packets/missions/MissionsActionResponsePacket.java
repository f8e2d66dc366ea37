/*
 * Plain data holder pairing an int actionId with an untyped Object payload.
 */
package com.telnetia.commons.packets.missions;

public class MissionsActionResponsePacket {
	public int actionId;
	public Object data;
}
