/*
 * Request packet that pairs a resources action id with a payload of any type.
 */
package com.telnetia.commons.packets.equip;

public class ResourcesActionRequestPacket {
	public int actionId;
	/**
	 * data is typed Object, so receivers must cast it to the expected type.
	 */
	public Object data;
}
