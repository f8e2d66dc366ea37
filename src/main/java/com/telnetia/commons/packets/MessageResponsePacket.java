/*
 * Public-field message pairing a message id with its text.
 */
package com.telnetia.commons.packets;

public class MessageResponsePacket {
    public int msgId;
    public String msg;
}
