/*
 * Public-field message carrying a single integer status code.
 */
package com.telnetia.commons.packets;

public class ChangeCredentialsResponse {
    public int status;
}
