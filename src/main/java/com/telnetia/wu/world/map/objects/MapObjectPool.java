/*
 * Tracks objects taken from libGDX Pools. Each update returns to its pool every tracked object
 * that no longer has a parent and stops tracking it, so removing an object from the scene is what
 * recycles it.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.telnetia.wu.util.Updatable;
import com.telnetia.wu.world.map.Map;

public class MapObjectPool implements Updatable {

    private Array<MapObject> objects = new Array<MapObject>();

    private final Map map;

    protected MapObjectPool(Map map) {
        this.map = map;
    }

    @Override
    public void update(float delta) {
        Array.ArrayIterator<MapObject> it = objects.iterator();
        while (it.hasNext()) {
            MapObject object = it.next();
            if (object.hasParent()) {
                continue;
            }

            Pools.free(object);
            it.remove();
        }
    }

    protected Map getMap() {
        return map;
    }

    protected void addObject(MapObject object) {
        objects.add(object);
    }
}
