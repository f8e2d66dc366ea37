/*
 * Packet that carries chat room names in one String array.
 */
package com.telnetia.commons.packets.chat;

public class ChatAvailableRoomsRequestPacket {
    public String[] rooms;
}
