/*
 * Request packet that pairs a clan action id with a payload of any type.
 */
package com.telnetia.commons.packets.clan;

public class ClanActionRequestPacket {
    public int actionId;
    /**
     * data is typed Object, so receivers must cast it to the expected type.
     */
    public Object data;
}
