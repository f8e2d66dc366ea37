/*
 * Plain data holder with one int status field and no behaviour.
 */
package com.telnetia.commons.packets.shop;

public class ShopBuyResponsePacket {
	public int status;
}
