/*
 * Input listener that sends a lock request for its ship through the network handler when the ship
 * is left-clicked and not destroyed.
 */
package com.telnetia.wu.world.map.objects.ship.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.world.map.objects.ship.Ship;

public class ShipClickToLockListener extends InputListener {

    private final Ship ship;
    private final NetOutUserHandler shipHandler;

    public ShipClickToLockListener(Ship ship, NetOutUserHandler shipHandler) {
        this.ship = ship;
        this.shipHandler = shipHandler;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int point, int button) {
        // Button 0 is the left mouse button or a touch.
        if (button == 0) {
            if (!ship.isDestroyed()) {
                // Cancel stops the event from reaching other listeners.
                event.cancel();
                shipHandler.lock(ship);
                // Returning true claims the touch, and false leaves it to others.
                return true;
            }
        }

        return false;
    }
}
