/*
 * Answers AuthFractionRequestPacket with a single fraction code.
 */
package com.telnetia.commons.packets.auth;

public class AuthFractionAnswerPacket {
    public int fraction;
}
