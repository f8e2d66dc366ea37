/*
 * Rocket ammunition whose constructor picks price, range and damage from the subtype. Every
 * instance gets the rocket ammo type and a default speed of 1000.
 */
package com.telnetia.commons.equip;

public class RocketAmmo extends Ammo {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public int speed = 1000;
    public int distance;
    public int damage;

    /**
     * Leaves subtype, price, distance and damage at 0.
     */
    public RocketAmmo() {
        super(Ammo.ROCKET);
    }

    public RocketAmmo(int subtype) {
        super(Ammo.ROCKET);

        this.subtype = subtype;

        // Any subtype outside 1 to 3 is still stored, but it gets only a price of 100, with
        // distance and damage left at 0.
        switch (subtype) {
            case TYPE_1:
                this.price = 100;
                this.distance = 600;
                this.damage = 1000;
                break;
            case TYPE_2:
                this.price = 500;
                this.distance = 700;
                this.damage = 2000;
                break;
            case TYPE_3:
                this.elite = true;
                this.price = 5;
                this.distance = 800;
                this.damage = 4000;
                break;
            default:
                price = 100;
                break;
        }
    }
}
