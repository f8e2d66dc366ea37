/*
 * Marks an Equipment as a drone cover; the int constructor also sets subtype, and the empty one
 * leaves subtype for deserialization to fill.
 */
package com.telnetia.commons.equip;

/**
 * Equipment protocol object.
 * Used to put information about drone cover on the game field.
 */
public class DroneCover extends Equipment {

    public DroneCover() {
        super(Equipment.DRONE_COVER);
    }

    public DroneCover(int subtype) {
        super(Equipment.DRONE_COVER);

        this.subtype = subtype;
    }
}
