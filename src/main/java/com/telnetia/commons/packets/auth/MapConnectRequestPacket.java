/*
 * Public-field request carrying an ssid string and a language string.
 */
package com.telnetia.commons.packets.auth;

public class MapConnectRequestPacket {
    public String ssid;
    public String lang;
}
