package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about nimbus drone on the game field.
 */
public class Nimbus extends Drone {
    public static int BASE_PRICE = 100000;

    public Nimbus() {
        this.type = Drone.NIMBUS;
        this.price = BASE_PRICE;
        this.elite = false;
        this.slots = 1;
        // Sized after slots is set, giving one null entry.
        equip = new Equipment[slots];
    }
}
