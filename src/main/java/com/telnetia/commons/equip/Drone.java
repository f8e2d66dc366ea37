package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about drone on the game field.
 */
public class Drone {
    public static final int ARES = 1;
    public static final int NIMBUS = 2;

    public int id;
    public int type;
    public int slots;
    public int price;
    public boolean elite;

    /**
     * Ares and Nimbus size this to slots. Entries stay null until filled.
     */
    public Equipment[] equip;
    public DroneCover cover;
}
