/*
 * Equipment of kind SPEEDGEN that carries one speed value, which stays zero until set.
 */
package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about speed generator on the game field.
 */
public class SpeedGen extends Equipment {
    public int speed;

    public SpeedGen() {
        super(Equipment.SPEEDGEN);
    }
}
