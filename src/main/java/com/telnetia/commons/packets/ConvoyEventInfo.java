/*
 * Packet that carries the convoy event state as a bare int array.
 */
package com.telnetia.commons.packets;

public class ConvoyEventInfo {
    public int[] state;
}
