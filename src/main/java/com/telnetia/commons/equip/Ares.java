package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about ares drone on the game field.
 */
public class Ares extends Drone {
    public static int BASE_PRICE = 12000;

    public Ares() {
        type = Drone.ARES;
        price = BASE_PRICE;
        elite = true;
        slots = 2;
        // slots must be set before this line, since it sizes the array. Both entries start null.
        equip = new Equipment[slots];
    }
}
