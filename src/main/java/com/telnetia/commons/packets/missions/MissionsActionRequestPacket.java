/*
 * Plain data holder pairing an int actionId with an untyped Object payload.
 */
package com.telnetia.commons.packets.missions;

public class MissionsActionRequestPacket {
	public int actionId;
	public Object data;
}
