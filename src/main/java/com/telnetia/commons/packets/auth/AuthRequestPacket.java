/*
 * Public-field request with login, password, clientV int array, language string and platform id.
 */
package com.telnetia.commons.packets.auth;

public class AuthRequestPacket {
    public String login;
    public String password;
    public int[] clientV;
    public String lang;
    public int platformId;
}
