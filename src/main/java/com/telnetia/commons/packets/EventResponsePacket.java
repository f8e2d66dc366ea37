/*
 * Public-field message pairing an event id with an untyped data payload.
 */
package com.telnetia.commons.packets;

public class EventResponsePacket {
    public int eventId;
    public Object data;
}
