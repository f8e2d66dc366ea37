/*
 * Response packet that carries an array of ResourceInfo entries for trading.
 */
package com.telnetia.commons.packets.equip;

public class ResourcesTradeInfoResponsePacket {
	public ResourceInfo [] resources;
}
