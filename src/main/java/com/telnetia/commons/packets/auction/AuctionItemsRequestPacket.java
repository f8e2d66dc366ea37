/*
 * Empty request class with no fields; only its type is carried.
 */
package com.telnetia.commons.packets.auction;

public class AuctionItemsRequestPacket {
}
