/*
 * Public-field reply with a success switch, an ssid string and an error message.
 */
package com.telnetia.commons.packets.auth;

public class AuthAnswerPacket {
    public boolean success;
    public String ssid;
    public String errorMsg;
}
