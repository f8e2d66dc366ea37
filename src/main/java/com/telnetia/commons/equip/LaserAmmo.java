/*
 * Ammo of kind LASER with a damage multiplier; the int constructor presets subtype, and the empty
 * one leaves it for Kryo to fill.
 */
package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about laser ammunition on the game field.
 */
public class LaserAmmo extends Ammo {

    /**
     * Damage multiplier, shown as "x" + multi.
     */
    public int multi;

    public LaserAmmo() {
        super(Ammo.LASER);
    }

    public LaserAmmo(int subtype) {
        super(Ammo.LASER);

        this.subtype = subtype;
    }
}
