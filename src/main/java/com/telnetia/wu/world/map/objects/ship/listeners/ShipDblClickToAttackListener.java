/*
 * Gesture listener that locks its ship and then sends an attack on a left double tap, when the
 * user preference allows it and the ship is not destroyed.
 */
package com.telnetia.wu.world.map.objects.ship.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.world.map.objects.ship.Ship;

public class ShipDblClickToAttackListener extends ActorGestureListener {

    private final Ship ship;
    private final NetOutUserHandler shipHandler;

    public ShipDblClickToAttackListener(Ship ship, NetOutUserHandler shipHandler) {
        // Taps within 60 px and 0.4 s of each other count as a series; a long press takes 1.1 s
        // and a fling has a 0.15 s delay limit.
        super(60, 0.4f, 1.1f, .15f);
        this.ship = ship;
        this.shipHandler = shipHandler;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (!UserPrefs.DBL_CLICK_TO_ATTACK.get())
            return;

        if (button == 0) {
            if (!ship.isDestroyed()) {
                // Only a count of exactly 2 acts, so a third quick tap does nothing.
                if (count == 2) {
                    event.cancel();
                    // Lock is sent before attack, which takes no target.
                    shipHandler.lock(ship);
                    shipHandler.attack();
                }
            }
        }
    }
}
