/*
 * Handles a left press on a collectable by consuming the event, sending the player's ship to a
 * point above the object and making the object the ship's target.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.Map;

public class CollectableClickListener extends InputListener {

    private WorldScreen world;
    private CollectableObject object;

    public CollectableClickListener(WorldScreen world, CollectableObject object) {
        this.world = world;
        this.object = object;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only the left button on the first pointer (or the mouse) counts; any other press returns
        // false and leaves the event uncancelled for other listeners.
        if (button == Input.Buttons.LEFT && pointer <= 0) {
            event.cancel();
            // The ship is sent 60 map units (scaled by Map.cx) above the object, and the object
            // becomes the target.
            WorldScreen.shipHandler.forcedMoveTo(object.getX(), object.getY() + 60 * Map.cx);
            WorldScreen.ship.model.targetBox.set(object);
            return true;
        }
        return false;
    }
}
