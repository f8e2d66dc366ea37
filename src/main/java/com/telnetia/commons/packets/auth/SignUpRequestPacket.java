/*
 * Request packet that carries the login and password strings for signing up.
 */
package com.telnetia.commons.packets.auth;

public class SignUpRequestPacket {
    public String login;
    public String password;
}
