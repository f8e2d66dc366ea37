/*
 * Response packet that carries only an int status for a sale.
 */
package com.telnetia.commons.packets.equip;

public class SellItemResponsePacket {
	public int status;
}
