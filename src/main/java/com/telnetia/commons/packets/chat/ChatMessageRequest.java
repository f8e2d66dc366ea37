/*
 * Request packet that carries one chat message and the room it goes to.
 */
package com.telnetia.commons.packets.chat;

public class ChatMessageRequest {
    public String room;
    public String msg;
}
