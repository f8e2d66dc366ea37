/*
 * Response packet that carries only the repair price as an int.
 */
package com.telnetia.commons.packets;

public class RepairCostResponsePacket {
    public int price;
}
