/*
 * Contract for map objects: scene positioning, a "real" position kept beside it, and handlers that
 * receive the events passed to handleEvent.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.math.Vector2;
import com.telnetia.wu.world.map.objects.objectevents.Event;
import com.telnetia.wu.world.map.objects.objectevents.EventHandler;

public interface MapObjectInterface {

    void setPosition(float x, float y);
    void setRealPosition(float x, float y);
    float getRealX();
    float getRealY();
    Vector2 getRealPosition();

    void addEventHandler(EventHandler<?> eventHandler);

    void handleEvent(Event e);

}
