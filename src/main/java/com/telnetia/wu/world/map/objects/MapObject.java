/*
 * Base actor for map objects. It keeps a "real" position alongside the scene position, equal to
 * the scene coordinates divided by Map.cx, and passes events to registered handlers. The
 * two-argument setter records the bottom-left corner, while the aligned setter records the centre.
 * The Vector2 overload calls the superclass directly and leaves the real position unchanged.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.objectevents.Event;
import com.telnetia.wu.world.map.objects.objectevents.EventHandler;

public class MapObject extends SpGroup implements MapObjectInterface {

    private final Vector2 realPosition = new Vector2();
    private Array<EventHandler<?>> eventHandlers = new Array<EventHandler<?>>();


    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        // E.g. with Map.cx 2, x 100 gives a real x of 50.
        realPosition.set(x / Map.cx, y / Map.cx);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);

        realPosition.set(getX(Align.center) / Map.cx, getY(Align.center) / Map.cx);
    }

    public void setPosition(Vector2 position, int alignment) {
        super.setPosition(position.x, position.y, alignment);
    }


    @Override
    public void setRealPosition(float x, float y) {
        // The inverse of the plain setter: real (50, 20) with Map.cx 2 places the bottom-left
        // corner at (100, 40).
        super.setPosition(x * Map.cx, y * Map.cx);
        realPosition.set(x, y);
    }

    @Override
    public float getRealX() {
        return realPosition.x;
    }

    @Override
    public float getRealY() {
        return realPosition.y;
    }

    @Override
    public Vector2 getRealPosition() {
        // Returns the internal vector itself, so changing it changes this object's real position.
        return realPosition;
    }

    @Override
    public void addEventHandler(EventHandler<?> eventHandler) {
        eventHandlers.add(eventHandler);
    }

    @Override
    public void handleEvent(Event e) {
        // Every handler whose isAbleToReceive accepts the event receives it, in registration
        // order; with no match the event is ignored.
        for (EventHandler handler : this.eventHandlers) {
            if (handler.isAbleToReceive(e)) {
                handler.onReceive(e);
            }
        }
    }
}
