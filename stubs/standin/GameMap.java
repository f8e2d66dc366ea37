// Stands in for the game's server, which is not part of the project: one map of the world.
package standin;

import com.telnetia.commons.ChangedParameter;
import com.telnetia.commons.MapEvent;
import com.telnetia.commons.packets.CollectableInPacket;
import com.telnetia.commons.packets.MapInfoPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map: size, the space station (safe zone) and trade station, the gates, the ships on it (by
 * id) and the boxes (by id). `changes` (mapChanges, data int[]{x, y}) and `events` (mapEvents)
 * go out with the next tick to everyone on the map and are then cleared.
 */
public class GameMap {
    public static final int SAFE_RADIUS = 600;
    /** How far beyond its bounds a ship may fly: the radiation zone. */
    public static final int OUTSIDE = 1000;

    /** A gate: what the client is shown, and where it leads; one with an owner is only that player's. */
    public static class Gate {
        public final MapInfoPacket.TPort tp;
        public final int toMap, toX, toY;
        public Account owner;

        Gate(MapInfoPacket.TPort tp, int toMap, int toX, int toY) {
            this.tp = tp;
            this.toMap = toMap;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public final int id, width, height;
    public final String name;
    /** Space station at (ssx, ssy) when ssx > 0. */
    public final int ssx, ssy;
    public final int[] tradeStation;
    public final List<Gate> gates = new ArrayList<>();
    public final Map<Integer, Ship> ships = new LinkedHashMap<>();
    public final Map<Integer, CollectableInPacket> boxes = new LinkedHashMap<>();
    public final List<ChangedParameter> changes = new ArrayList<>();
    public final List<MapEvent> events = new ArrayList<>();
    /** NPCs destroyed here come back at their home. */
    public boolean respawn = true;

    public GameMap(int id, String name, int width, int height, int ssx, int ssy, int[] tradeStation) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
        this.ssx = ssx;
        this.ssy = ssy;
        this.tradeStation = tradeStation;
    }

    public Ship add(Ship s) {
        s.map = this;
        ships.put(s.id, s);
        return s;
    }

    public boolean safe(Ship s) {
        return ssx > 0 && Math.hypot(s.x - ssx, s.y - ssy) < SAFE_RADIUS;
    }

    /** The nearest of s's gates within `dist` of s, or null. */
    public Gate gateNear(Ship s, double dist) {
        Gate near = null;
        for (Gate g : gates) {
            double d = Math.hypot(s.x - g.tp.x, s.y - g.tp.y);
            if ((g.owner == null || g.owner == s.owner) && d < dist) {
                near = g;
                dist = d;
            }
        }
        return near;
    }

    /** The map as `viewer` sees it (with the gates that are everyone's or viewer's). */
    public MapInfoPacket info(Account viewer) {
        MapInfoPacket p = new MapInfoPacket();
        p.mapId = id;
        p.name = name;
        p.width = width;
        p.height = height;
        p.spaceStation = ssx > 0;
        p.ssx = ssx;
        p.ssy = ssy;
        p.tradeStation = tradeStation;
        List<MapInfoPacket.TPort> tps = new ArrayList<>();
        for (Gate g : gates)
            if (g.owner == null || g.owner == viewer)
                tps.add(g.tp);
        p.teleports = tps.toArray(new MapInfoPacket.TPort[0]);
        return p;
    }
}
