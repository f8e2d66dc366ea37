/*
 * Response packet that carries only the repair outcome as an int status.
 */
package com.telnetia.commons.packets;

public class RepairResponsePacket {
    /**
     * 0 when repaired, 1 when there is not enough money.
     */
    public int status;
}
