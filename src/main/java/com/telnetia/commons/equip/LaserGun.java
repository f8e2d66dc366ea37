/*
 * Equipment of kind LASER that carries one damage value, which stays zero until set.
 */
package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about laser gun on the game field.
 */
public class LaserGun extends Equipment {
    public int damage;

    public LaserGun() {
        super(Equipment.LASER);
    }
}
