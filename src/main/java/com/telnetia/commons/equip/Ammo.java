package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about ammunition on the game field.
 */
public class Ammo {

    public static final int LASER = 1;
    public static final int ROCKET = 2;
    public static final int ENERGY = 3;
    public static final int MINE = 4;

    public boolean elite;
    public int price;
    public int sellPrice;
    /**
     * The no-argument constructor leaves type at 0, which matches none of the constants above.
     */
    public int type = 0;
    public int quantity;
    public int subtype;

    public Ammo(int t) {
        type = t;
    }

    public Ammo() { }
}
