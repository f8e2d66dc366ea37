/*
 * Public-field message with nick, password and two boolean change switches.
 */
package com.telnetia.commons.packets;

public class ChangeCredentialsRequest {
    public String nick, password;
    public boolean changeNickname, changePassword;
}
