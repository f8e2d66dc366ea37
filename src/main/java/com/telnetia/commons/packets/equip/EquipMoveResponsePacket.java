/*
 * Response packet that carries only an int status for an equipment move.
 */
package com.telnetia.commons.packets.equip;

public class EquipMoveResponsePacket {
	public int status;
}
