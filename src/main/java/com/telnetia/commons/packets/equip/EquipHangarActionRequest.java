/*
 * Request packet that pairs a hangar action id with its payload.
 */
package com.telnetia.commons.packets.equip;

public class EquipHangarActionRequest {
	public int actionId;
	/**
	 * Hangar id as Integer for ACTIVATE_HANGAR, null for PURCHASE_HANGAR.
	 */
	public Object data;
}
