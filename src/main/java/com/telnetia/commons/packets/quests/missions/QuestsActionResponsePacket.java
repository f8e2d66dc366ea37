/*
 * Plain data holder pairing an int actionId with an untyped Object payload.
 */
package com.telnetia.commons.packets.quests.missions;

public class QuestsActionResponsePacket {
	public int actionId;
	public Object data;
}
