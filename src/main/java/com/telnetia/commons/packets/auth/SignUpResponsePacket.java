/*
 * Public-field sign-up reply with a success switch and an error message.
 */
package com.telnetia.commons.packets.auth;

public class SignUpResponsePacket {
    public boolean success;
    public String errorMsg;
}
