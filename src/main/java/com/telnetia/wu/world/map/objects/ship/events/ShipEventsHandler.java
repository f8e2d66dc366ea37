/*
 * Its constructor makes a damage handler for the given ship and registers it through addHandler,
 * which hands it to the ship's addEventHandler.
 */
package com.telnetia.wu.world.map.objects.ship.events;

import com.telnetia.wu.world.map.objects.objectevents.EventHandler;
import com.telnetia.wu.world.map.objects.ship.Ship;

/**
 * Добавляет в корабль обработчики событий.
 */
public class ShipEventsHandler {

    private Ship ship;

    public ShipEventsHandler(Ship ship) {
        this.ship = ship;
        addHandler(new DamageEventHandler(ship));
    }

    private void addHandler(EventHandler handler) {
        ship.addEventHandler(handler);
    }
}
