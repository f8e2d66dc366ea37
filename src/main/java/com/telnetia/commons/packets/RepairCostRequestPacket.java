package com.telnetia.commons.packets;

/**
 * Carries no fields.
 */
public class RepairCostRequestPacket {
}
