/*
 * Response packet that carries only an int status for a hangar action.
 */
package com.telnetia.commons.packets.equip;

public class EquipHangarActionResponse {
	public int status;
}
