/*
 * Response packet that carries only an int status for a fraction change.
 */
package com.telnetia.commons.packets;

public class FractionChangeResponse {
    public int status;
}
