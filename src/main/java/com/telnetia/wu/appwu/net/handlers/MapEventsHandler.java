/*
 * Turns server map events into animations. Each MOTRON_BOMB_EXPLOSION event adds a
 * MotronBombExplosion at its x and y to the map's background group; other types and a null array
 * are ignored.
 */
package com.telnetia.wu.appwu.net.handlers;

import com.telnetia.commons.MapEvent;
import com.telnetia.wu.objects.animation.MotronBombExplosion;
import com.telnetia.wu.world.WorldScreen;

public class MapEventsHandler {

    WorldScreen world;

    public MapEventsHandler(WorldScreen world) {
        this.world = world;
    }

    public void handleEvents(MapEvent[] events) {
        if (events == null) return;
        for (MapEvent e : events) {
            int x = e.x, y = e.y;
            if (e.type == MapEvent.MOTRON_BOMB_EXPLOSION) {
                world.map.addToBgGroup(new MotronBombExplosion(x, y));
            }
        }
    }

}
