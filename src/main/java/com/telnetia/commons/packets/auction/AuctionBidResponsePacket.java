/*
 * Public-field reply carrying an integer status and an integer bid value.
 */
package com.telnetia.commons.packets.auction;

public class AuctionBidResponsePacket {
    public int status;
    public int bid;
}
