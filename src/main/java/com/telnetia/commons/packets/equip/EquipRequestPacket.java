/*
 * Request packet that carries only a confi number as an int.
 */
package com.telnetia.commons.packets.equip;

public class EquipRequestPacket {
	public int confi;
}
