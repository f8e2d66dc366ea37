/*
 * Public-field reply with leaders names, a long timeleft, untyped lots and integer lot ids.
 */
package com.telnetia.commons.packets.auction;

public class AuctionItemsResponsePacket {
    public String[] leaders;
    public long timeleft;
    public Object[] lots;
    public int[] lotsIds;
}
