/*
 * Public-field request carrying a bid amount and the lot id it targets.
 */
package com.telnetia.commons.packets.auction;

public class AuctionBidRequestPacket {
    public int bidAmount, lotId;
}
