/*
 * Equipment of kind EXTENSION that carries timing and four energy costs; the constants are module
 * codes.
 */
package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about extension module on the game field.
 */
public class Extension extends Equipment {

    /**
     * Module codes 1 to 6, separate from the Equipment kind, which the constructor always fixes to
     * EXTENSION.
     */
    public static final int NB_MODULE = 1;
    public static final int WS_MODULE = 2;
    public static final int EMP_MODULE = 3;
    public static final int INVIS_MODULE = 4;
    public static final int FAST_REPAIR = 5;
    public static final int ENERGY_TRANSFER = 6;

    /**
     * Both in seconds. A cooldown of 0 means the module is instant.
     */
    public int actionTime;
    public int cooldown;
    /**
     * Four separate energy costs, each 0 unless assigned.
     */
    public int eEnergyUse;
    public int mEnergyUse;
    public int gEnergyUse;
    public int nEnergyUse;

    public Extension() {
        super(Equipment.EXTENSION);
    }
}
