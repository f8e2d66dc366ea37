/*
 * Ammo of kind ENERGY; the int constructor presets subtype, and the empty one lets Kryo fill it
 * afterwards.
 */
package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about energy ammunition on the game field.
 */
public class EnergyAmmo extends Ammo {

    public EnergyAmmo() {
        super(Ammo.ENERGY);
    }

    public EnergyAmmo(int subtype) {
        super(Ammo.ENERGY);

        this.subtype = subtype;
    }
}
