/*
 * Response packet that carries only the send status of a chat message.
 */
package com.telnetia.commons.packets.chat;

public class ChatMessageResponse {
    /**
     * Any value other than 0 means the message was not sent.
     */
    public int status;
}
