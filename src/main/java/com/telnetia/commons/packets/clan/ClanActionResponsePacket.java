/*
 * Public-field reply with an action id, integer status and an untyped data payload.
 */
package com.telnetia.commons.packets.clan;

public class ClanActionResponsePacket {
    public int actionId;
    public int status;
    public Object data;
}
