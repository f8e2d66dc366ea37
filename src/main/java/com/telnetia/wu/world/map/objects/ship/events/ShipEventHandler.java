/*
 * Base for handlers tied to one ship: it gives the event class to EventHandler and keeps the ship
 * for subclasses to read.
 */
package com.telnetia.wu.world.map.objects.ship.events;

import com.telnetia.wu.world.map.objects.objectevents.Event;
import com.telnetia.wu.world.map.objects.objectevents.EventHandler;
import com.telnetia.wu.world.map.objects.ship.Ship;

abstract class ShipEventHandler<T extends Event> extends EventHandler<T> {
    protected Ship ship;

    ShipEventHandler(Class<T> eventClass, Ship ship) {
        super(eventClass);
        this.ship = ship;
    }
}
