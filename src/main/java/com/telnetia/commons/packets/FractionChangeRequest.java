/*
 * Request packet that carries only the wanted fraction code as an int.
 */
package com.telnetia.commons.packets;

public class FractionChangeRequest {
    public int fraction;
}
