/*
 * Moves a ship toward a target point frame by frame. moveTo stores the target and a direction
 * vector and calls ship.onMove. While the ship is in flight, update advances it along that stored
 * direction and snaps it onto the target, calling onStop, once the remaining distance fits in one
 * step.
 */
package com.telnetia.wu.world.map.objects.ship;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.util.Updatable;
import com.telnetia.wu.world.map.Map;

public class ShipMovementController implements Updatable {

    public Vector2 moveDirection = new Vector2();
    public Vector2 targetPosition = new Vector2();
    public Vector2 targetRealPosition = new Vector2();
    private final Ship ship;
    private ShipView view;
    private ShipModel model;

    public ShipMovementController(Ship ship) {
        this.ship = ship;
        view = ship.view;
        model = ship.model;
    }

    @Override
    public void update(float delta) {
        if (ship.isInFlight()) {
            // Example: speed 360 at delta 0.016 gives 5.76 × Map.cx per frame.
            float step = delta * model.speed.get() * Map.cx;

            // Snapping when within one step keeps the ship from overshooting and jittering around
            // the target.
            if (targetPosition.dst(ship.getX(), ship.getY()) <= step) {
                ship.onStop();
                ship.setPosition(targetPosition.x, targetPosition.y);
            } else {
                // The angle comes from the direction stored at moveTo, so it is not recomputed as
                // the ship moves.
                ship.setPosition(ship.getX() + (float) (step * Math.cos(moveDirection.angleRad())),
                        ship.getY() + (float) (step * Math.sin(moveDirection.angleRad())));
            }
        }
    }

    void stop() {
        model.inFlight.set(false);
    }

    public void moveTo(float x, float y) {
        // Exact float equality, so a target only slightly off-centre still starts a move.
        if (ship.getX(Align.center) == x && ship.getY(Align.center) == y) {
            stop();
            ship.onStop();
        } else {
            targetPosition = new Vector2(x, y);
            // The target divided back by Map.cx, i.e. in unscaled map units.
            targetRealPosition = new Vector2(x / Map.cx, y / Map.cx);
            moveDirection = new Vector2(x - ship.getX(), y - ship.getY());
            ship.onMove();
        }
    }
}
