/*
 * Equipment of kind SHIELDGEN that carries shield and absorption values, both zero until assigned.
 */
package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about shield generator on the game field.
 */
public class ShieldGen extends Equipment {
    public int shield;
    public int absorption;

    public ShieldGen() {
        super(Equipment.SHIELDGEN);
    }
}
