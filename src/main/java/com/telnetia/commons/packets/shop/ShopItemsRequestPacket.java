/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.telnetia.commons.packets.shop;

public class ShopItemsRequestPacket {
}
