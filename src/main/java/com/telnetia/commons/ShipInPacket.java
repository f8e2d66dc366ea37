/*
 * Carries a ship's id, name, price, speed, hitpoints, cargo, slot counts and elite flag as plain
 * public fields.
 */
package com.telnetia.commons;

public class ShipInPacket {
    public int id;
    public String shipName;
    public int price;

    public int speed;
    public int hitpoints;
    public int cargo;

    public int laserSlots;
    public int genSlots;
    public int extSlots;

    public boolean elite;
}
