/*
 * Plain data holder wrapping a single untyped Object item, with no behaviour.
 */
package com.telnetia.commons.packets.shop;

public class ShopBuyRequestPacket {
	public Object item;
}
