/*
 * Describes one equipment item by id, category type, subtype, buy and sell price, and elite flag.
 * The no-argument constructor leaves type at 0, which matches none of the category constants.
 */
package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about equipment on the game field.
 */
public class Equipment {

    public static final int LASER = 1;
    public static final int SPEEDGEN = 2;
    public static final int SHIELDGEN = 3;
    public static final int EXTENSION = 4;
    public static final int DRONE_COVER = 5;

    public int id;
    public boolean elite;
    public int price;
    public int sellPrice;
    public int type = 0;
    public int subtype;

    public Equipment(int t) {
        type = t;
    }

    public Equipment() { }

    @Override
    public String toString() {
        // Shows only id, type and subtype, for example Equip[id=7][type=1][subtype=2], and leaves
        // out prices and the elite flag.
        return "Equip[id=" + id + "][type=" + type + "][subtype=" + subtype + "]";
    }
}
