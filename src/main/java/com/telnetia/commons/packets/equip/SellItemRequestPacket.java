/*
 * Plain data holder with two int identifiers, equipId and droneId, and no behaviour.
 */
package com.telnetia.commons.packets.equip;

public class SellItemRequestPacket {
	public int equipId;
	public int droneId;
}
